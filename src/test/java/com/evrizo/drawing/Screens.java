package com.evrizo.drawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrizo.drawing.entity.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** What the tests share: the API stand-in on 127.0.0.1, waiting on the main looper, reading a screen. */
public final class Screens {
    private static HttpServer server;

    public static HttpServer startApi() throws Exception {
        // One server per JVM on a free port. Later calls reuse it but still set baseUrl, because
        // other tests point baseUrl at their own server.
        if (server == null) server = ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl(server);
        return server;
    }

    /** Runs the main looper (its clock too) until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds advance the looper clock by 50 s. The 20 ms sleeps give background threads at
        // least 10 s of real time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked only after idling, so even a condition that is true at once runs the looper
            // one step.
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent, so a second next() for the same start fails.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /** The activity's name and the texts it shows, with those of a dialog over it. */
    public static String screen(Activity activity) {
        // The latest dialog may belong to another activity. It is included only while it is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView())
                + (dialog != null && dialog.isShowing() ? "\n  dialog: " + texts(dialog.getWindow().getDecorView()) : "");
    }
}
