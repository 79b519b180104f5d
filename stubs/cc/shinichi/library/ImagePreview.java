// Stands in for ImagePreview (cc.shinichi.library): shows one local image full screen in a dialog, closed by a
// tap or by its close button; its download button copies the image into the public Pictures folder and hands
// the copy to the media scanner.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean showCloseButton;
    private boolean showDownButton;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        // decodeFile only reads a local path and gives null for anything else, so a web URL shows
        // nothing here, whereas the library also loads network images.
        imageView.setImageBitmap(BitmapFactory.decodeFile(image));
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView);
        if (showCloseButton) {
            root.addView(button("✕", v -> dialog.dismiss()), new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        if (showDownButton) {
            root.addView(button("下载", v -> download()), new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        dialog.setContentView(root);
        dialog.show();
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(24);
        button.setTextColor(Color.WHITE);
        button.setPadding(40, 40, 40, 40);
        button.setOnClickListener(listener);
        return button;
    }

    private void download() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File copy = new File(dir, new File(image).getName());
        dir.mkdirs();
        try (InputStream in = new FileInputStream(image); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{copy.getPath()}, null, null);
        Toast.makeText(context, "已保存到 " + copy.getPath(), Toast.LENGTH_SHORT).show();
    }
}
