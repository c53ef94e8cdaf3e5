/*
 * Called with the loaded mixes and an error. It first closes the shared loading dialog, then
 * either opens the recommendations sheet or calls the checkout callback directly.
 */
package app.callbacks;

import android.app.Dialog;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.model.impulse.ImpulseRecommendation;
import com.caltanor.core.products.model.Mix;

import java.util.List;

import app.impulse.ui.RecommendedProductsSheet;
import dialogs.AppDialogs;

/**
 * The recommended products before checkout, as mixes: when there are some, the cart shows them in
 * a sheet whose cart button goes on to checkout (callback); otherwise checkout goes on at once.
 */
public final class ImpulseRecommendationsResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final List<ImpulseRecommendation> recommendations;
    public final List<ImpulseRecommendation> ads;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final CartActivity activity;

    public ImpulseRecommendationsResultHandler(List<ImpulseRecommendation> recommendations, List<ImpulseRecommendation> ads,
            kotlin.jvm.functions.Function0<kotlin.Unit> callback, CartActivity activity) {
        super(2);
        this.recommendations = recommendations;
        this.ads = ads;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Unchecked cast: the first argument must be a list of Mix, or null.
        List<Mix> mixes = (List<Mix>) o1;
        Dialog loadingDialog = AppDialogs.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Any error, a null or empty list, or a finishing activity skips the sheet. For example,
        // an empty list with no error calls the callback at once.
        if (o2 == null && mixes != null && !mixes.isEmpty() && !activity.isFinishing()) {
            // The raw recommendations and ads go into the sheet along with the mixes, and the same
            // callback becomes the sheet's way to continue.
            new RecommendedProductsSheet(mixes, recommendations, ads, callback)
                    .show(activity.getSupportFragmentManager(), "RECOMMENDED PRODUCTS");
        } else {
            callback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
