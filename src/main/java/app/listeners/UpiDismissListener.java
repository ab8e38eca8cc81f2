/*
 * Dialog button handler that only dismisses the dialog it was pressed on.
 */
package app.listeners;

import android.content.DialogInterface;

public final class UpiDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
