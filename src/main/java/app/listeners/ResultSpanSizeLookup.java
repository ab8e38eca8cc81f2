package app.listeners;

import com.zalrano.ffbillionaire.DisplayResultActivity;

/**
 * Gives each grid position its column span from the adapter's view type.
 */
public final class ResultSpanSizeLookup extends G0.b_2 {
    public final DisplayResultActivity activity;

    public ResultSpanSizeLookup(DisplayResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int j(int possition) {
        // view type 0 takes a single column, every other type spans 8
        return activity.resultAdapter.c(possition) == 0 ? 1 : 8;
    }
}
