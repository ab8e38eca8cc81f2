package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

/**
 * Three-field result row, used when ResultItem.isHeader is false.
 */
public final class TripleHolder extends RowHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView extraView;

    public TripleHolder(View itemView) {
        super(itemView);
    }
}
