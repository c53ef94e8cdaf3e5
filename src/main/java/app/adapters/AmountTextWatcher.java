/*
 * Forwards every edit of a product card's amount field to the holder's amount callback, passing
 * the product, the parsed amount and the field itself. Only onTextChanged acts; the other two
 * watcher hooks are empty.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.caltanor.core.products.model.Product;
import com.caltanor.core.ui.ClearFocusEditText;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class AmountTextWatcher implements TextWatcher {

    public final ProductCardViewHolder holder;
    public final Product product;

    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The callback is read from the holder on each change, so a holder built with a null
        // callback makes every edit a no-op.
        Function3<Product, Integer, EditText, Unit> onAmountChanged = this.holder.onAmountChanged;
        if (onAmountChanged != null) {
            Product product = this.product;
            // The amount comes from the holder's current text rather than from s, for example "12"
            // gives 12 while "" or "1.5" gives null, and null is passed on to the callback as is.
            Integer amount = this.holder.getAmount();
            ClearFocusEditText amountEditText = this.holder.binding.amountEditText;
            onAmountChanged.invoke(product, amount, amountEditText);
        }
    }

    public AmountTextWatcher(ProductCardViewHolder holder, Product product) {
        this.holder = holder;
        this.product = product;
    }
}
