/*
 * Mode 0 posts the entered points and the activity's requestType to api/debitrequest and passes
 * the reply to ActivityCallbacks kind 26 along with the activity. Any other mode opens
 * BankAccountActivity. requestType is set by RadioSelectListener mode 1 when the user checks a
 * payout option, so its value depends on that choice having been made first.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import api.ApiClient;
import app.core.ActivityCallbacks;

import com.zalrano.ffbillionaire.BankAccountActivity;
import com.zalrano.ffbillionaire.DebitRequestActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import java.util.HashMap;

public final class DebitClickListener implements View.OnClickListener {
    public final DebitRequestActivity activity;
    public final int mode;

    public DebitClickListener(DebitRequestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                String amount = activity.amountInput.getText().toString();
                // Only an empty field is refused here. Any other text, such as "0", goes to the
                // request unchanged.
                if (amount.equals("")) {
                    Toast.makeText(activity.getApplicationContext(), "Please enter no of points", Toast.LENGTH_SHORT).show();
                } else {
                    // The new dialog replaces any earlier one in activity.progressDialog.
                    // setCancelable(false) stops back from dismissing it while the request runs.
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage("Loading...");
                    activity.progressDialog.setCancelable(false);
                    activity.progressDialog.show();
                    Log.d("Satta", "" + activity.requestType);
                    ApiClient client = FFBilliniorApp.createApi();
                    HashMap<String, String> details = new HashMap<String, String>();
                    // points is read from the field again rather than from amount. The two match
                    // because nothing runs between the reads.
                    details.put("points", activity.amountInput.getText().toString());
                    details.put("type", activity.requestType);
                    client.post("api/debitrequest", details).enqueue(new ActivityCallbacks(26, activity));
                }
                break;
            default:
                Intent intent = new Intent(activity.getApplicationContext(), BankAccountActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
