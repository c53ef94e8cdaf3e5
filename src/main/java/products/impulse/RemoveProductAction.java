package products.impulse;

import com.caltanor.core.products.model.Product;

public final class RemoveProductAction extends cf.i_2 implements bf.l_2 {
  public final ProductFragment owner;

  public RemoveProductAction(ProductFragment productFragment) {
    super(1);
    this.owner = productFragment;
  }

  /**
   * Forwards to removeFromCart, which shows a toast and removes nothing until the cart has loaded.
   */
  @Override
  public final Object g(Object object) {
    Product product = (Product) object;
    n8.e_2.m(product, "it");
    owner.removeFromCart(product);

    return re.j.a;
  }
}
