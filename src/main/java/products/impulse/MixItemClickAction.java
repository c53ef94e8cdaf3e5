/*
 * A two-argument Kotlin function that receives a Mix and a Number position, reduces the position
 * to an int, and opens the product detail screen for that entry through the owning
 * ProductFragment.
 */
package products.impulse;

import com.caltanor.core.products.model.Mix;

public final class MixItemClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
  public final ProductFragment owner;

  public MixItemClickAction(ProductFragment  productFrag) {
    super(2);
    this.owner = productFrag;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    Mix mix = (Mix) object;
    int i = ((Number) object2).intValue();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mix, "product");
    owner.openProductDetail(mix, i);
    return kotlin.Unit.INSTANCE;
  }
}
