/*
 * Handles the replies to the profile screen's two requests. Mode 0 handles the profile load and
 * fills the name, mobile and email fields. Any other mode handles an update and closes the screen
 * on success. Both modes turn the response body into a status text and branch on it, with toasts
 * for the other outcomes. Every path dismisses the activity's progressDialog. The update paths and
 * the load's success path first check that the dialog exists and is showing.
 */
package app.listeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.ffbillionaire.ProfileActivity;

/**
 * Raw Callback type, so the body arrives as Object and is passed unchanged to K2.f_2.of.
 */
public final class ProfileResponseCallback implements Callback {
    /**
     * 0 selects the load handling, and any other value selects the update handling.
     */
    public final int mode;
    public final ProfileActivity activity;

    public ProfileResponseCallback(ProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ProfileActivity activity = this.activity;
        switch (mode) {
            case 0:
                // A non-2xx reply skips body parsing, reports a failed login and dismisses the
                // dialog.
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce Regisert");
                    K2.i_2 jsonObject = (K2.i_2) K2.f_2.of(response.body());
                    String status = jsonObject.g("status").f();
                    // Only "success" fills the fields. "error" and any other status leave them as
                    // they were and show different toasts.
                    if (status.equals("success")) {
                        K2.i_2 data = jsonObject.g("data").e();
                        try {
                            // Email is only written when it is not a K2.h_2. An
                            // exception here keeps the fields already set and is swallowed.
                            activity.nameInput.setText(data.g("name").f());
                            activity.mobileInput.setText(data.g("mobile").f());
                            if (!(data.g("email") instanceof K2.h_2)) {
                                activity.emailInput.setText(data.g("email").f());
                            }

                        } catch (Exception ex) {
                            ex.toString();
                        }

                    } else if (status.equals("error")) {
                        Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed after any status, so the dialog closes whether or not the fields
                    // were filled.
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                } else {
                    Log.d("Satta", "Login Fail");
                    Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                    activity.progressDialog.dismiss();
                }
                break;
            default:
                // Unlike mode 0, a null body here is treated as failure too.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("Satta", "Responce");
                    K2.i_2 jsonObject = (K2.i_2) K2.f_2.of(response.body());
                    String status = jsonObject.g("status").f();
                    if (status.equals("success")) {
                        // On success the toast is shown and the screen finishes, returning to
                        // whatever screen started it.
                        Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        Log.d("Satta", "Responce:eror");
                        // Any status other than success shows the message text taken from the
                        // body.
                        String msg = jsonObject.g("message").f();
                        Toast.makeText(activity.getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                    }
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        ProfileActivity activity = this.activity;
        switch (mode) {
            case 0:
                Log.d("Satta", "Responce fail");
                activity.progressDialog.dismiss();
                break;
            default:
                Toast.makeText(activity.getApplicationContext(),
                        "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + throwable.getMessage());
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
        }
    }
}
