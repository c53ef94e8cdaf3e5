/*
 * Dialog click listener with three behaviors chosen by type, where first and second are cast to
 * different types in each branch. With 0 it adds the product on the current pager page of
 * ProductDetailActivity to the shopping list picked in the dialog. With 1 it passes the chosen
 * index and item to a Function2, and any other value passes an EditText's text to a Function1.
 * Null functions are skipped.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;

import api.ApiClient;
import network.ApiService;
import application.App;
import app.databinding.ProductDetailBinding;
import app.network.DigitsUtil;
import utils.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class ListItemClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ListItemClickListener(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                List list = (List) this.first;
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.second;
                // The click index i selects the list, so the dialog's items must be in the same
                // order as this list.
                ProductList productList = (ProductList) list.get(i);
                int id = productList.getId();
                String name = productList.getName();
                String ownerName = productDetailActivity.getOwnerName();
                // The stored main phone number is reduced to digits before the request.
                String phoneNumber = DigitsUtil.onlyDigits(App.contextProvider.getPreferenceStore().getString("MAIN_PHONE_NUMBER"));
                ArrayList products = productDetailActivity.products;
                ProductDetailBinding binding = productDetailActivity.binding;
                Product product = (Product) products.get(binding.productPager.getCurrentItem());
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("product_id", product.getId());
                // The amount is the quantity in the cart but at least 1: a product with 0 in the
                // cart is added with 1, and one with 3 keeps 3.
                pairs[1] = new Pair<>("amount", Integer.valueOf(Math.max(product.getAmountInCart(), 1)));
                List items = kotlin.collections.CollectionsKt.listOf(kotlin.collections.MapsKt.mapOf(pairs));
                // The request sends a single-item list of product id and amount, and
                // ProductListAddedCallback handles the reply for the activity.
                ApiService.DefaultImpls.addProductToList$default(ApiClient.reminderServiceLocator.getApiService(), ownerName, id, name, phoneNumber, items, null, false, new ProductListAddedCallback(productDetailActivity), 96, null);
                return;
            case 1:
                Function2 function2 = (Function2) this.second;
                List list2 = (List) this.first;
                if (function2 != null) {
                    function2.invoke(Integer.valueOf(i), list2.get(i));
                    return;
                }
                return;
            default:
                EditText editText = (EditText) this.first;
                Function1 function1 = (Function1) this.second;
                String obj = editText.getText().toString();
                if (function1 != null) {
                    function1.invoke(obj);
                    return;
                }
                return;
        }
    }
}
