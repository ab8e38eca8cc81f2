/*
 * Serves two lists, chosen by constructor. The no-argument form (viewType 0) shows GameResult
 * markets in result_row with a tappable action row. The list-and-activity form (viewType 1) shows
 * PaymentItem transactions with a coloured Paid or Pending status. Market taps go to
 * ActionClickListener as kind 1, which reads this adapter's activity for the login check and for
 * navigation. The no-argument constructor sets neither items nor activity, so both must be
 * assigned before the list is shown or tapped.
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

import recycler.RowAdapter;
import recycler.RowHolder;

import java.util.ArrayList;

import model.GameResult;
import model.PaymentItem;

public final class ResultsAdapter extends RowAdapter {
    public final int viewType;
    public ArrayList items;
    public Activity activity;
    public ResultsAdapter() {
        this.viewType = 0;
    }
    public ResultsAdapter(ArrayList items, Activity activity) {
        this.viewType = 1;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RowHolder rowHolder, int i) {
        switch (this.viewType) {
            case 0:
                ResultRowHolder resultRowHolder = (ResultRowHolder) rowHolder;
                // Market rows pick their GameResult by the holder's current adapter position
                // rather than by i.
                int position = resultRowHolder.getAbsoluteAdapterPosition();
                GameResult gameResult = (GameResult) this.items.get(position);
                String str = gameResult.name;
                resultRowHolder.titleView.setText(str);
                resultRowHolder.subtitleView.setText(gameResult.secondName);
                // Only main markets can have their action row hidden, and only when neither open
                // nor close play is allowed; starline, jackpot and any other type always show it.
                if (gameResult.type.equals("main")) {
                    if (!gameResult.canPlayOpen && !gameResult.canPlayClose) {
                        resultRowHolder.actionRow.setVisibility(8);
                    } else {
                        resultRowHolder.actionRow.setVisibility(0);
                    }
                } else {
                    resultRowHolder.actionRow.setVisibility(0);
                }
                // The listener gets kind 1 and the row's GameResult; ActionClickListener casts
                // source back to ResultsAdapter.
                resultRowHolder.actionRow.setOnClickListener(new ActionClickListener(this, gameResult, 1));
                return;
            default:
                StatusHolder statusHolder = (StatusHolder) rowHolder;
                PaymentItem paymentItem = (PaymentItem) this.items.get(i);
                // createdAt goes in the game_title view and points in transaction_amount.
                statusHolder.nameView.setText(paymentItem.createdAt);
                statusHolder.amountView.setText(paymentItem.points);
                // Only a detail of exactly "0" shows Paid in green; any other value, such as "1",
                // shows Pending in red.
                if (paymentItem.detail.equals("0")) {
                    statusHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.status_green));
                    statusHolder.statusView.setText("Paid");
                    return;
                } else {
                    statusHolder.statusView.setTextColor(this.activity.getResources().getColor(R.color.status_red));
                    statusHolder.statusView.setText("Pending");
                    return;
                }
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // attachToRoot false leaves RecyclerView to add the row itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_row, viewGroup, false);
                ResultRowHolder resultRowHolder = new ResultRowHolder(inflate);
                resultRowHolder.titleView = null;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.flag_icon);
                resultRowHolder.titleView = (TextView) inflate.findViewById(R.id.game_number);
                resultRowHolder.subtitleView = (TextView) inflate.findViewById(R.id.game_bid);
                resultRowHolder.actionRow = (LinearLayout) inflate.findViewById(R.id.result_linear);
                return resultRowHolder;
            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transaction_extra_row, viewGroup, false);
                StatusHolder statusHolder = new StatusHolder(inflate2);
                statusHolder.nameView = (TextView) inflate2.findViewById(R.id.game_title);
                TextView textView = (TextView) inflate2.findViewById(R.id.transaction_game_date);
                statusHolder.amountView = (TextView) inflate2.findViewById(R.id.transaction_amount);
                statusHolder.statusView = (TextView) inflate2.findViewById(R.id.transaction_status);
                return statusHolder;
        }
    }
}
