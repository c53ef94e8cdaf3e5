package ui.tabs;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaledDragShadowBuilderTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test public void shadowIsOneAndAHalfTimesTheViewCentredUnderTheFinger() {
        View view = new View(context);
        view.layout(0, 0, 101, 40);
        ScaledDragShadowBuilder builder = new ScaledDragShadowBuilder(view, context);
        Point size = new Point();
        Point touch = new Point();
        builder.onProvideShadowMetrics(size, touch);
        assertEquals(new Point(151, 60), size);
        assertEquals(new Point(75, 30), touch);
        assertEquals(255, builder.shadowDrawable.getAlpha());
    }

    @Test(expected = IllegalArgumentException.class)
    public void viewNotLaidOutHasNoShadow() {
        new ScaledDragShadowBuilder(new View(context), context);
    }
}
