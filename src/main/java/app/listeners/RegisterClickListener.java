/*
 * Handles the registration screen's two buttons. Mode 0 checks the form and, if it passes, posts
 * name, mobile and password to the registration endpoint, with a ResponseHandler built with code 6
 * handling the reply. Any other mode opens the login screen. Before the request is queued, a
 * non-cancelable progress dialog is stored on the activity; nothing in this class dismisses it.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import api.ApiService;

import com.zalrano.ffbillionaire.LoginActivity;
import com.zalrano.ffbillionaire.RegisterActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import java.util.HashMap;

import listeners.ResponseHandler;

import java.util.regex.Pattern;

public final class RegisterClickListener implements View.OnClickListener {
    public final int mode;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Checks run in order, and only the first failure is shown.
                if (activity.nameInput.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
                } else if (activity.mobileInput.getText().toString().equals("")
                        || activity.mobileInput.getText().toString().length() != 10
                        || !Pattern.compile("^[0-9]{10}$").matcher(activity.mobileInput.getText().toString()).matches()) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else if (activity.passwordInput.getText().toString().equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter password", Toast.LENGTH_SHORT).show();
                } else if (!activity.passwordInput.getText().toString().equals(activity.confirmPasswordInput.getText().toString())) {
                    Toast.makeText(activity.getApplicationContext(), "Confirm password does not match", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();

                    Log.d("Satta", "In place Method");
                    ApiService apiService = FFBilliniorApp.createApi();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", activity.nameInput.getText().toString().trim());
                    // Sent as typed, since it has already passed the ten-digit check.
                    params.put("mobile", activity.mobileInput.getText().toString());
                    params.put("pwd", activity.passwordInput.getText().toString().trim());
                    apiService.post("api/registeruser", params).enqueue(new ResponseHandler(6, activity));
                }
                break;
            default:
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
                // Finishing removes the registration screen from the back stack, so Back from
                // login does not return here.
                activity.finish();
                break;
        }
    }
}
