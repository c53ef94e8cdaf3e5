/*
 * Searches the current market's products and shows each result as its own mix in a three-column
 * grid. The add action is chosen once at creation: with an order being edited,
 * ProductSelectionHandler; otherwise SearchProductAddHandler. In the editing case, selectProduct()
 * adds the product to CartManager and closes with RESULT_OK. Removal is handled here and keeps the
 * grid and the cart button's total in step with the cart. The barcode scanner runs for a result,
 * and only cancelled scans that name a failed code are reported.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.MixAdapter;
import app.adapters.ViewMode;
import app.callbacks.ProductSelectionHandler;
import app.callbacks.SearchProductAddHandler;
import app.callbacks.SearchProductOpener;
import app.cart.CartManager;
import app.databinding.ProductsSearchBinding;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

/**
 * Finds the market's products by the words typed, or by a scanned barcode. A result opens its
 * product or goes into the cart; while a placed order is being changed, adding a result selects
 * it for the order and goes back.
 */
public final class ProductsSearchActivity extends BaseActivity {
    public ProductsSearchBinding binding;
    /**
     * One mix per product found, used as MixAdapter's backing list.
     */
    public final List<Mix> mixes = new ArrayList<>();
    public EditText searchEditText;
    public Button cartButton;
    public TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so the binding can be built from its root before it
        // becomes the content view.
        View root = getLayoutInflater().inflate(R.layout.products_search_activity, null, false);
        binding = new ProductsSearchBinding(root, root.findViewById(R.id.recyclerView));
        setContentView(root);
        searchEditText = root.findViewById(R.id.searchEditText);
        cartButton = root.findViewById(R.id.cartButton);
        emptyTextView = root.findViewById(R.id.emptyTextView);

        // Decided once here: if the editing state changes while this screen is open, the add
        // handler stays the same.
        boolean selecting = CartManager.getEditingOrder() != null;
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // MixAdapter gets the opener, the add handler and the removal; a removal takes the product
        // out of the cart, redraws the whole grid and updates the total.
        recyclerView.setAdapter(new MixAdapter(mixes, ViewMode.GRID, Category.Companion.getDefault(),
                new SearchProductOpener(this),
                selecting ? new ProductSelectionHandler(this) : new SearchProductAddHandler(this),
                product -> {
                    CartManager.getInstance().removeProduct(product);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    updateCartViews();
                    return kotlin.Unit.INSTANCE;
                }));
        // Only the keyboard's search action runs a search; other actions return false and keep
        // their default handling.
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(view);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed on product or cart screens, so the total and the grid are
        // refreshed on each resume.
        updateCartViews();
        RecyclerView.Adapter adapter = ((RecyclerView) binding.recyclerView).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Asks the market for the products whose description has the typed words. */
    public void search(View view) {
        String words = searchEditText.getText().toString().trim();
        // An empty or all-space query sends nothing, and the earlier results stay.
        if (words.isEmpty()) {
            return;
        }
        ApiClient.service().searchProducts(ActivityRouter.currentMarketId(), words, (products, error) -> {
            // A null answer becomes an empty list, so the grid clears and the empty text shows,
            // with the error when there is one.
            showResults(products == null ? new ArrayList<>() : products, error);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Each product found is a mix of its own, as the grid shows mixes. */
    private void showResults(List<Product> products, String error) {
        mixes.clear();
        for (Product product : products) {
            // Each mix takes the product's id and the name from AppUtils.toMixName.
            mixes.add(new Mix(product.getId(), AppUtils.toMixName(product)));
        }
        ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
        emptyTextView.setVisibility(mixes.isEmpty() ? View.VISIBLE : View.GONE);
        // An error replaces the "no products found" text; the visibility above depends only on
        // whether anything was found.
        if (error != null) {
            emptyTextView.setText("Ocorreram erros ao buscar os produtos (" + error + ")");
        } else {
            emptyTextView.setText(R.string.no_products_found);
        }
    }

    /** The product chosen for the order being changed: it goes into the order and search closes. */
    public void selectProduct(Product product) {
        // After RESULT_OK and finish(), OrderEditingCheckoutActivity's onResume refresh shows the
        // added product.
        CartManager.getInstance().addProduct(product, this, null, null, null, null);
        setResult(RESULT_OK);
        finish();
    }

    public void updateCartViews() {
        cartButton.setText(AppUtils.formatPrice(CartManager.getInstance().total()));
    }

    public void scanBarcode(View view) {
        // The request code is how onActivityResult tells this result apart from others.
        startActivityForResult(new Intent(this, BarScannerActivity.class), BarScannerActivity.SCAN_REQUEST_CODE);
    }

    /** A scanned code the market does not sell is reported here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful scans and cancels without a "failed_barcode" extra show nothing here.
        if (requestCode == BarScannerActivity.SCAN_REQUEST_CODE && resultCode == RESULT_CANCELED
                && data != null && data.getStringExtra("failed_barcode") != null) {
            AppUtils.showToast(this, getString(R.string.barcode_not_found, data.getStringExtra("failed_barcode")));
        }
    }

    public void openCart(View view) {
        // With no editing order the normal cart opens; otherwise the editing checkout opens.
        startActivity(new Intent(this, CartManager.getEditingOrder() == null ? CartActivity.class : OrderEditingCheckoutActivity.class));
    }

    public void back(View view) {
        onBackPressed();
    }
}
