/*
 * Holds the e-mail step's root, its input box and its action button, all passed in by the caller.
 * The input is typed EditText, so its text is read without a cast.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/** Views of the e-mail step that its text watcher reads. */
public final class TextFieldBinding implements ViewBinding {
    public final View root;
    public final EditText input;
    public final View actionButton;

    public TextFieldBinding(View root, EditText input, View actionButton) {
        this.root = root;
        this.input = input;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
