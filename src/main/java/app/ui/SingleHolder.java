package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

/**
 * One-line result row, used when ResultItem.single is true.
 */
public final class SingleHolder extends RowHolder {
    public TextView titleView;

    public SingleHolder(View itemView) {
        super(itemView);
    }
}
