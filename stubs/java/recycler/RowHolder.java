// The code's own name for RecyclerView's ViewHolder, the base of the row holders.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }
}
