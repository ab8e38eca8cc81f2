/*
 * Runnable run for the splash screen. Mode 0 requests the required permissions, and any other mode
 * checks connectivity before asking the server for the current app version. When online it records
 * the installed version name, shows a non-cancelable dialog on the activity and queues a GET whose
 * reply goes to a ResponseHandler built with code 8. When offline it shows a toast and calls
 * SplashActivity.checkLogin directly, skipping the version check.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import api.ApiService;

import listeners.ResponseHandler;

import androidx.core.app.ActivityCompat;

import com.zalrano.ffbillionaire.SplashActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

public final class SplashStartTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashStartTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        switch (mode) {
            case 0:
                ActivityCompat.requestPermissions(activity, SplashActivity.requiredPermissions, 1);
                break;
            default:
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, which leads to the
                // offline branch.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                        // The version name goes into appVersion. It stays unchanged if the package
                        // lookup fails.
                        activity.appVersion = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d("Satta", "here");
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();

                    ApiService apiService = FFBilliniorApp.createApi();
                    // appVersion is set before the request is queued, so it is already in place
                    // whenever the reply is handled.
                    apiService.get("api/current_version").enqueue(new ResponseHandler(8, activity));
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No internet connection!", Toast.LENGTH_LONG).show();
                    SplashActivity.checkLogin(activity);
                }
                break;
        }
    }
}
