/*
 * Shows the splash layout, picks the runtime permissions to request by API level, and after two
 * seconds posts a SplashStartTask built with this activity and 0. When the request with code 1 is
 * answered, a denial shows a toast and a retry dialog, while a grant posts another SplashStartTask
 * (with 1) after 100 ms. checkLogin sends the user to LoginActivity when the stored login id is
 * empty and to HomeActivity otherwise, finishing the splash either way. requiredPermissions is
 * static shared state that is only filled in onCreate, so code reading it must run after that.
 */
package com.zalrano.ffbillionaire;

import androidx.appcompat.app.AlertDialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import app.listeners.SplashDialogClickListener;
import app.listeners.SplashStartTask;

public class SplashActivity extends AppCompatActivity {

    public String appVersion, latestVersion;

    public ProgressDialog progressDialog;
    /**
     * Static and reassigned on every onCreate; on API 33 and later it also lists
     * POST_NOTIFICATIONS, which only became a runtime permission at that level.
     */
    public static String[] requiredPermissions;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog before the activity goes away avoids a leaked window;
        // nulling afterwards drops the reference to the dead activity's dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Static, taking the activity explicitly. An empty login id such as "" (length 0) opens
     * LoginActivity, while any non-empty id such as "42" opens HomeActivity. finish() removes the
     * splash so Back from the next screen does not return here.
     */
    public static void checkLogin(SplashActivity splashActivity) {
        Log.d("Satta", "checklogin");
        Log.d("Satta", "loginididi"+ AppConfig.getLoginId(splashActivity.getApplicationContext()));
        if (AppConfig.getLoginId(splashActivity.getApplicationContext()).length() ==0 ) {
            Log.d("Satta", "In if condition");
            Intent intent = new Intent(splashActivity.getApplicationContext(), LoginActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        } else {
            Log.d("Satta", "In else condition");
            Intent intent = new Intent(splashActivity.getApplicationContext(), HomeActivity.class);
            splashActivity.startActivity(intent);
            splashActivity.finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        // initialize() performs super.onCreate, so it has to run before setContentView;
        // AppCompatActivity fails if super.onCreate is skipped.
        initialize(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImageView logo = (ImageView) findViewById(R.id.app_logo);
        if (Build.VERSION.SDK_INT >= 33) {
            requiredPermissions = new String[]{"android.permission.INTERNET", "android.permission.POST_NOTIFICATIONS"};
        } else {
            requiredPermissions = new String[]{"android.permission.INTERNET"};
        }
        // The 2000 ms delay keeps the splash layout visible before the start task runs.
        new Handler().postDelayed(new SplashStartTask(this, 0), 2000L);
    }

    public void initialize(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SparseIntArray();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; other codes just reach super.
        if (requestCode == 1 && containsDenial(grantResults)) {
            Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

            // Tapping OK runs the listener built with this activity and 1, and Cancel (null
            // listener) only closes the dialog.
            SplashDialogClickListener retryListener = new SplashDialogClickListener(this, 1);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("You need to allow access permissions");
            alertDialog.setPositiveButton("OK", retryListener);
            alertDialog.setNegativeButton("Cancel", null);
            alertDialog.create().show();
        } else if (requestCode == 1) {
            new Handler().postDelayed(new SplashStartTask(this, 1), 100L);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // True when any of the grant results is a denial (-1)
    private static boolean containsDenial(int[] grantResults) {
        // An empty results array yields false, so a request-code-1 callback with no results takes
        // the grant branch.
        for (int result : grantResults) {
            if (result == -1) {
                return true;
            }
        }
        return false;
    }
}
