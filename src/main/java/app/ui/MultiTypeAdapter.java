/*
 * Shows one of four kinds of list, chosen by viewType when the adapter is created. Type 0 is Bid
 * rows with a remove button, 1 is label and value pairs, and 2 is results that mix date headers
 * with three-field rows. Any other value (3 from the list constructor) shows payment transactions.
 * Every method branches on viewType and casts list entries to the class that type expects, so the
 * list must hold only that class. The int constructor leaves items null, so the list must be
 * assigned before RecyclerView asks for the count.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.ffbillionaire.R;

import recycler.RowAdapter;
import recycler.RowHolder;

import java.util.ArrayList;

import model.Bid;
import model.LabelPair;
import model.PaymentItem;
import model.ResultItem;

public final class MultiTypeAdapter extends RowAdapter {
    /**
     * Fixed for the adapter's lifetime; it selects the layout, holder class and item class in
     * every method.
     */
    public final int viewType;
    public ArrayList items;
    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }
    public MultiTypeAdapter(ArrayList items) {
        this.viewType = 3;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // All four types count the same list, so the count is always its size.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Only viewType 2 mixes layouts. Header rows get row type 1 and all others get 0, matching
     * the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.viewType) {
            case 2:
                return ((ResultItem) this.items.get(i)).isHeader ? 1 : 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RowHolder rowHolder, int i) {
        switch (this.viewType) {
            case 0:
                BidHolder bidHolder = (BidHolder) rowHolder;
                // Bid rows look up their entry by the current adapter position, while the other
                // types use the bind index i.
                int position = bidHolder.getAbsoluteAdapterPosition();
                Bid bid = (Bid) this.items.get(position);
                String str = bid.number;
                bidHolder.nameView.setText(str);
                // Concatenation turns points into text, so 50 becomes "50" and setText always
                // receives a String.
                String concat = "".concat("" + bid.points);
                bidHolder.countView.setText(concat);
                // The listener captures the Bid and removes that object, so a stale bind index
                // does not matter.
                bidHolder.removeButton.setOnClickListener(new ItemRemoveListener(this, i, bid));
                return;
            case 1:
                PairHolder pairHolder = (PairHolder) rowHolder;
                // Pair rows show a LabelPair's title and value as given.
                LabelPair labelPair = (LabelPair) this.items.get(i);
                pairHolder.titleView.setText(labelPair.title);
                pairHolder.valueView.setText(labelPair.value);
                return;
            case 2:
                ResultItem resultItem = (ResultItem) this.items.get(i);
                // The holder class follows getItemViewType: header rows were given a
                // SingleHolder, and all others a TripleHolder.
                if (resultItem.isHeader) {
                    ((SingleHolder) rowHolder).titleView.setText(resultItem.date);
                    return;
                }
                TripleHolder tripleHolder = (TripleHolder) rowHolder;
                // Non-header rows put digits in the game_open view, digit in game_close and label
                // in game_date, following the lookups in onCreateViewHolder.
                tripleHolder.valueView.setText(resultItem.digits);
                tripleHolder.extraView.setText(resultItem.digit);
                tripleHolder.titleView.setText(resultItem.label);
                return;
            default:
                // Payment rows put title in game_title, createdAt in transaction_game_date, points
                // in transaction_amount and detail in the login_main view.
                DetailHolder detailHolder = (DetailHolder) rowHolder;
                PaymentItem paymentItem = (PaymentItem) this.items.get(i);
                detailHolder.nameView.setText(paymentItem.title);
                detailHolder.valueView.setText(paymentItem.createdAt);
                detailHolder.statusView.setText(paymentItem.points);
                detailHolder.amountView.setText(paymentItem.detail);
                return;
        }
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowHolder holder;
        switch (this.viewType) {
            case 0:
                // Each case inflates with attachToRoot false and finds its views once here, so
                // binding only has to set text.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bid_row, viewGroup, false);
                BidHolder bidHolder = new BidHolder(inflate);
                bidHolder.countView = (TextView) inflate.findViewById(R.id.bid_amount);
                bidHolder.nameView = (TextView) inflate.findViewById(R.id.bid_number);
                bidHolder.removeButton = (ImageButton) inflate.findViewById(R.id.bid_remove_item);
                return bidHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pair_row, viewGroup, false);
                PairHolder pairHolder = new PairHolder(inflate2);
                pairHolder.titleView = (TextView) inflate2.findViewById(R.id.pair_label);
                pairHolder.valueView = (TextView) inflate2.findViewById(R.id.game_title);
                return pairHolder;
            case 2:
                // Row type 0 is a normal result and any other type is a header, so this test must
                // stay the inverse of the isHeader check in getItemViewType; a header gets type 1
                // and takes the else branch.
                if (i == 0) {
                    View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_triple_row, viewGroup, false);
                    TripleHolder tripleHolder = new TripleHolder(inflate3);
                    holder = tripleHolder;
                    tripleHolder.titleView = (TextView) inflate3.findViewById(R.id.game_date);
                    tripleHolder.valueView = (TextView) inflate3.findViewById(R.id.game_open);
                    tripleHolder.extraView = (TextView) inflate3.findViewById(R.id.game_close);
                } else {
                    View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_single_row, viewGroup, false);
                    SingleHolder singleHolder2 = new SingleHolder(inflate4);
                    holder = singleHolder2;
                    singleHolder2.titleView = (TextView) inflate4.findViewById(R.id.game_date);
                }
                return holder;
            default:
                // Any viewType other than 0, 1 or 2 uses the transaction layout.
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.transaction_row, viewGroup, false);
                DetailHolder detailHolder = new DetailHolder(inflate5);
                detailHolder.nameView = (TextView) inflate5.findViewById(R.id.game_title);
                detailHolder.valueView = (TextView) inflate5.findViewById(R.id.transaction_game_date);
                detailHolder.statusView = (TextView) inflate5.findViewById(R.id.transaction_amount);
                detailHolder.amountView = (TextView) inflate5.findViewById(R.id.login_main);
                return detailHolder;
        }
    }
}
