/*
 * Holds the root and the number text field as given; textField is a plain View, so reading its
 * text needs a cast by the caller.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of the address number step that its checks read. */
public final class NumberFieldBinding implements ViewBinding {
    public final View root;
    public final View textField;

    public NumberFieldBinding(View root, View textField) {
        this.root = root;
        this.textField = textField;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
