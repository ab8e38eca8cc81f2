/*
 * Holds the four text views of a transaction_row, which MultiTypeAdapter's default view type fills
 * from a PaymentItem.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

public final class DetailHolder extends RowHolder {
    public TextView nameView;
    public TextView valueView;
    public TextView statusView;
    public TextView amountView;

    public DetailHolder(View itemView) {
        super(itemView);
    }
}
