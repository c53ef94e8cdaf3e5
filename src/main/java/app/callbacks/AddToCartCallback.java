/*
 * A Kotlin no-argument lambda written as a class. invoke asks the product screen to refresh its
 * cart views and returns Unit, so it can be passed wherever a () -> Unit is expected.
 */
package app.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Runs once the amount typed on the product screen is in the cart: the screen shows the new amount
 * and totals.
 */
public final class AddToCartCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ProductDetailActivity activity;

    public AddToCartCallback(ProductDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke() {
        activity.updateCartViews();
        return kotlin.Unit.INSTANCE;
    }
}
