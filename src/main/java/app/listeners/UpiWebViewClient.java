/*
 * Keeps ordinary pages inside the payment WebView but passes payment-app links to the system.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrano.ffbillionaire.UpiPaymentActivity;

public final class UpiWebViewClient extends WebViewClient {
    public final UpiPaymentActivity activity;

    public UpiWebViewClient(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A match anywhere in the URL opens it with ACTION_VIEW, and returning true stops the
        // WebView from loading it itself.
        if (url.contains("upi://pay?") || url.contains("paytmmp://")) {
            Uri parsedUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(parsedUri);
            this.activity.startActivity(intent);
            return true;
        }
        Log.d("bhhh WebView url ", url);
        return false;
    }
}
