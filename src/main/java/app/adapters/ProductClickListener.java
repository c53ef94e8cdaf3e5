/*
 * Click listener shared by a product row's buttons: type 0 forwards the product to the holder's
 * onProductClick, and any other type forwards it to onAddClick and then refreshes the holder's
 * amount state.
 */
package app.adapters;

import android.view.View;

import com.caltanor.core.products.model.Product;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductViewHolder3 holder;
    public final Product product;
    /**
     * Chooses the branch in onClick; ProductAdapter2 passes 0 for the list add button and 1 for
     * the grid add button.
     */
    public final int type;

    public ProductClickListener(ProductViewHolder3 productViewHolder, Product product, int i) {
        this.type = i;
        this.holder = productViewHolder;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ProductViewHolder3 productViewHolder = this.holder;
            Product product = this.product;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
            kotlin.jvm.functions.Function1<Product, kotlin.Unit> callback = productViewHolder.onProductClick;
            // A missing callback is skipped rather than failing the click.
            if (callback != null) {
                callback.invoke(product);
            }
        } else {
            ProductViewHolder3 productViewHolder = this.holder;
            Product product = this.product;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productViewHolder, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
            kotlin.jvm.functions.Function1<Product, kotlin.Unit> callback = productViewHolder.onAddClick;
            if (callback != null) {
                callback.invoke(product);
            }
            // Runs after the add callback so the row reflects any amount change that callback
            // made.
            ProductViewHolder3.updateAmountState(productViewHolder, product);
        }
    }
}
