/*
 * Lists games in one of two layouts, fixed by which constructor ran. ViewType 0 shows GameItem
 * entries (name, icon, code) in game_row, and viewType 1 shows GameResult entries in
 * game_result_row. Taps go to ActionClickListener: kind 0 with the game code for the first layout,
 * kind 2 with the whole GameResult for the second. The separate kind field is either copied into
 * AppSettings.playType or used to choose between the result and bid screens.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.ffbillionaire.R;
import com.zalrano.ffbillionaire.SelectGameActivity;

import recycler.RowAdapter;
import recycler.RowHolder;

import java.util.ArrayList;

import model.GameItem;
import model.GameResult;

public final class GameAdapter extends RowAdapter {
    /**
     * Set only by the constructor, as 0 or 1; every method branches on it rather than on
     * RecyclerView's per-row view type.
     */
    public final int viewType;
    public final int kind;
    public final Activity activity;
    public final ArrayList items;

    /**
     * The String argument is not stored. The activity is held as a plain Activity, and
     * ActionClickListener casts it back to SelectGameActivity.
     */
    public GameAdapter(SelectGameActivity activity, ArrayList items, String unused, int kind) {
        this.viewType = 0;
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    public GameAdapter(ArrayList items, Activity activity, int kind) {
        this.viewType = 1;
        this.items = items;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        // Both layouts count the same list.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RowHolder rowHolder, final int i) {
        switch (this.viewType) {
            case 0:
                GameHolder gameHolder = (GameHolder) rowHolder;
                String str = ((GameItem) this.items.get(i)).name;
                int i2 = ((GameItem) this.items.get(i)).imageRes;
                String str2 = ((GameItem) this.items.get(i)).code;
                // With an empty name the text is not set, so a reused view keeps the text it
                // showed before.
                if (!str.isEmpty()) {
                    gameHolder.nameView.setText(str);
                }
                gameHolder.flagView.setImageResource(i2);
                gameHolder.flagView.setImageResource(i2);
                // The listener goes on the whole container and carries only the code string, not
                // the GameItem.
                gameHolder.container.setOnClickListener(new ActionClickListener(this, str2, 0));
                return;
            default:
                TitleHolder titleHolder = (TitleHolder) rowHolder;
                // This layout looks up the item by the holder's current adapter position instead
                // of the bind index i.
                int position = titleHolder.getAbsoluteAdapterPosition();
                GameResult gameResult = (GameResult) this.items.get(position);
                String str3 = gameResult.name;
                titleHolder.titleView.setText(str3);
                titleHolder.subtitleView.setText(gameResult.secondName);
                titleHolder.itemView.setOnClickListener(new ActionClickListener(this, gameResult, 2));
                return;
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_row, viewGroup, false);
                GameHolder gameHolder = new GameHolder(inflate);
                gameHolder.container = null;
                gameHolder.flagView = null;
                gameHolder.nameView = null;
                gameHolder.nameView = (TextView) inflate.findViewById(R.id.game_number);
                gameHolder.flagView = (ImageView) inflate.findViewById(R.id.flag_icon);
                gameHolder.container = (LinearLayout) inflate.findViewById(R.id.game_linear);
                return gameHolder;
            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_result_row, viewGroup, false);
                TitleHolder titleHolder = new TitleHolder(inflate2);
                titleHolder.titleView = null;
                ImageView imageView = (ImageView) inflate2.findViewById(R.id.flag_icon);
                titleHolder.titleView = (TextView) inflate2.findViewById(R.id.game_number);
                // The subtitle slot is the game_bid view and shows the result's secondName.
                titleHolder.subtitleView = (TextView) inflate2.findViewById(R.id.game_bid);
                return titleHolder;
        }
    }
}
