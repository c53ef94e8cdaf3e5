/*
 * Holds just the form's root and its one input field, both passed in as plain View, so callers
 * cast the input to its real type.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of the card form that its error actions fill. */
public final class ScrollFormBinding implements ViewBinding {
    public final View root;
    public final View inputField;

    public ScrollFormBinding(View root, View inputField) {
        this.root = root;
        this.inputField = inputField;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
