/*
 * Holds the address dialog's root view and its postal code field, both set once; getRoot returns
 * the root, and callbacks read the postal code from postalCodeEditText.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/** Views of the address dialog that its callbacks read. */
public final class AddressDialogBinding implements ViewBinding {
    public final View root;
    public final EditText postalCodeEditText;

    public AddressDialogBinding(View root, EditText postalCodeEditText) {
        this.root = root;
        this.postalCodeEditText = postalCodeEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
