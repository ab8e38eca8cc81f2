/*
 * Dialog button handler that passes the activity to UpiPaymentActivity.stopPaymentAndExit,
 * whichever button index it receives.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zalrano.ffbillionaire.UpiPaymentActivity;

public final class UpiPaymentDialogListener implements DialogInterface.OnClickListener {
    public final UpiPaymentActivity activity;

    public UpiPaymentDialogListener(UpiPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UpiPaymentActivity.stopPaymentAndExit(activity);
    }
}
