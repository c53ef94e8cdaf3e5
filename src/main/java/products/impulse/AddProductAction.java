/*
 * Adapts a ProductFragment to a one-argument Kotlin function that takes a Product, adds it to the
 * cart through the fragment, and then reports the add-to-cart event to ProductAnalytics, returning
 * Unit.
 */
package products.impulse;

import analytics.ProductAnalytics;

import com.caltanor.core.products.model.Product;

public final class AddProductAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ProductFragment owner;

  public AddProductAction(ProductFragment productFragment) {
    super(1);
    this.owner = productFragment;
  }

  @Override
  public final Object invoke(Object object) {
    Product product = (Product) object;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "it");
    owner.addToCart(product);
    ProductAnalytics.trackAddToCart(owner.requireActivity(), product);

    return kotlin.Unit.INSTANCE;
  }
}
