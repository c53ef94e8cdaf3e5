package testing;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.shape.MaterialShapeDrawable;

/** A screen bar's title must read on the bar's colour. */
public final class Bars {
    private Bars() {
    }

    /** Asserts 4.5:1 or more between the bar's colour and the text of its view showing the title. */
    public static void assertReadable(View bar, String title) {
        Drawable background = bar.getBackground();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((MaterialShapeDrawable) background).getFillColor().getDefaultColor();
        double contrast = ColorUtils.calculateContrast(((TextView) Screens.find(bar, title)).getCurrentTextColor(), color);
        assertTrue(title + " reads at " + contrast + ":1", contrast >= 4.5);
    }
}
