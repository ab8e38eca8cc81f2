/*
 * Holds the label and value views of one pair_row for MultiTypeAdapter's viewType 1.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

public final class PairHolder extends RowHolder {
    public TextView titleView;
    public TextView valueView;

    public PairHolder(View itemView) {
        super(itemView);
    }
}
