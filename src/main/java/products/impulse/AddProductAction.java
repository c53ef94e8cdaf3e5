package products.impulse;

import analytics.ProductAnalytics;

import com.caltanor.core.products.model.Product;

public final class AddProductAction extends cf.i_2 implements bf.l_2 {
  public final ProductFragment owner;

  public AddProductAction(ProductFragment productFragment) {
    super(1);
    this.owner = productFragment;
  }

  /**
   * Adds the product, then records analytics with the fragment's k0(), even when the cart was not
   * loaded and nothing was added.
   */
  @Override
  public final Object g(Object object) {
    Product product = (Product) object;
    n8.e_2.m(product, "it");
    owner.addToCart(product);
    ProductAnalytics.instance.track(owner.k0(), product);

    return re.j.a;
  }
}
