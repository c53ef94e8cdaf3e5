package app.adapters;

import android.view.View;

import com.caltanor.core.products.model.Mix;

import kotlin.jvm.functions.Function2;

/**
 * ProductMixClickListener under the name ProductAdapter2 gives it: a tile tap reports the mix and
 * the tile's position.
 */
public final class MixClickListener implements View.OnClickListener {
    private final ProductMixClickListener listener;

    public MixClickListener(Function2 callback, Mix mix, ProductViewHolder3 holder) {
        this.listener = new ProductMixClickListener(callback, mix, holder);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
