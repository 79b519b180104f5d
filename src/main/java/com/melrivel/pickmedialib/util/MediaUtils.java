/*
 * Writes a bitmap as a PNG into a folder and asks the system media scanner to index a file path.
 */
package com.melrivel.pickmedialib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * 媒体文件工具: 保存图片, 通知图库.
 */
public class MediaUtils {

    /**
     * 将图片以 PNG 保存到 dir 下的新文件
     * @return 文件路径
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        // The folder is created if needed, and createTempFile always makes a new file with an IMG_
        // prefix and a .png suffix, so repeated saves never overwrite. If dir is a plain file, the
        // IOException is rethrown unchecked.
        try {
            File folder = new File(dir);
            folder.mkdirs();
            File file = File.createTempFile("IMG_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 通知媒体库扫描文件
     */
    public static void refreshGallery(Context context, String path) {
        // No MIME types and no completion callback are passed, so the scan is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
