/*
 * The items list mirrors CartManager and also backs the adapter. Every cart change goes through
 * CartManager first, then refreshCart copies the items again, redraws all the cards and updates
 * the total. ProductCardAdapter gets four callbacks: open, remove, add and a typed amount.
 * saveAsList needs a stored phone number and asks for one first, and onPhoneNumberConfirmed
 * retries it. checkout joins the product ids into a recommendations request, and CartSaveCallback
 * receives the follow-up that opens the information step.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;
import com.github.kittinunf.fuel.core.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.AppConfig;
import app.adapters.ProductCardAdapter;
import app.callbacks.CartSaveCallback;
import app.callbacks.SaveListResultHandler;
import app.cart.CartManager;
import app.impulse.ui.LoadingDialog;
import app.network.DigitsUtil;
import app.network.RequestSender;
import app.session.ActivityRouter;
import application.App;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import crm.Crm;
import dialogs.AppDialogs;
import kotlin.Pair;
import kotlin.Unit;
import utils.AppUtils;

/**
 * The cart: its products as cards whose amounts can be changed, the total, saving the cart as a
 * shopping list, and checkout, which first offers the products recommended for this cart.
 */
public final class CartActivity extends BaseActivity {
    /** What the cards show: the cart's products, read again by refreshCartItems. */
    public final List<Product> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView totalTextView;
    public TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity);
        recyclerView = findViewById(R.id.cartRecyclerView);
        totalTextView = findViewById(R.id.totalTextView);
        emptyTextView = findViewById(R.id.emptyTextView);
        // With no item animator, the full-list redraws after every change happen without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProductCardAdapter(items,
                product -> {
                    openProduct(product);
                    return Unit.INSTANCE;
                },
                product -> {
                    // Remove and add both change CartManager first; refreshCart then reads the
                    // cart again, so items matches the cart after each tap.
                    CartManager.getInstance().removeProduct(product);
                    refreshCart();
                    return Unit.INSTANCE;
                },
                product -> {
                    CartManager.getInstance().addProduct(product, this, null, null, null, null);
                    refreshCart();
                    return Unit.INSTANCE;
                },
                (product, amount, field) -> {
                    // Only a whole number changes the cart; 0 takes the product out.
                    if (amount != null && amount != CartManager.getInstance().amountOf(product)) {
                        CartManager.getInstance().changeAmount(product, amount, true, this, null, null);
                        // The refresh is posted, so it runs after this callback returns rather
                        // than while the card that reported the amount is still handling its
                        // input.
                        recyclerView.post(this::refreshCart);
                    }
                    return Unit.INSTANCE;
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up cart changes made on other screens.
        refreshCart();
    }

    private void refreshCart() {
        refreshCartItems();
        refreshCartTotal();
    }

    public void refreshCartItems() {
        items.clear();
        items.addAll(CartManager.getInstance().getItems());
        // Every card is redrawn, not just the one that changed.
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyTextView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refreshCartTotal() {
        totalTextView.setText(AppUtils.formatPrice(CartManager.getInstance().total()));
    }

    private void openProduct(Product product) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The product opens as a one-product mix at position 0 of the default category, with
        // SEE_MORE as its origin.
        intent.putExtra("mix", new Mix(product.getId(), AppUtils.toMixName(product)));
        intent.putExtra("position", 0);
        intent.putExtra("category", Category.Companion.getDefault());
        intent.putExtra("origin", OrderItemOrigin.SEE_MORE);
        startActivity(intent);
    }

    /** Asks for the name of the new list; the cart's products go into it, with their amounts. */
    public void saveAsList(View view) {
        if (items.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.empty_cart));
            return;
        }
        // Without a stored main phone number the flow asks for one first, and
        // onPhoneNumberConfirmed then calls this method again.
        if (App.preferences().getString("MAIN_PHONE_NUMBER").isEmpty()) {
            askPhoneNumber();
            return;
        }
        AppDialogs.showInputDialog(this, getString(R.string.save_cart_as_list), getString(R.string.list_name_hint), null, name -> {
            List<Object> listItems = new ArrayList<>();
            for (Product product : items) {
                Map<String, Object> item = new HashMap<>();
                item.put("product_id", product.getId());
                // The amounts come from the products in items, so they reflect the cart as of the
                // last refresh.
                item.put("amount", product.getAmountInCart());
                listItems.add(item);
            }
            // The phone number is sent as digits only.
            String phone = DigitsUtil.onlyDigits(App.preferences().getString("MAIN_PHONE_NUMBER"));
            // A null name becomes empty and any other name is trimmed, so "  Weekly " is saved as
            // "Weekly".
            ApiClient.service().addProductToList(ActivityRouter.currentMarketId(), 0, name == null ? "" : name.trim(), phone, listItems, null, false,
                    new SaveListResultHandler(this));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPhoneNumberConfirmed(String phoneNumber) {
        // saveAsList never reads its view argument, so passing null is enough.
        saveAsList(null);
    }

    /**
     * Asks the recommendations service for products that go with the cart; CartSaveCallback shows
     * them before checkout goes on, or goes on at once.
     */
    public void checkout(View view) {
        if (items.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.empty_cart));
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        StringBuilder productIds = new StringBuilder();
        for (Product product : items) {
            // The ids are joined with commas and no leading comma: ids 12, 7 and 30 give
            // "12,7,30". This uses getProductId, not the getId used elsewhere in this class.
            productIds.append(productIds.length() == 0 ? "" : ",").append(product.getProductId());
        }
        List<Pair<String, Object>> headers = new ArrayList<>();
        // name=cart goes first, then every CRM impulse header is copied, with its String value
        // widened to Object.
        headers.add(new Pair<>("name", "cart"));
        for (Pair<String, String> header : Crm.INSTANCE.impulseHeaders()) {
            headers.add(new Pair<>(header.getFirst(), header.getSecond()));
        }
        // Example: a recommendations url R and the ids above give
        // R/v0/pages/recommendations?productIds=12,7,30.
        Request request = DigitsUtil.buildRequest(AppConfig.getInstance().settings.recommendationsUrl
                + "/v0/pages/recommendations?productIds=" + productIds, null, headers);
        // The device id goes in the x-user-id header. CartSaveCallback gets this activity and the
        // step that opens InformationActivity.
        RequestSender.fetch(request.header("x-user-id", App.uniqueDeviceId()), new CartSaveCallback(this, () -> {
            startActivity(new Intent(this, InformationActivity.class));
            return Unit.INSTANCE;
        }));
    }

    public void back(View view) {
        onBackPressed();
    }
}
