/*
 * Watches the payment WebView's console output. When a message contains "Web payments are", it
 * runs a script that returns the src of the image whose alt is "QR Code", or a fixed not-found
 * text, and passes the result to QrCodeValueCallback.
 */
package app.listeners;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.zalrano.ffbillionaire.UpiPaymentActivity;

public final class UpiWebChromeClient extends WebChromeClient {
    public final UpiPaymentActivity activity;

    public UpiWebChromeClient(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg) {
        Log.d("bhhh WebView", msg.message());
        if (msg.message().contains("Web payments are")) {
            String js = "javascript:(function() { " +
                    " var imgTag = document.querySelector('img[alt=\"QR Code\"]'); " +
                    " return imgTag ? imgTag.src : 'QR Code image not found';" +
                    "})()";

            // Execute the JavaScript
            this.activity.webView.evaluateJavascript(js, new QrCodeValueCallback(this));
        }
        // Returning true marks each console message as handled once it has been logged.
        return true;
    }
}
