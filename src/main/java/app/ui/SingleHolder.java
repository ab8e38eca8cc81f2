package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

/**
 * One-line date header row, used when ResultItem.isHeader is true.
 */
public final class SingleHolder extends RowHolder {
    public TextView titleView;

    public SingleHolder(View itemView) {
        super(itemView);
    }
}
