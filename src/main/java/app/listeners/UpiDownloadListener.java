/*
 * Saves a base64 data URL given to a WebView download as a PNG named after the payment activity's
 * orderId. On API 29 and above it adds a pending MediaStore entry under Pictures/OrderImages,
 * writes the bytes and then clears the pending flag. Below that it writes straight into the public
 * Pictures directory. A URL that cannot be split or decoded ends in a toast instead of a file.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.zalrano.ffbillionaire.UpiPaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class UpiDownloadListener implements DownloadListener {
    public final UpiPaymentActivity activity;

    public UpiDownloadListener(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Context context = this.activity.getApplicationContext();
        try {
            // The part after the first comma, up to any second comma, is decoded. No comma throws
            // IndexOutOfBoundsException and bad base64 throws IllegalArgumentException, and both
            // are caught below.
            final byte[] data = Base64.decode(url.split(",")[1], Base64.DEFAULT);
            if (Build.VERSION.SDK_INT >= 29) {
                // Save image to gallery using MediaStore
                BitmapFactory.decodeByteArray(data, 0, data.length);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "order_" + this.activity.orderId + ".png");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/OrderImages");
                // IS_PENDING hides the entry from other apps until it is cleared after the write.
                values.put(MediaStore.MediaColumns.IS_PENDING, true);

                android.net.Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null uri means the insert failed, and then nothing is written and no toast
                // appears.
                if (uri != null) {
                    try (OutputStream fos = context.getContentResolver().openOutputStream(uri)) {
                        fos.write(data);  // Write the actual image data here

                        values.clear();
                        values.put(MediaStore.MediaColumns.IS_PENDING, false);
                        context.getContentResolver().update(uri, values, null, null);
                        Toast.makeText(context, "Image saved to gallery", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                File picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // An existing file with the same order id is overwritten.
                File file = new File(picturesPath, "order_" + this.activity.orderId + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    Toast.makeText(context, "Image saved to gallery", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(context, "Error saving image: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (IOException | IllegalArgumentException | IndexOutOfBoundsException e2) {
            Toast.makeText(context, "Error decoding base64 data: " + e2.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
