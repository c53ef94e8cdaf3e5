/*
 * Holds the delivery and pickup radios and their buttons as passed in, so the screen's button
 * handlers can read and set both options; the constructor looks nothing up.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

/** Views of the order finalization screen that its buttons change. */
public final class OrderFinalizationBinding implements ViewBinding {
    public final View root;
    public final CompoundButton deliveryRadio;
    public final CompoundButton pickupRadio;
    public final View pickupButton;
    public final View deliveryButton;

    /**
     * deliveryRadio comes before pickupRadio, but pickupButton comes before deliveryButton, so the
     * argument order differs between the two pairs.
     */
    public OrderFinalizationBinding(View root, CompoundButton deliveryRadio, CompoundButton pickupRadio,
            View pickupButton, View deliveryButton) {
        this.root = root;
        this.deliveryRadio = deliveryRadio;
        this.pickupRadio = pickupRadio;
        this.pickupButton = pickupButton;
        this.deliveryButton = deliveryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
