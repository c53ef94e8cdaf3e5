/*
 * findSnapView decides where a drag settles and findTargetSnapPosition where a fling lands, both
 * only at multiples of itemsPerPage, while the distance comes from CarouselHelper. itemsPerPage
 * must be above zero, because both use it as a divisor.
 */
package ui.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a paged carousel to whole pages of itemsPerPage items (e.g. 6: a grid of 3 columns by 2
 * rows): a fling goes to the next or the previous page, a drag settles on the nearest page start.
 */
public final class ColumnSnapHelper extends CarouselHelper {
    public final int itemsPerPage;

    public ColumnSnapHelper(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /** The visible view that starts a page and lies nearest the list's start. */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        int nearest = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Only page starts count, so with 6 per page that is positions 0, 6, 12 and so on. If
            // none is laid out, null is returned and no snap happens.
            if (child == null || layoutManager.getPosition(child) % itemsPerPage != 0) {
                continue;
            }
            int distance = Math.abs(layoutManager.canScrollHorizontally()
                    ? layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft()
                    : layoutManager.getDecoratedTop(child) - layoutManager.getPaddingTop());
            if (distance < nearest) {
                nearest = distance;
                snapView = child;
            }
        }
        return snapView;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        // A forward fling goes to the next page, and any other velocity goes to the start of the
        // first visible page. With 6 per page and first visible 8, that is page 1, so position 6,
        // or 12 when flung forward.
        int page = first / itemsPerPage + (velocity > 0 ? 1 : 0);
        // Capped at the last item, so with 10 items a target of 12 becomes 9.
        return Math.min(page * itemsPerPage, layoutManager.getItemCount() - 1);
    }
}
