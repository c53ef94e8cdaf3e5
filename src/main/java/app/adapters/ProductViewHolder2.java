/*
 * Holder for an offer card, passing the card view and click callback to SimpleProductViewHolder
 * and keeping the binding so setOriginalPrice can write the original price text.
 */
package app.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Product;

import application.App;
import kotlin.jvm.functions.Function1;
import adapters.SimpleProductViewHolder;
import databinding.OfferCardBinding;
import formatting.Formatters;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import viewutils.ViewUtils;

public final class ProductViewHolder2 extends SimpleProductViewHolder {

    public final OfferCardBinding binding;
    public static final int defaultViewType = 0;


    /**
     * The first write shows "De" and the price in originalPriceTextView; the second strikes that
     * price through. A null from formatPrice strikes nothing.
     */
    public void setOriginalPrice(double price) {
        // The context comes from App.contextProvider, not from the card's view.
        Context context = App.contextProvider.getContext();
        ((TextView) this.binding.originalPriceTextView).setText(context.getString(R.string.by_x, Formatters.formatPrice(Double.valueOf(price))));

        TextView originalPriceTextView = (TextView) this.binding.originalPriceTextView;
        String formatPrice = Formatters.formatPrice(price);
        // A null result from formatPrice is turned into an empty string before ViewUtils.setText
        // gets it.
        ViewUtils.setText(originalPriceTextView, formatPrice == null ? "" : formatPrice);
    }

    public ProductViewHolder2(OfferCardBinding binding, Function1<? super Product, Unit> onItemClick) {
        // The card view is cast to CardView for the superclass, and the binding is stored after
        // super because Java requires super to run first.
        super((CardView) binding.cardView, onItemClick);
        this.binding = binding;
    }
}
