package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalrano.ffbillionaire.UpiPaymentActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Receives the result of UpiWebChromeClient's QR image lookup script.
 */
public final class QrCodeValueCallback implements ValueCallback {
    public final UpiWebChromeClient client;

    public QrCodeValueCallback(UpiWebChromeClient client) {
        this.client = client;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The value is expected to be a data URL, and only the text after the first comma is
        // base64-decoded. Input without a comma throws, imageUri stays null, nothing is shared and
        // a toast tells the user.
        String qrCodeImageUrl = (String) value;
        Log.d("QR Code Image Src", qrCodeImageUrl);
        Uri imageUri = null;
        UpiWebChromeClient webChromeClient = this.client;
        UpiPaymentActivity activity = webChromeClient.activity;
        try {
            String base64Data = qrCodeImageUrl.split(",")[1];
            byte[] data = Base64.decode(base64Data, Base64.DEFAULT);
            // The same cache file name is reused, so each QR overwrites the previous one.
            File file = new File(activity.getCacheDir(), "webview_screenshot.png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(data);
            }
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Error decoding base64 data: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Share the saved QR code image with Google Pay
        if (imageUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setPackage("com.google.android.apps.nbu.paisa.user");
            try {
                // Request code 1000. If no matching app can take the intent, a toast is shown
                // instead.
                activity.startActivityForResult(Intent.createChooser(shareIntent, "Share Screenshot"), 1000);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), "GPay not installed supported", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
