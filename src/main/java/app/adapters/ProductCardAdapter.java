/*
 * Binds each product of a shared list to a card showing its description, cart total, image and
 * amount text. Card and remove taps go through ActionClickListener and CheckoutClickListener,
 * which receive the holder and the product. The add button calls onAddClick directly. Each bind
 * swaps the amount field's text watcher and keeps the current one in the field's tag under
 * R.id.amountEditText.
 */
package app.adapters;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltanor.core.products.model.Product;

import java.util.List;

import caltanor.fgl.com.queiroz.R;
import databinding.ProductCardBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import utils.AppUtils;

/**
 * The cart's products as cards: description, image, line total and the amount, which can be typed
 * or changed with + and -; a tap on the card opens the product.
 */
public final class ProductCardAdapter extends RecyclerView.Adapter<ProductCardViewHolder> {
    /** Kept by reference: callers change it and notify the adapter. */
    public final List<Product> products;
    public final Function1<Product, Unit> onItemClick;
    public final Function1<Product, Unit> onRemoveClick;
    public final Function1<Product, Unit> onAddClick;
    public final Function3<Product, Integer, EditText, Unit> onAmountChanged;

    public ProductCardAdapter(List<Product> products, Function1<Product, Unit> onItemClick, Function1<Product, Unit> onRemoveClick,
            Function1<Product, Unit> onAddClick, Function3<Product, Integer, EditText, Unit> onAmountChanged) {
        this.products = products;
        this.onItemClick = onItemClick;
        this.onRemoveClick = onRemoveClick;
        this.onAddClick = onAddClick;
        this.onAmountChanged = onAmountChanged;
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the count follows any change callers make before they
        // notify the adapter.
        return products.size();
    }

    @Override
    public ProductCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductCardBinding binding = ProductCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The holder receives its callbacks once, at creation. Each bind then only attaches the
        // listeners for the product it shows.
        return new ProductCardViewHolder(binding, onItemClick, onRemoveClick, onAddClick, null, onAmountChanged, onItemClick);
    }

    @Override
    public void onBindViewHolder(ProductCardViewHolder holder, int position) {
        Product product = products.get(position);
        ProductCardBinding binding = holder.binding;
        binding.descriptionTextView.setText(product.getDescription());
        binding.priceTextView.setText(AppUtils.formatPrice(product.getTotalInCart()));
        // Glide loads into the recycled image view and replaces any earlier request for that view,
        // so a slow old image cannot land on the new card.
        Glide.with(binding.imageView).load(product.getImageUrl()).into(binding.imageView);

        // The watcher of the product bound before is taken off first, so that writing the amount
        // (and typing later) reports to this card's product only.
        TextWatcher previousWatcher = (TextWatcher) binding.amountEditText.getTag(R.id.amountEditText);
        if (previousWatcher != null) {
            binding.amountEditText.removeTextChangedListener(previousWatcher);
        }
        // Text is written only when it differs, which leaves the cursor where it is when the field
        // already shows the amount. No watcher is attached at this point, so the write reports
        // nothing.
        if (!product.getAmountInCartText().equals(String.valueOf(binding.amountEditText.getText()))) {
            binding.amountEditText.setText(product.getAmountInCartText());
        }
        // A new watcher per bind ties typing to this holder and this product. It is stored in the
        // tag so the next bind can find and remove it.
        AmountTextWatcher watcher = new AmountTextWatcher(holder, product);
        binding.amountEditText.addTextChangedListener(watcher);
        binding.amountEditText.setTag(R.id.amountEditText, watcher);

        // All three listeners are replaced on every bind, so a recycled card never reports the
        // product it showed before.
        binding.root.setOnClickListener(new ActionClickListener(holder, product, 0));
        binding.removeButton.setOnClickListener(new CheckoutClickListener(holder, product, 0));
        binding.addButton.setOnClickListener(view -> onAddClick.invoke(product));
    }
}
