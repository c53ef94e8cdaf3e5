/*
 * Holds the cash sheet's root, the cash CompoundButton and the amount EditText as passed in, so
 * the sheet's buttons can read the checked state and the typed amount; nothing is looked up here.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

/** Views of the cash payment sheet that its buttons read. */
public final class MoneyFormBinding implements ViewBinding {
    public final View root;
    public final CompoundButton cashCheckbox;
    public final EditText amountEditText;

    public MoneyFormBinding(View root, CompoundButton cashCheckbox, EditText amountEditText) {
        this.root = root;
        this.cashCheckbox = cashCheckbox;
        this.amountEditText = amountEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
