/*
 * Shows the cart used while a placed order is being changed and lets the customer add to it, check
 * out or give up. Every change goes through CartManager: refresh() copies its items into the list,
 * redraws the list and rewrites the total, and it runs on each resume and after each add or remove
 * in the list. Cancelling clears CartManager's editing order and then its cart, so later screens
 * treat the cart as a normal one. Checkout needs at least one product and hands over to
 * InformationActivity, which starts the remaining checkout steps.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.Order;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ProductCardAdapter;
import app.callbacks.DialogButtonListener;
import app.callbacks.FocusChangeHandler;
import app.callbacks.LayoutChangeListener;
import app.cart.CartManager;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import utils.AppUtils;

/**
 * The cart of a placed order being changed (CartManager.editingOrder): its products, a search field
 * that opens product search to add more, checkout to add them to the order, and giving up the change.
 */
public final class OrderEditingCheckoutActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    /** The search field; LayoutChangeListener keeps its cursor at the end. */
    public EditText editText;
    /**
     * A copy of CartManager's items and the adapter's backing list; refresh() refills it, and
     * nothing else changes it.
     */
    public final List<Product> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView totalTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_editing_checkout_activity);
        Order order = CartManager.getEditingOrder();
        TextView titleTextView = findViewById(R.id.titleTextView);
        // With no editing order, the title's placeholder gets an empty string instead of a number.
        titleTextView.setText(getString(R.string.editing_order, order == null ? "" : order.getNumber()));
        editText = findViewById(R.id.searchEditText);
        editText.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        editText.addOnLayoutChangeListener(new LayoutChangeListener(this));
        totalTextView = findViewById(R.id.totalTextView);
        recyclerView = findViewById(R.id.itemsRecyclerView);
        // With no item animator, the full redraws after each change happen without item
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's third argument removes a product from the cart and the fourth adds one;
        // both call refresh() so the list and the total follow the cart.
        recyclerView.setAdapter(new ProductCardAdapter(items, null,
                product -> {
                    CartManager.getInstance().removeProduct(product);
                    refresh();
                    return Unit.INSTANCE;
                },
                product -> {
                    CartManager.getInstance().addProduct(product, this, null, null, null, null);
                    refresh();
                    return Unit.INSTANCE;
                },
                null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up products added meanwhile, for example by
        // ProductsSearchActivity.selectProduct, which adds to CartManager and finishes.
        refresh();
    }

    private void refresh() {
        items.clear();
        items.addAll(CartManager.getInstance().getItems());
        // The whole list was replaced, so the adapter is told that all of it changed rather than
        // given single positions.
        recyclerView.getAdapter().notifyDataSetChanged();
        totalTextView.setText(AppUtils.formatPrice(CartManager.getInstance().total()));
    }

    /** Gives up changing the order: the order is left as it was placed and its cart is emptied. */
    public void cancelEditing(View view) {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.cancel_order_editing_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The editing order is cleared before the cart is emptied; with it null,
                    // ProductsSearchActivity.openCart leads to CartActivity again.
                    CartManager.updateEditingOrder(null);
                    CartManager.getInstance().clear();
                    finish();
                })
                .setNegativeButton(R.string.cancelar, DialogButtonListener.CANCEL_CLICK)
                .show();
    }

    /** The products added go through the checkout steps, and join the order at the last one. */
    public void checkout(View view) {
        // The check uses the copy from the last refresh(), which matches the cart because every
        // change here refreshes.
        if (items.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.empty_cart));
            return;
        }
        // The editing order stays set, so OrderFinalizationActivity later updates that order
        // instead of creating a new one.
        startActivity(new Intent(this, InformationActivity.class));
    }

    public void back(View view) {
        onBackPressed();
    }
}
