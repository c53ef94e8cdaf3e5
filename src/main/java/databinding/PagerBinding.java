/*
 * Holds the sheet's root and its pager as given; pager is a plain View, so pager calls need a cast
 * by the caller.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of the products pager sheet that its buttons read. */
public final class PagerBinding implements ViewBinding {
    public final View root;
    public final View pager;

    public PagerBinding(View root, View pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
