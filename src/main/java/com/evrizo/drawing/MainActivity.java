/*
 * Bottom-tab host: five tab views switch the container between five fragments, showing one and
 * hiding the rest. initViews first hides any fragments the system restored, then selects the first
 * tab. selectTab tracks the visible fragment in `current` and recolors the tab labels.
 */
package com.evrizo.drawing;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.fragment.HomeFragment;
import com.evrizo.drawing.fragment.SettingFragment;
import com.evrizo.drawing.fragment.Tab2Frament;
import com.evrizo.drawing.fragment.Tab3Frament;
import com.evrizo.drawing.fragment.WallpaperFragment;

public class MainActivity extends BaseActivity {
    private final int[] tabIds = {R.id.tab_home, R.id.tab_material, R.id.tab_video, R.id.tab_wallpaper, R.id.tab_setting};
    /**
     * Parallel to tabIds by index; initViews swaps in any instance restored under tag "tab"+i for
     * slot i.
     */
    private final Fragment[] fragments = {new HomeFragment(), new Tab2Frament(), new Tab3Frament(), new WallpaperFragment(), new SettingFragment()};
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // 重建时沿用系统恢复的页面, 先全部隐藏
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            int index = i;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragment != null) {
                // Reusing the restored instance makes isAdded true later, so selectTab shows it
                // instead of adding a second fragment under the same tag.
                restored.hide(fragments[i] = fragment);
            }
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(index));
        }
        // Committed at once so the hides are applied before selectTab(0) checks isAdded.
        restored.commitNow();
        selectTab(0);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        current = fragments[index];
        if (current.isAdded()) {
            transaction.show(current);
        } else {
            transaction.add(R.id.container, current, "tab" + index);
        }
        transaction.commitNow();
        // The selected label gets the first color and every other label gets the second.
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(i == index ? 0xFF3F7FFF : 0xFF888888);
        }
    }
}
