/*
 * Opens the product detail screen for a mix tapped on the search screen. The mix and its list
 * position are passed along as intent extras.
 */
package app.callbacks;

import android.content.Intent;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.ProductsSearchActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;

public final class SearchProductOpener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final ProductsSearchActivity activity;

    public SearchProductOpener(ProductsSearchActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object mixValue, Object positionValue) {
        Mix mix = (Mix) mixValue;
        // The position arrives boxed as a Number and is unboxed before the mix null check runs.
        int position = ((Number) positionValue).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mix, "mix");
        ProductsSearchActivity activity = this.activity;
        // The detail screen always receives Category's default here, whatever the mix, along with
        // origin SEARCHING. The extras are keyed "mix", "position", "category" and "origin".
        Category category = Category.Companion.getDefault();
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("mix", mix);
        intent.putExtra("position", position);
        intent.putExtra("category", category);
        intent.putExtra("origin", OrderItemOrigin.SEARCHING);
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }

}
