/*
 * Forwards a click on a product mix to a two-argument callback, together with a position that
 * depends on the mix size.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Mix;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ProductMixClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final Mix mix;
    public final ProductViewHolder3 productAdapter;

    public ProductMixClickListener(Function2 binaryCallback, Mix mix, ProductViewHolder3 productAdapter) {
        this.callback = binaryCallback;
        this.mix = mix;
        this.productAdapter = productAdapter;
    }

    @Override
    public final void onClick(View view) {
        Function2 binaryCallback = this.callback;
        Mix mix = this.mix;
        RecyclerView.ViewHolder holder = this.productAdapter;
        Intrinsics.checkNotNullParameter(mix, "$mix");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (binaryCallback != null) {
            // A mix with more than one product passes the holder's adapter position, for example
            // 4, and a single-product mix always passes 0. getAdapterPosition can return
            // RecyclerView.NO_POSITION once the holder is unbound. A null callback makes the click
            // do nothing.
            binaryCallback.invoke(mix, mix.getProducts().size() > 1 ? holder.getAdapterPosition() : 0);
        }
    }
}
