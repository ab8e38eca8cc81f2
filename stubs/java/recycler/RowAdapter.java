// The code's own name for the RecyclerView adapter base that the list adapters extend.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
}
