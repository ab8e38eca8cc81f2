package app.ui;

import android.view.View;

import model.Bid;

import settings.AppSettings;

/**
 * Removes one bid row and credits its amount back to AppSettings.points. It then redraws the
 * whole list, because every row's position may have shifted.
 */
public final class ItemRemoveListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int position;
    public final Bid item;

    public ItemRemoveListener(MultiTypeAdapter adapter, int position, Bid item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter adapter = this.adapter;
        // The row's own bid is removed, since a click can come before the list is rebound.
        if (adapter.items.remove(item)) {
            AppSettings.points += item.points;
            adapter.notifyDataSetChanged();
        }
    }
}
