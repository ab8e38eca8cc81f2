/*
 * Handles replies to the two bank-detail requests made from BankAccountActivity, and the mode
 * fixed at construction picks the branch. In mode 0, a "success" reply fills the activity's
 * payment and bank inputs from the "data" entry. In any other mode, a "success" reply shows a
 * toast and finishes the activity. Both branches end by closing activity.progressDialog, and they
 * reach every screen element through the activity reference.
 */
package app.listeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.util.Log;
import android.widget.Toast;

import com.zalrano.ffbillionaire.BankAccountActivity;

/**
 * mode is fixed per instance: 0 selects the branch that fills the inputs, and any other value
 * selects the branch that finishes the activity. Both callback methods switch on it.
 */
public final class BankAccountCallback implements Callback {
    public final int mode;
    public final BankAccountActivity activity;

    public BankAccountCallback(BankAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Throwable error) {
        // In mode 0, the failure and non-successful paths dismiss the dialog with no null check,
        // so activity.progressDialog must already be set when a mode 0 request is sent. Other
        // modes also check isShowing first.
        switch (mode) {
            case 0:
                Log.d("Satta", "Responce fail");
                activity.progressDialog.dismiss();
                break;
            default:
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onResponse(Call request, Response response) {
        switch (mode) {
            case 0:
                if(response.isSuccessful()) {
                    Log.d("Satta", "Responce Regisert");
                    K2.i_2 result = (K2.i_2) K2.f_2.of(response.body());
                    String status = result.g("status").f();
                    // status has three outcomes. "success" fills the fields, "error" shows "Error
                    // !!", and anything else shows "Try again". In all three cases the dialog is
                    // closed afterwards.
                    if (status.equals("success")) {
                        K2.i_2 resdt = result.g("data").e();
                        // Each field is set only when its entry is not a K2.h_2, so otherwise the
                        // input keeps its current text. An exception stops the rest of the block
                        // and is swallowed. For example, if the phonepe lookup throws, paytm
                        // through ifsc_code keep their old text.
                        try {
                            if (!(resdt.g("googlepay") instanceof K2.h_2))
                                activity.googlePayInput.setText(resdt.g("googlepay").f());
                            if (!(resdt.g("phonepe") instanceof K2.h_2))
                                activity.phonePeInput.setText(resdt.g("phonepe").f());
                            if (!(resdt.g("paytm") instanceof K2.h_2))
                                activity.paytmInput.setText(resdt.g("paytm").f());
                            if (!(resdt.g("bank_name") instanceof K2.h_2))
                                activity.nameInput.setText(resdt.g("bank_name").f());
                            if (!(resdt.g("account_no") instanceof K2.h_2))
                                activity.bankInput.setText(resdt.g("account_no").f());
                            if (!(resdt.g("ifsc_code") instanceof K2.h_2))
                                activity.ifscInput.setText(resdt.g("ifsc_code").f());
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(activity.getApplicationContext(), "Error !!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                    }

                    if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
                        activity.progressDialog.dismiss();
                    }
                }else{
                    // Reached when isSuccessful() is false. The body is not read, and the user
                    // sees "Login Fail".
                    Log.d("Satta","Login Fail");
                    Toast.makeText(activity.getApplicationContext(), "Login Fail", Toast.LENGTH_SHORT).show();
                    activity.progressDialog.dismiss();
                }
                break;
            default:
                // When response.isSuccessful() is false or the body is null, "Try again" is shown and
                // the dialog closes.
                if(response.isSuccessful() && response.body() != null) {
                    K2.i_2 result = (K2.i_2) K2.f_2.of(response.body());
                    if (result != null) {
                        Log.d("Satta", "Responce");
                        // On "success", the activity finishes after the toast. Otherwise the
                        // server's "message" entry is shown, and the "" prefix makes it a String.
                        // In both cases the dialog is closed.
                        if (result.g("status").f().equals("success")) {
                            Toast.makeText(activity, "Updated Successfully", Toast.LENGTH_SHORT).show();
                            activity.finish();
                        } else {
                            Log.d("Satta", "Responce:eror");
                            Toast.makeText(activity.getApplicationContext(), "" + result.g("message").f(), Toast.LENGTH_SHORT).show();
                        }

                        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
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
}
