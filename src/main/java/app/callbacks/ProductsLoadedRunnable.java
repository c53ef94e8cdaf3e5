/*
 * Applies a loaded product list to ProductDetailActivity's mixes. Each product becomes a Mix of
 * its id and its name from AppUtils.toMixName, the activity's mixes list is replaced in place, and
 * the product list adapter is told to redraw. With an error or a null list nothing changes.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ProductDetailBinding;
import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

public final class ProductsLoadedRunnable implements Runnable {
    public final String $error;
    public final List<Product> $products;
    public final ProductDetailActivity $activity;

    public ProductsLoadedRunnable(String str, List list, ProductDetailActivity productDetailActivity) {
        this.$error = str;
        this.$products = list;
        this.$activity = productDetailActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str = this.$error;
        List<Product> list = this.$products;
        ProductDetailActivity productDetailActivity = this.$activity;
        Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
        if (str == null && list != null) {
            // The new list is built fully before mixes is cleared, so a failure while mapping
            // leaves the old mixes intact.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Product product : list) {
                arrayList.add(new Mix(product.getId(), AppUtils.toMixName(product)));
            }
            productDetailActivity.mixes.clear();
            productDetailActivity.mixes.addAll(arrayList);
            ProductDetailBinding productDetailBinding = productDetailActivity.binding;
            if (productDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView.Adapter adapter = productDetailBinding.productList.getAdapter();
            if (adapter != null) {
                // The whole list is redrawn because items may have been added, removed or changed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
