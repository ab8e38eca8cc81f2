/*
 * Holds one result_row for ResultsAdapter's market list: name, secondName, and the action row
 * whose visibility and click listener are set for each market.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.RowHolder;

public final class ResultRowHolder extends RowHolder {
    public TextView subtitleView;
    public TextView titleView;
    public LinearLayout actionRow;

    public ResultRowHolder(View itemView) {
        super(itemView);
    }
}
