package products.impulse;

import com.caltanor.core.products.model.Mix;

/**
 * Item click handler that takes a Mix and its position as a Number, then opens the detail screen
 * for that product.
 */
public final class MixItemClickAction extends cf.i_2 implements bf.p {
  public final ProductFragment owner;

  public MixItemClickAction(ProductFragment  productFrag) {
    super(2);
    this.owner = productFrag;
  }

  @Override
  public final Object d(Object object, Object object2) {
    Mix mix = (Mix) object;
    int i = ((Number) object2).intValue();
    n8.e_2.m(mix, "product");
    owner.openProductDetail(mix, i);
    return re.j.a;
  }
}
