/*
 * Holds the clickable container, icon and name views of one game_row for GameAdapter's viewType 0;
 * the container gets the tap listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import recycler.RowHolder;

public final class GameHolder extends RowHolder {
    public LinearLayout container;
    public ImageView flagView;
    public TextView nameView;

    public GameHolder(View itemView) {
        super(itemView);
    }
}
