package products.impulse;

import com.caltanor.core.products.model.Product;

public final class ProductDetailAction extends cf.i_2 implements bf.l_2 {
    public final HomeFragment fragment;

    public ProductDetailAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override // bf.l_2
    public final Object g(Object value) {
        Product product = (Product) value;
        n8.e_2.m(product, "it");
        this.fragment.removeFromCart(product);
        return re.j.a;
    }
}
