/*
 * Opens ClubOffersDetailActivity for a tapped club product, passing it as the PRODUCT extra.
 * Offers open the same detail screen, and the extra's key tells the two apart.
 */
package app.crm;

import android.content.Intent;

import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.products.model.Product;

/** Opens a club-priced product's detail from the club products list. */
public final class ProductClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ClubOffersFragment fragment;

    public ProductClickListener(ClubOffersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object product) {
        // A fragment that is no longer attached has no activity, so the tap is ignored and no
        // intent is built.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), ClubOffersDetailActivity.class);
            intent.putExtra(ClubOffersDetailActivity.PRODUCT, (Product) product);
            fragment.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
