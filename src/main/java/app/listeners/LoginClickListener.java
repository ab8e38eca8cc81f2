/*
 * Mode 0 checks LoginActivity's form, then posts mobile, password and token to api/userlogin and
 * passes the reply to ResponseHandler kind 2 along with the activity. Any other mode replaces the
 * login screen with RegisterActivity. The checks run in order and stop at the first failure, each
 * showing its own toast.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;

import com.zalrano.ffbillionaire.LoginActivity;
import com.zalrano.ffbillionaire.RegisterActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import config.AppConfig;

import java.util.HashMap;

import listeners.ResponseHandler;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The test counts characters only. "" has length 0 and fails, and any 10-character
                // text moves on to the password check.
                if (activity.mobileInput.getText().toString().equals("") || activity.mobileInput.getText().toString().length() != 10) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else if (activity.passwordInput.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is stored in activity.progressDialog, replacing any earlier one.
                    // setCancelable(false) blocks back while the login runs.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    ApiClient client = FFBilliniorApp.createApi();
                    HashMap<String, String> details = new HashMap<String, String>();
                    details.put("mobile", activity.mobileInput.getText().toString());
                    // fcm_id sends whatever AppConfig.fcmToken returns at login time.
                    details.put("fcm_id", AppConfig.fcmToken(activity));
                    details.put("pwd", activity.passwordInput.getText().toString());
                    client.post("api/userlogin", details).enqueue(new ResponseHandler(2, activity));
                }
                break;
            default:
                Intent intent = new Intent(activity.getApplicationContext(), RegisterActivity.class);
                activity.startActivity(intent);
                // finish() takes the login screen off the back stack, so back from registration
                // does not return here.
                activity.finish();
                break;
        }
    }

}
