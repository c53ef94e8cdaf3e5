/*
 * Shows a list of offer products as cards. Each bind loads the product image with Glide, writes
 * the description and prices, and computes a whole-number discount percentage from the price and
 * the original price. That percentage decides whether the struck-through original price and the
 * discount label appear. The click callback given to the constructor is passed into every
 * ProductViewHolder, and tapping a card reaches it through ActionClickListener case 4 with the
 * bound Product.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import java.util.List;
import java.util.Objects;

import application.App;
import listeners.ConfirmClickAction;
import databinding.OfferCardBinding;
import caltanor.fgl.com.queiroz.R;
import styling.TextStyler;
import utils.AppUtils;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    /**
     * Reassigned on each onCreateViewHolder, so it only refers to the most recently inflated card;
     * binding work uses each holder's own binding.
     */
    public OfferCardBinding binding;
    public final List<Product> products;
    /**
     * Not checked for null. ProductViewHolder stores it as given, and ActionClickListener treats a
     * null callback as a no-op tap.
     */
    public final kotlin.jvm.functions.Function1<Product, kotlin.Unit> onProductClick;

    public ProductAdapter(List<Product> list, kotlin.jvm.functions.Function1<? super Product, kotlin.Unit> function1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "products");
        // The list is stored by reference, not copied; getItemCount and onBindViewHolder read it
        // live.
        this.products = list;
        this.onProductClick = (kotlin.jvm.functions.Function1<Product, kotlin.Unit>) function1;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        this.binding = OfferCardBinding.inflate(from, viewGroup);
        OfferCardBinding offerCardBinding = this.binding;
        if (offerCardBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return new ProductViewHolder(offerCardBinding, this.onProductClick);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {
        ProductViewHolder productViewHolder2 = (ProductViewHolder) productViewHolder;
        Product product = this.products.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        App.ContextProvider contextProvider = App.contextProvider;
        Context context = contextProvider.getContext();
        // The image is loaded with the application context from App.contextProvider, not the
        // card's context, and center-cropped into the product image view.
        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(product.getImageUrl()).centerCrop();
        requestBuilder.into((ImageView) productViewHolder2.binding.productImageView);
        double price = product.getPrice();
        ((TextView) productViewHolder2.binding.offerPriceTextView).setVisibility(View.VISIBLE);
        productViewHolder2.binding.descriptionTextView.setText(product.getDescription());
        // Discount percentage relative to the original price
        int originalPrice = (int) ((1.0d - (price / product.getOriginalPrice())) * 100.0d);
        // The cast truncates toward zero. A price of 7.5 against an original of 10 gives (1 -
        // 0.75) * 100 = 25, while 9.99 against 10 gives about 0.1, which becomes 0. Zero or
        // negative results hide both views, for example when the price is above the original. An
        // original price of 0 yields an infinite or NaN ratio whose cast is not positive, so it
        // hides them too.
        if (originalPrice <= 0) {
            ((TextView) productViewHolder2.binding.originalPriceTextView).setVisibility(View.INVISIBLE);
            ((TextView) productViewHolder2.binding.discountTextView).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) productViewHolder2.binding.originalPriceTextView).setVisibility(View.VISIBLE);
            ((TextView) productViewHolder2.binding.discountTextView).setVisibility(View.VISIBLE);
            Objects.requireNonNull(String.valueOf(product.getOriginalPrice()));
            double originalPrice2 = product.getOriginalPrice();
            Context context2 = contextProvider.getContext();
            ((TextView) productViewHolder2.binding.originalPriceTextView).setText(context2.getString(R.string.by_x, AppUtils.formatPrice(Double.valueOf(originalPrice2))));
            TextView textView = (TextView) productViewHolder2.binding.originalPriceTextView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.originalPriceTextView");
            String formattedPrice = AppUtils.formatPrice(Double.valueOf(originalPrice2));
            // The empty-string fallback ensures setStrikeThrough never receives null if formatting
            // returns null.
            if (formattedPrice == null) {
                formattedPrice = "";
            }
            TextStyler.setStrikeThrough(textView, formattedPrice);
            ((TextView) productViewHolder2.binding.discountTextView).setText(context.getString(R.string.crm_discount, Integer.valueOf(originalPrice)));
        }
        Context context3 = contextProvider.getContext();
        ((TextView) productViewHolder2.binding.offerPriceTextView).setText(context3.getString(R.string.for_y, AppUtils.formatPrice(Double.valueOf(price))));
        TextView textView2 = (TextView) productViewHolder2.binding.offerPriceTextView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "viewBinding.offerPriceTextView");
        String string = context3.getString(R.string.for_y, "");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.for_y,\"\")");
        // First the fixed part of the for_y template, obtained by formatting it with an empty
        // argument, is passed to TextStyler.resizeSubstring with 12. Then the currency symbol is
        // passed with 14.
        TextStyler.resizeSubstring(textView2, string, 12);
        TextView textView3 = (TextView) productViewHolder2.binding.offerPriceTextView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "viewBinding.offerPriceTextView");
        TextStyler.resizeSubstring(textView3, AppUtils.currencySymbol(), 14);
        // The add button and the card get different listeners. The button uses ConfirmClickAction,
        // while a tap elsewhere on the card runs ActionClickListener case 4, which calls the
        // holder's onItemClick with this product.
        productViewHolder2.binding.addButton.setOnClickListener(new ConfirmClickAction(product, 4));
        ((CardView) productViewHolder2.binding.cardView).setOnClickListener(new ActionClickListener(productViewHolder2, product, 4));
    }
}
