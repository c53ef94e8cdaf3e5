/*
 * Receives the result of adding a product to a shopping list as a nullable error string and shows
 * one toast: the localized success text when there is no error, the failure text with the error
 * when there is one.
 */
package app.callbacks;


import com.caltanor.core.activities.ProductDetailActivity;

import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

/**
 * Tells whether the product went into the chosen shopping list; the error text is shown in
 * brackets.
 */
public final class ProductListAddedCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ProductDetailActivity activity;

    public ProductListAddedCallback(ProductDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1) {
        // Any argument that is neither a String nor null makes this cast throw.
        String error = (String) o1;
        String message = error == null
                ? activity.getString(R.string.product_added_to_list)
                : "Ocorreram erros ao adicionar o produto à lista (" + error + ")";
        AppUtils.showToast(activity, message);
        return kotlin.Unit.INSTANCE;
    }
}
