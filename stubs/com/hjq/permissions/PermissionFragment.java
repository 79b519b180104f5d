// Stands in for XXPermissions' PermissionFragment: a headless fragment that asks for the permissions (all-files
// access through its settings page, the others through requestPermissions) and tells the interceptor the outcome;
// in page mode it opens the settings page and tells an OnPermissionPageCallback on return.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private ArrayList<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean asked;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    static void launchPage(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback pageCallback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = pageCallback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (asked || permissions == null) return;
        asked = true;
        List<String> special = new ArrayList<>();
        for (String p : XXPermissions.getDenied(requireActivity(), permissions)) if (XXPermissions.isSpecial(p)) special.add(p);
        if (pageCallback != null || !special.isEmpty()) {
            startActivityForResult(XXPermissions.settingsIntent(requireActivity(), pageCallback != null ? permissions : special), 1);
        } else {
            requestRuntime();
        }
    }

    // Back from the settings page
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pageCallback == null) {
            requestRuntime();
            return;
        }
        remove();
        if (XXPermissions.getDenied(requireActivity(), permissions).isEmpty()) pageCallback.onGranted();
        else pageCallback.onDenied();
    }

    private void requestRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String p : permissions) if (!XXPermissions.isSpecial(p)) runtime.add(XXPermissions.runtime(p));
        if (runtime.isEmpty()) report();
        else requestPermissions(runtime.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        report();
    }

    private void report() {
        Activity activity = requireActivity();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        boolean never = false;
        for (String p : denied) never |= !XXPermissions.isSpecial(p) && !shouldShowRequestPermissionRationale(XXPermissions.runtime(p));
        remove();
        if (!granted.isEmpty()) interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        if (!denied.isEmpty()) interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
