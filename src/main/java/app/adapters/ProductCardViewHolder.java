/*
 * Holds a product card's binding and six callbacks for item, remove, add, amount focus, amount
 * change and details. getAmount parses the amount field's current text, and AmountTextWatcher
 * reads onAmountChanged and getAmount on every edit to report the product with its typed amount.
 */
package app.adapters;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import databinding.ProductCardBinding;
import kotlin.Unit;

public final class ProductCardViewHolder extends RecyclerView.ViewHolder {

    public final ProductCardBinding binding;

    public final Function1<Product, Unit> onItemClick;
    public final Function1<Product, Unit> onRemoveClick;
    public final Function1<Product, Unit> onAddClick;
    public final Function1<EditText, Unit> onAmountFocus;
    public final Function3<Product, Integer, EditText, Unit> onAmountChanged;
    public final Function1<Product, Unit> onDetailsClick;
    public static final int defaultViewType = 0;

    /**
     * Each wildcard callback is cast to the exact Function field type with no null check, so any
     * of them may be null.
     */
    public ProductCardViewHolder(ProductCardBinding binding, Function1<? super Product, Unit> onItemClick, Function1<? super Product, Unit> onRemoveClick, Function1<? super Product, Unit> onAddClick, Function1<? super EditText, Unit> onAmountFocus, Function3<? super Product, ? super Integer, ? super EditText, Unit> onAmountChanged, Function1<? super Product, Unit> onDetailsClick) {
        super(binding.root);
        this.binding = binding;
        this.onItemClick = (Function1) onItemClick;
        this.onRemoveClick = (Function1) onRemoveClick;
        this.onAddClick = (Function1) onAddClick;
        this.onAmountFocus = (Function1) onAmountFocus;
        this.onAmountChanged = (Function3) onAmountChanged;
        this.onDetailsClick = (Function1) onDetailsClick;
    }

    /** The amount typed in the card, or null while the field holds no whole number. */
    public Integer getAmount() {
        // Kotlin's toIntOrNull gives 12 for "12" and -3 for "-3", and null for "", "1.5" or a
        // number beyond the int range such as "99999999999".
        return kotlin.text.StringsKt.toIntOrNull(String.valueOf(binding.amountEditText.getText()));
    }
}
