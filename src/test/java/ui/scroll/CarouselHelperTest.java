package ui.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A carousel's snap scroll: timed by screen density, eased out, to the page start. */
@RunWith(RobolectricTestRunner.class)
public class CarouselHelperTest {

    @Test
    public void theSnapScrollEasesToThePageStartTimedByTheLongerAxis() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager layout = new GridLayoutManager(list.getContext(), 2, RecyclerView.HORIZONTAL, false);
        list.setLayoutManager(layout);
        ColumnSnapHelper helper = new ColumnSnapHelper(6);
        helper.attachToRecyclerView(list);
        HelperSmoothScroller scroller = new HelperSmoothScroller(helper, list.getContext());
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.densityDpi = 160;
        assertEquals(0.625f, scroller.calculateSpeedPerPixel(metrics), 0.0001f);

        View page = new View(list.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
        page.layout(-300, 0, -200, 100);
        RecyclerView.SmoothScroller.Action action = new RecyclerView.SmoothScroller.Action(0, 0);
        scroller.onTargetFound(page, new RecyclerView.State(), action);
        assertEquals(-300, action.getDx());
        assertSame(EaseOutCubicInterpolator.INSTANCE, action.getInterpolator());
        assertEquals(0.875f, EaseOutCubicInterpolator.INSTANCE.getInterpolation(0.5f), 0.0001f);

        // Already at the page start: no time, so the action stays as it was.
        page.layout(0, 0, 100, 100);
        RecyclerView.SmoothScroller.Action still = new RecyclerView.SmoothScroller.Action(7, 0);
        scroller.onTargetFound(page, new RecyclerView.State(), still);
        assertEquals(7, still.getDx());
    }
}
