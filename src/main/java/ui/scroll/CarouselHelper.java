/*
 * Extends SnapHelper with the list it is attached to and with a snap distance that lines a view's
 * start up with the list's start, after padding. createScroller builds a HelperSmoothScroller for
 * flings, and subclasses choose the target view and position.
 */
package ui.scroll;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * A snap helper for product carousels that eases into the snap position (HelperSmoothScroller).
 * Subclasses say which view to snap to.
 */
public abstract class CarouselHelper extends SnapHelper {
    /** Shared state the ease-out interpolator reads; no helper changes it. */
    public static int state = 0;

    /** The list this helper is attached to, or null. */
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // Stored before the superclass attaches so that createScroller can reach the list's
        // context. Attaching null clears it.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // A null scroller makes SnapHelper skip the fling snap, which happens both without scroll
        // vectors and when the helper is detached.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || recyclerView == null) {
            return null;
        }
        return new HelperSmoothScroller(this, recyclerView.getContext());
    }

    /** The scroll that brings the view's start to the list's start. */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, android.view.View targetView) {
        int[] distance = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // A view whose decorated left is 120 px, in a list with 16 px of left padding, needs a
            // scroll of 104 px. A view left of the start gives a negative distance.
            distance[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        }
        if (layoutManager.canScrollVertically()) {
            distance[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        }
        return distance;
    }
}
