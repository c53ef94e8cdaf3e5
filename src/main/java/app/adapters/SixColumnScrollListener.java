/*
 * Moves a page indicator to match a grid list once scrolling stops, turning the last fully visible
 * item position into a page index; nothing happens while the list is still moving.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kingfisher.easyviewindicator.AnyViewIndicator;

import kotlin.jvm.internal.Intrinsics;

public final class SixColumnScrollListener extends RecyclerView.OnScrollListener {

    public final AnyViewIndicator indicator;

    public SixColumnScrollListener(AnyViewIndicator indicator) {
        super();
        this.indicator = indicator;
    }

    @Override
    public void onScrollStateChanged(
            RecyclerView recyclerView,
            int newState
    ) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Throws ClassCastException unless the layout manager is a GridLayoutManager; with no
            // layout manager, lastItem stays 0.
            final GridLayoutManager mLayoutManager = (GridLayoutManager)
                    recyclerView.getLayoutManager();

            // Position of the last completely visible item, or -1 when there is none.
            int lastItem = 0;
            if (mLayoutManager != null) {
                lastItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            }

            // Each indicator page holds six items.
            if (lastItem % 6 == 0) {
                // For example, lastItem 12 gives page 2, and lastItem 0 gives page 0.
                indicator.setCurrentPosition((int) ((double) lastItem / 6));
            } else {
                // For example, lastItem 11 gives ceil(0.83) = 1, lastItem 5 gives ceil(-0.17) = 0,
                // and lastItem -1 gives ceil(-1.17) = -1, which is passed on as is.
                indicator.setCurrentPosition((int) Math.ceil((double) lastItem / 6 - 1));
            }
        }
    }
}
