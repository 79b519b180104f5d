/*
 * Walks the app's start path once under Robolectric and prints each screen it reaches. It points
 * the app at the local API server, opens StartActivity and accepts its dialog. It then follows
 * LauncherActivity until it finishes and opens the MainActivity it started.
 */
package com.evrizo.drawing;

import android.app.Activity;

import com.evrizo.drawing.activity.LauncherActivity;
import com.evrizo.drawing.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The README's run command: starts the app as a user would and prints each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        System.out.println("API stand-in: " + Screens.startApi().getAddress());
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println(Screens.screen(start));
        // The positive button is the agreement; Screens.next then throws unless LauncherActivity
        // was the activity started next.
        ShadowDialog.getLatestDialog().findViewById(com.ghtoua.mauign.naj.R.id.positive).performClick();
        Activity launcher = Screens.next(start, LauncherActivity.class);
        System.out.println(Screens.screen(launcher));
        // If the launcher never finishes, idleUntil gives up after its tries and next() fails when
        // MainActivity was not started.
        Screens.idleUntil(launcher::isFinishing);
        Activity main = Screens.next(launcher, MainActivity.class);
        System.out.println(Screens.screen(main));
    }
}
