/*
 * Holds one limit_row for BidAdapter: a title, a subtitle showing the open time, and an action row
 * that is shown or hidden and made clickable.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.RowHolder;

public final class ListRowHolder extends RowHolder {
    public TextView subtitleView;
    public TextView titleView;
    public LinearLayout actionRow;

    public ListRowHolder(View itemView) {
        super(itemView);
    }
}
