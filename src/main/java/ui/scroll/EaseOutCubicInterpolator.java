/*
 * Maps animation progress t to (t-1)^3+1, moving fast at first and slowing to reach 1 at t=1.
 */
package ui.scroll;

import android.view.animation.Interpolator;

public final class EaseOutCubicInterpolator implements Interpolator {

    public static final EaseOutCubicInterpolator INSTANCE = new EaseOutCubicInterpolator();

    @Override
public final float getInterpolation(final float input) {
      int state = CarouselHelper.state;
      float shifted = input - 1.0F;
      // For input 0.5: -0.5 cubed is -0.125, plus 1 gives 0.875.
      shifted = shifted * shifted * shifted + 1.0F;
      return shifted;
   }
}
