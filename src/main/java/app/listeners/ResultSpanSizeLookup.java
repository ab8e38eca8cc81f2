/*
 * Tells a GridLayoutManager how many columns each item of DisplayResultActivity's resultAdapter
 * takes, based on its view type. activity.resultAdapter is read on every call, so it must be set
 * before layout.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalrano.ffbillionaire.DisplayResultActivity;

public final class ResultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DisplayResultActivity activity;

    public ResultSpanSizeLookup(DisplayResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // view type 0 takes a single column, every other type spans 8
        return activity.resultAdapter.getItemViewType(position) == 0 ? 1 : 8;
    }
}
