/*
 * Runs a payment page in a WebView while a background service tracks its status. onCreate reads
 * the order id and token from default shared preferences and loads the token string as the page
 * URL. It then registers a StatusResultReceiver for the status-result broadcast and starts
 * PaymentStatusService with the order id. Back asks for confirmation, and stopPaymentAndExit stops
 * the service and closes the screen through the base Back handling. onDestroy unregisters the
 * receiver that onCreate registered.
 */
package com.zalrano.ffbillionaire;

import androidx.appcompat.app.AlertDialog;

import receivers.StatusResultReceiver;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalrano.ffbillionaire.services.PaymentStatusService;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.UpiDismissListener;
import app.listeners.UpiDownloadListener;
import app.listeners.UpiPaymentDialogListener;
import app.listeners.UpiWebChromeClient;
import app.listeners.UpiWebViewClient;

public class UpiPaymentActivity extends AppCompatActivity {

    /**
     * paytmToken starts as "" and, once read from preferences, is the URL the WebView loads.
     */
    public String paytmToken = "", orderId;
    public final static int DEFAULT_CODE = 0;
    public WebView webView;

    public StatusResultReceiver statusReceiver;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upi_payment);
        // Both values fall back to "" when the preference is absent.
        orderId = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("paytm_oid", "");
        paytmToken = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("paytm_token", "");
        this.webView = (WebView) findViewById(R.id.web);
        WebSettings settings = this.webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // Multiple-window support together with automatic window opening lets the page's
        // window.open requests reach the chrome client set below.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebChromeClient(new UpiWebChromeClient(this));
        this.webView.setWebViewClient(new UpiWebViewClient(this));
        webView.setDownloadListener(new UpiDownloadListener(this));
        this.webView.loadUrl(this.paytmToken);

        // The receiver built with 2 and this activity must be unregistered in onDestroy, which is
        // why it is kept in a field.
        statusReceiver = new StatusResultReceiver(2, this);
        IntentFilter filter = new IntentFilter("com.zalrano.ffbillionaire.ACTION_STATUS_RESULT");
        // From API 34, runtime receivers must declare export behaviour, so registration goes
        // through the flagged registerReceiver there (not exported).
        if (Build.VERSION.SDK_INT > 33) {
            registerReceiver(statusReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }

        // Start service from app
        Intent startIntent = new Intent(this, PaymentStatusService.class);
        // The start and stop requests go to the same service and differ only in their action
        // string.
        startIntent.setAction("com.zalrano.ffbillionaireACTION_START_FOREGROUND_SERVICE");
        // The order id read above is passed on under the order_id extra.
        startIntent.putExtra("order_id", orderId);
        startService(startIntent);
    }

    /**
     * Overrides Back so leaving the payment always needs confirmation; the dialog cannot be
     * cancelled, so one of the two buttons must be chosen.
     */
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure you want to can the payment?");
        alertDialog.setCancelable(false);
        // The Yes listener receives this activity, and the No listener is created without it.
        final UpiPaymentDialogListener upiPaymentDialogListener = new UpiPaymentDialogListener(this);
        alertDialog.setPositiveButton("Yes", upiPaymentDialogListener);
        final UpiDismissListener upiDismissListener = new UpiDismissListener();
        alertDialog.setNegativeButton("No", upiDismissListener);
        alertDialog.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatusResultReceiver statusResultReceiver = this.statusReceiver;
        // The null check covers an onCreate that did not get as far as creating the receiver.
        if (statusResultReceiver != null) {
            unregisterReceiver(statusResultReceiver);
        }
    }
    /**
     * Static, so it works on the instance passed in rather than on this.
     */
    public static void stopPaymentAndExit(UpiPaymentActivity activity) {
        // Stop the payment status service and leave without the confirmation dialog
        Intent stopIntent = new Intent(activity, PaymentStatusService.class);
        stopIntent.setAction("com.zalrano.ffbillionaireACTION_STOP_FOREGROUND_SERVICE");
        activity.startService(stopIntent);
        // Uses the base Back handling directly, because calling this class's onBackPressed would
        // show the confirmation dialog again.
        activity.superOnBackPressed();
    }

    /**
     * Exists because a static method cannot call super on another instance.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
