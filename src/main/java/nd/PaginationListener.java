/*
 * Subclasses supply onLoadMore. On every scroll event the grid layout manager given at
 * construction is asked for the item count, the span count and the last visible position.
 */
package nd;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when a downward scroll shows the last row of a grid; onLoadMore gets the
 * number of items shown so far.
 */
public abstract class PaginationListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;

    public PaginationListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        // With 20 items and 2 spans, a downward scroll that shows position 18 or later triggers
        // the call, while upward or purely sideways scrolls never do. The check repeats on each
        // qualifying scroll event, so onLoadMore can run more than once with the same count.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - layoutManager.getSpanCount()) {
            onLoadMore(itemCount);
        }
    }

    public abstract void onLoadMore(int position);
}
