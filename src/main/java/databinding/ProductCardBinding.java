package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.caltanor.core.ui.ClearFocusEditText;

/** Views of a product card row with an amount field. */
public final class ProductCardBinding implements ViewBinding {
    public final View root;
    public final ClearFocusEditText amountEditText;

    public ProductCardBinding(View root, ClearFocusEditText amountEditText) {
        this.root = root;
        this.amountEditText = amountEditText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
