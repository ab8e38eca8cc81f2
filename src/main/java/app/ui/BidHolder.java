/*
 * Holds the number text, points text and remove button of one bid_row, which MultiTypeAdapter
 * fills for viewType 0.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import recycler.RowHolder;

public final class BidHolder extends RowHolder {
    public TextView nameView;
    public TextView countView;
    public ImageButton removeButton;

    public BidHolder(View itemView) {
        super(itemView);
    }
}
