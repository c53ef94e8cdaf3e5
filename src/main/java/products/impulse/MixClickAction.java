package products.impulse;

import com.caltanor.core.products.model.Mix;

public final class MixClickAction extends cf.i_2 implements bf.p {
    public final HomeFragment fragment;

    public MixClickAction(HomeFragment homeFragment) {
        super(2);
        this.fragment = homeFragment;
    }

    @Override // bf.p
    public final Object d(Object first, Object second) {
        Mix mix = (Mix) first;
        int intValue = ((Number) second).intValue();
        n8.e_2.m(mix, "product");
        this.fragment.openProductDetail(mix, intValue);
        return re.j.a;
    }
}
