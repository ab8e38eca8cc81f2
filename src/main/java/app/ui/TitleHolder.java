/*
 * Holds the name and secondName views of one game_result_row for GameAdapter's viewType 1.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import recycler.RowHolder;

public final class TitleHolder extends RowHolder {
    public TextView subtitleView;
    public TextView titleView;

    public TitleHolder(View itemView) {
        super(itemView);
    }
}
