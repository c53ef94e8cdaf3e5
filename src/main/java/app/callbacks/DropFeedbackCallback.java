/*
 * Holds the dropped-on view and the screen. invoke refreshes the screen's cart views first, then
 * invalidates the view so it draws again with the new state.
 */
package app.callbacks;

import android.view.View;

import com.caltanor.core.activities.ProductDetailActivity;

/**
 * Runs once a product dropped on the product screen's cart button is in the cart: the screen shows
 * the new totals and the button is redrawn.
 */
public final class DropFeedbackCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final View view;
    public final ProductDetailActivity activity;

    public DropFeedbackCallback(View view, ProductDetailActivity activity) {
        super(0);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final kotlin.Unit invoke() {
        activity.updateCartViews();
        // invalidate only schedules a redraw for the next frame.
        view.invalidate();
        return kotlin.Unit.INSTANCE;
    }
}
