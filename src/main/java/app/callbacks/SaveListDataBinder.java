/*
 * Creates a new shopping list from the product detail screen. When the dialog's save button is
 * pressed, it takes the trimmed name, the product on the pager's current page and the stored main
 * phone number. It then asks the API to put that one product into a new list and reports the
 * result through ProductListAddedCallback.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.network.DigitsUtil;
import app.session.PreferenceStore;

/**
 * The save button of the new-list dialog: creates a list with the typed name holding the product
 * of the current page (at least one unit), for the customer's phone number. kind is 1, the only
 * use.
 */
public final class SaveListDataBinder implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final ProductDetailActivity activity;
    public final PreferenceStore preferences;
    public final int kind;

    public SaveListDataBinder(EditText nameInput, ProductDetailActivity activity, PreferenceStore preferences, int kind) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = nameInput.getText().toString().trim();
        // The pager's current page number indexes into products, so the pages and the products
        // list must stay in the same order.
        Product product = activity.products.get(activity.binding.viewPager.getCurrentItem());
        Map<String, Object> item = new HashMap<>();
        item.put("product_id", product.getId());
        // A product not in the cart (amount 0) is saved with 1; a product with 3 in the cart is
        // saved with 3.
        item.put("amount", Math.max(product.getAmountInCart(), 1));
        List<Object> items = Collections.singletonList(item);
        // The phone comes from the MAIN_PHONE_NUMBER preference, not from the profile.
        String phone = DigitsUtil.onlyDigits(preferences.getString("MAIN_PHONE_NUMBER"));
        // List id 0 creates the list.
        ApiClient.service().addProductToList(activity.marketId(), 0, name, phone, items, null, false,
                new ProductListAddedCallback(activity));
    }
}
