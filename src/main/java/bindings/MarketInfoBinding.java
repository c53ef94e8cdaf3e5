/*
 * Holds a screen root and the two views that get filled, all final and set once; getRoot returns
 * the root.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of the market information screen that its callbacks fill. */
public final class MarketInfoBinding implements ViewBinding {
    public final View root;
    public final TextView operatingDaysText;
    /**
     * This field is typed only as View, so a caller that needs list behaviour has to cast it.
     */
    public final View paymentTypesList;

    public MarketInfoBinding(View root, TextView operatingDaysText, View paymentTypesList) {
        this.root = root;
        this.operatingDaysText = operatingDaysText;
        this.paymentTypesList = paymentTypesList;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
