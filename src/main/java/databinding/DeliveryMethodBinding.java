/*
 * Wraps a single view passed in by the caller and gives it back from getRoot, as the ViewBinding
 * contract requires.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of one delivery method row; only its root is read. */
public final class DeliveryMethodBinding implements ViewBinding {
    public final View root;

    public DeliveryMethodBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
