/*
 * Binds GameResult entries into limit_row views for the bid list and sends taps to
 * ActionClickListener as kind 3, which then reads lastRecordNo from this adapter.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrano.ffbillionaire.R;

import recycler.RowAdapter;
import recycler.RowHolder;

import java.util.ArrayList;

import model.GameResult;

/**
 * Lists GameResult rows for bidding. No constructor assigns items, activity or lastRecordNo, so all
 * three must be set before use.
 */
public final class BidAdapter extends RowAdapter {
    public ArrayList items;
    public Activity activity;
    public String lastRecordNo;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RowHolder rowHolder, int i) {
        ListRowHolder listRowHolder = (ListRowHolder) rowHolder;
        GameResult gameResult = (GameResult) this.items.get(i);
        listRowHolder.titleView.setText(gameResult.name);
        listRowHolder.subtitleView.setText(gameResult.openTime);
        // A row's action area is GONE (8) only when both open and close play are off; if either is
        // allowed it stays VISIBLE (0).
        if (!gameResult.canPlayOpen && !gameResult.canPlayClose) {
            listRowHolder.actionRow.setVisibility(8);
        } else {
            listRowHolder.actionRow.setVisibility(0);
        }
        // The listener holds this adapter and the row's GameResult, and it may change that
        // GameResult's play flags in place.
        listRowHolder.actionRow.setOnClickListener(new ActionClickListener(this, gameResult, 3));
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false leaves RecyclerView to attach the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.limit_row, viewGroup, false);
        ListRowHolder listRowHolder = new ListRowHolder(inflate);
        listRowHolder.titleView = null;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.flag_icon);
        listRowHolder.titleView = (TextView) inflate.findViewById(R.id.game_number);
        listRowHolder.subtitleView = (TextView) inflate.findViewById(R.id.result_open);
        listRowHolder.actionRow = (LinearLayout) inflate.findViewById(R.id.result_linear);
        return listRowHolder;
    }
}
