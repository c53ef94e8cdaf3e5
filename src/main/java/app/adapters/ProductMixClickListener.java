package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Mix;

import functions.BinaryCallback;
import runtime.Intrinsics;

/**
 * Click handler for a product mix that reports the mix and a value read from the holder to the
 * callback.
 */
public final class ProductMixClickListener implements View.OnClickListener {
    public final BinaryCallback callback;
    public final Mix mix;
    public final ProductAdapter productAdapter;

    public ProductMixClickListener(BinaryCallback binaryCallback, Mix mix, ProductAdapter productAdapter) {
        this.callback = binaryCallback;
        this.mix = mix;
        this.productAdapter = productAdapter;
    }

    @Override
    public final void onClick(View view) {
        BinaryCallback binaryCallback = this.callback;
        Mix mix = this.mix;
        RecyclerView.ViewHolder holder = this.productAdapter;
        Intrinsics.m(mix, "$mix");
        Intrinsics.m(holder, "this$0");
        if (binaryCallback != null) {
            // A mix with one product or fewer always reports 0; only larger mixes read f() from
            // the holder.
            binaryCallback.invoke(mix, mix.getProducts().size() > 1 ? holder.f() : 0);
        }
    }
}
