/*
 * Turns a submit tap into a form POST: the kind switch reads the target screen's inputs, runs that
 * screen's checks, and only then shows a blocking dialog, stores it in the screen's progressDialog
 * field and enqueues the request. The callback for each request gets the same activity, so it can
 * dismiss that dialog and react to the server's answer. A failed check shows one toast and sends
 * nothing.
 */
package handlers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import app.core.ActivityCallbacks;
import app.listeners.BankAccountCallback;
import app.listeners.ProfileResponseCallback;

import com.zalrano.ffbillionaire.BankAccountActivity;
import com.zalrano.ffbillionaire.ChangePwdActivity;
import com.zalrano.ffbillionaire.CreditRequestActivity;
import com.zalrano.ffbillionaire.ProfileActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import java.util.HashMap;

/**
 * Submit button of the account screens; kind picks the screen held in target: 7 bank details,
 * 8 change password, 9 add balance, 10 profile. Each checks its input, shows a non-cancelable
 * dialog and posts the form; the callback named in each case handles the answer.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the request runs; the callback is
     * expected to close it.
     */
    private static ProgressDialog showProgress(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onClick(View view) {
        // A fresh map is built on every tap, so fields from an earlier tap never leak into the
        // next request.
        HashMap<String, String> details = new HashMap<>();
        switch (kind) {
            // Bank details go unchecked: every field is trimmed and sent, even when empty.
            case 7: {
                // The inverse of the mapping BankAccountCallback mode 0 fills the inputs with.
                BankAccountActivity activity = (BankAccountActivity) target;
                activity.progressDialog = showProgress(activity);
                details.put("bank_name", activity.nameInput.getText().toString().trim());
                details.put("account_no", activity.bankInput.getText().toString().trim());
                details.put("ifsc_code", activity.ifscInput.getText().toString().trim());
                details.put("googlepay", activity.googlePayInput.getText().toString().trim());
                details.put("phonepe", activity.phonePeInput.getText().toString().trim());
                details.put("paytm", activity.paytmInput.getText().toString().trim());
                FFBilliniorApp.createApi().post("api/updatebank", details).enqueue(new BankAccountCallback(activity, 1));
                break;
            }
            case 8: {
                ChangePwdActivity activity = (ChangePwdActivity) target;
                // Passwords are not trimmed, unlike the other screens, so leading or trailing
                // spaces count.
                String oldPassword = activity.oldPasswordInput.getText().toString();
                String newPassword = activity.newPasswordInput.getText().toString();
                // The checks run in a fixed order and only the first failure is shown: empty old,
                // then empty new, then a mismatch, so "", "", "x" reports only the old password.
                if (oldPassword.isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter old password", Toast.LENGTH_SHORT).show();
                } else if (newPassword.isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter new password", Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(activity.confirmPasswordInput.getText().toString())) {
                    Toast.makeText(activity.getApplicationContext(), "Confirm password does not match", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog appears only once every check has passed, so a rejected form
                    // never leaves a dialog up.
                    activity.progressDialog = showProgress(activity);
                    details.put("old_pwd", oldPassword);
                    details.put("new_pwd", newPassword);
                    FFBilliniorApp.createApi().post("api/changepassword", details).enqueue(new ActivityCallbacks(24, activity));
                }
                break;
            }
            case 9: {
                CreditRequestActivity activity = (CreditRequestActivity) target;
                String amount = activity.amountInput.getText().toString();
                // Only an empty amount is refused; the text is not trimmed or parsed, so " " or
                // "abc" is posted as it stands.
                if (amount.equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
                } else {
                    // ActivityCallbacks 25 dismisses this dialog without a null check.
                    activity.progressDialog = showProgress(activity);
                    details.put("points", amount);
                    FFBilliniorApp.createApi().post("api/creditrequest", details).enqueue(new ActivityCallbacks(25, activity));
                }
                break;
            }
            // Any kind other than 7, 8 or 9 falls through to the profile form.
            default: {
                ProfileActivity activity = (ProfileActivity) target;
                String name = activity.nameInput.getText().toString().trim();
                // The name is trimmed before the check, so "  " counts as empty; the email is sent
                // unchecked and may be empty.
                if (name.isEmpty()) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
                } else {
                    activity.progressDialog = showProgress(activity);
                    details.put("name", name);
                    details.put("email", activity.emailInput.getText().toString().trim());
                    FFBilliniorApp.createApi().post("api/updateuser", details).enqueue(new ProfileResponseCallback(activity, 1));
                }
                break;
            }
        }
    }
}
