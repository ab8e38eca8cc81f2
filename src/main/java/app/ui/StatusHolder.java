/*
 * Holds the date, amount and Paid or Pending status views of one transaction row for
 * ResultsAdapter's viewType 1.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

public final class StatusHolder extends RowHolder {
    public TextView nameView;
    public TextView amountView;
    public TextView statusView;

    public StatusHolder(View itemView) {
        super(itemView);
    }
}
