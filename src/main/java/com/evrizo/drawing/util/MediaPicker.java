/*
 * Robolectric tests that go through the browsing screens as a user would: the home tab's wallpaper
 * sets, its popup type switcher and menu buttons, the image detail screen's download from a local
 * HTTP server, the materials tab's categories and nested image lists, and the more-images screen.
 * Small static helpers tap views and advance the main looper, read a RecyclerView's holder or
 * BaseQuickAdapter data, and pop the next started intent to check which screen opened and with
 * which extra. One HttpServer is started on first use and shared by all tests in the class.
 */
package com.evrizo.drawing.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.evrizo.drawing.entity.MediaModel;

import java.util.ArrayList;

/**
 * 读取本地媒体库 (后台线程查询, 主线程回调).
 */
public class MediaPicker {

    public interface Callback {
        void onPicked(ArrayList<MediaModel> list);
    }

    public static void pickImages(Activity activity, Callback callback) {
        pick(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0, callback);
    }

    public static void pickAudio(Activity activity, Callback callback) {
        pick(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1, callback);
    }

    public static void pickVideos(Activity activity, Callback callback) {
        pick(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 2, callback);
    }

    /**
     * The flag also selects the columns: images read only the path and get duration 0, while audio
     * and video also read DURATION as column 1.
     */
    private static void pick(Activity activity, Uri uri, int flag, Callback callback) {
        Context context = activity.getApplicationContext();
        String[] projection = flag == 0 ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION};
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    list.add(new MediaModel(cursor.getString(0), flag, flag == 0 ? 0 : cursor.getLong(1)));
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onPicked(list));
        }).start();
    }
}
