package app.adapters;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import callbacks.TernaryCallback;
import callbacks.UnaryCallback;
import databinding.ProductCardBinding;
import results.NoValue;

/**
 * Holds a product card binding and the callbacks its row can fire; AmountTextWatcher reads
 * amountEditText and onAmountChanged from here.
 */
public final class ProductCardViewHolder extends RecyclerView.ViewHolder {

    public final ProductCardBinding binding;

    public final UnaryCallback<Product, NoValue> onItemClick;
    public final UnaryCallback<Product, NoValue> onRemoveClick;
    public final UnaryCallback<Product, NoValue> onAddClick;
    public final UnaryCallback<EditText, NoValue> onAmountFocus;
    /**
     * May be null; AmountTextWatcher checks it before calling.
     */
    public final TernaryCallback<Product, Integer, EditText, NoValue> onAmountChanged;
    public final UnaryCallback<Product, NoValue> onDetailsClick;
    public static final int defaultViewType = 0;

    /**
     * Each wildcard callback also accepts the narrower argument types, so the raw casts keep calls
     * type-correct.
     */
    public ProductCardViewHolder(ProductCardBinding binding, UnaryCallback<? super Product, NoValue> onItemClick, UnaryCallback<? super Product, NoValue> onRemoveClick, UnaryCallback<? super Product, NoValue> onAddClick, UnaryCallback<? super EditText, NoValue> onAmountFocus, TernaryCallback<? super Product, ? super Integer, ? super EditText, NoValue> onAmountChanged, UnaryCallback<? super Product, NoValue> onDetailsClick) {
        super(binding.root);
        this.binding = binding;
        this.onItemClick = (UnaryCallback) onItemClick;
        this.onRemoveClick = (UnaryCallback) onRemoveClick;
        this.onAddClick = (UnaryCallback) onAddClick;
        this.onAmountFocus = (UnaryCallback) onAmountFocus;
        this.onAmountChanged = (TernaryCallback) onAmountChanged;
        this.onDetailsClick = (UnaryCallback) onDetailsClick;
    }
}
