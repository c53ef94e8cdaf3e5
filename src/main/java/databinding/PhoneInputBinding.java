/*
 * Holds the sheet's root and its phone EditText as passed in, so the sheet's buttons can read the
 * typed number without a lookup.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/** Views of the phone number sheet that its buttons read. */
public final class PhoneInputBinding implements ViewBinding {
    public final View root;
    public final EditText phoneEditText;

    public PhoneInputBinding(View root, EditText phoneEditText) {
        this.root = root;
        this.phoneEditText = phoneEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
