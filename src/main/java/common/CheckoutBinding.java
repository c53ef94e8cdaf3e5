/*
 * Holds three views handed in by its caller and returns root from getRoot; it looks nothing up
 * itself, so whoever builds it decides which views the payment step fills.
 */
package common;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of the checkout payment step that its callbacks fill. */
public final class CheckoutBinding implements ViewBinding {
    public final View root;
    public final View paymentTypeList;
    public final View continueButton;

    public CheckoutBinding(View root, View paymentTypeList, View continueButton) {
        this.root = root;
        this.paymentTypeList = paymentTypeList;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
