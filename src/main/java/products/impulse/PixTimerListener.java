/*
 * Formats and ends the Pix countdown that HomeDataObserver starts: each tick becomes an m:ss
 * label, and when time runs out the Pix panel is hidden.
 */
package products.impulse;

import android.view.View;

import databinding.HomeBinding;
import com.uzairiqbal.circulartimerview.CircularTimerListener;

public final class PixTimerListener implements CircularTimerListener {
    public final HomeFragment fragment;

    public PixTimerListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // CircularTimerListener
    public final String updateDataOnTick(long millis) {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds; minutes are never padded or
        // capped, so 3725000 ms gives 62:05.
        long minutes = (millis / 1000) / 60;
        long seconds = (millis / 1000) % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(minutes);
        // Single-digit seconds get a leading zero, so 5 becomes :05, and 600000 ms gives 10:00.
        if (String.valueOf(seconds).length() < 2) {
            sb.append(":0");
        } else {
            sb.append(':');
        }
        sb.append(seconds);
        return sb.toString();
    }

    @Override // CircularTimerListener
    public final void onTimerFinished() {
        // Throws if the binding is no longer set when the timer ends.
        HomeBinding homeBinding = this.fragment.binding;
        if (homeBinding != null) {
            View view = homeBinding.pixContainer;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.pixContainer");
            view.setVisibility(8);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
