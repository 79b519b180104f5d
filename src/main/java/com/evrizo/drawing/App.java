/*
 * Application object that stores itself in a static field so other code can reach a context
 * without one. It initializes LitePal at startup and hands out save and download folders under the
 * app's external files directory.
 */
package com.evrizo.drawing;

import android.app.Application;

import org.litepal.LitePal;

import java.io.File;

public class App extends Application {
    /**
     * Assigned in onCreate, so getContext returns null until the application has been created.
     */
    private static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }

    public String getSavePath() {
        return dir("save");
    }

    public String getDownloadPath() {
        return dir("download");
    }

    private String dir(String name) {
        // Creates the folder on every call if it is missing; the mkdirs result is not checked, so
        // the path is returned either way.
        File dir = new File(getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
