package receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalrano.ffbillionaire.UpiPaymentActivity;

/**
 * Receives the final payment status that PaymentCheckTask broadcasts. Kind 2 is the only kind:
 * target is the UpiPaymentActivity waiting for the payment, which is told the result and closed.
 */
public final class StatusResultReceiver extends BroadcastReceiver {
    /**
     * Not read; every value takes the default branch.
     */
    public final int kind;
    public final Object target;

    public StatusResultReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing or null status falls into the failure branch, because "success".equals handles
        // null.
        switch (kind) {
            default:
                UpiPaymentActivity activity = (UpiPaymentActivity) target;
                String status = intent.getStringExtra("status");
                // "success" reports RESULT_OK to the screen that opened the payment; anything
                // else leaves the result as cancelled.
                if ("success".equals(status)) {
                    Toast.makeText(activity.getApplicationContext(), "Payment Successful", Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "Payment Failed", Toast.LENGTH_SHORT).show();
                }
                // This is called for both outcomes, after setResult, so the result is in place
                // before the screen closes.
                UpiPaymentActivity.stopPaymentAndExit(activity);
                break;
        }
    }
}
