/*
 * A one-argument Kotlin function that casts its argument to a Product, rejects null, and asks the
 * owning ProductFragment to remove it from the cart, returning Unit. It makes no analytics call.
 */
package products.impulse;

import com.caltanor.core.products.model.Product;

public final class RemoveProductAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final ProductFragment owner;

  public RemoveProductAction(ProductFragment productFragment) {
    super(1);
    this.owner = productFragment;
  }

  @Override
  public final Object invoke(Object object) {
    Product product = (Product) object;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "it");
    owner.removeFromCart(product);

    return kotlin.Unit.INSTANCE;
  }
}
