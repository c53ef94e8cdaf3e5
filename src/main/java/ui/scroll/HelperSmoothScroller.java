package ui.scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class HelperSmoothScroller extends LinearSmoothScroller {

    public final CarouselHelper host;

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        int densityDpi = displayMetrics.densityDpi;
        // Milliseconds per pixel. At 160 dpi each pixel takes 0.625 ms, so denser screens spend
        // less time per pixel.
        return 100.0f / densityDpi;
    }

    /**
     * Called when the target view is available and the Action should be updated.
     *
     * @param view   The View that represents the Target Position
     * @param action The mutable object that should be filled in with the Action required
     *               to get the {@link RecyclerView} to the target position.
     */
    @Override
    public final void onTargetFound(final View view, final RecyclerView.State state, final RecyclerView.SmoothScroller.Action action) {
        int[] outOffsets = host.calculateDistanceToFinalSnap(host.recyclerView.getLayoutManager(), view);
        int dx = outOffsets[0];
        int dy = outOffsets[1];
        // Timing follows the longer axis, so a diagonal move is paced by its larger component. For
        // example, dx=-300 and dy=40 time 300 pixels.
        int bigger = Math.max(Math.abs(dx), Math.abs(dy));
        int time = calculateTimeForDeceleration(bigger);
        // The action is left untouched when time is not positive.
        if (time > 0) {
            action.update(dx, dy, time, EaseOutCubicInterpolator.INSTANCE);
        }

    }

    public HelperSmoothScroller(CarouselHelper host, Context context) {
        super(context);
        this.host = host;
    }
}
