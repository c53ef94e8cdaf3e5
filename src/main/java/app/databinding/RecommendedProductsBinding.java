/*
 * Holds the bottom sheet's list and buttons, or the orders list, depending on which constructor
 * built it. Each constructor sets only its own fields, so those of the other stay null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/**
 * Views of recommended_products_bottom_sheet (made by bind). ordersRecyclerView belongs to the
 * orders screen's layout, which fills it itself.
 */
public final class RecommendedProductsBinding implements ViewBinding {
    /**
     * Fields are not final because neither constructor sets them all; callers must use only the
     * fields their constructor filled.
     */
    public View root;
    public RecyclerView productsRecyclerView;
    public View closeButton;
    public Button cartButton;
    public RecyclerView ordersRecyclerView;

    public RecommendedProductsBinding(View root, RecyclerView productsRecyclerView, View closeButton, Button cartButton) {
        this.root = root;
        this.productsRecyclerView = productsRecyclerView;
        this.closeButton = closeButton;
        this.cartButton = cartButton;
    }

    /**
     * Sets only root and ordersRecyclerView; productsRecyclerView, closeButton and cartButton stay
     * null in a binding made this way.
     */
    public RecommendedProductsBinding(View root, RecyclerView ordersRecyclerView) {
        this.root = root;
        this.ordersRecyclerView = ordersRecyclerView;
    }

    /** Binds a recommended_products_bottom_sheet inflated earlier. */
    public static RecommendedProductsBinding bind(View view) {
        // Each findViewById searches the given view's tree; an id absent from that tree gives a
        // null field, and nothing here checks for it.
        return new RecommendedProductsBinding(view, view.findViewById(R.id.productsRecyclerView),
                view.findViewById(R.id.closeButton), view.findViewById(R.id.cartButton));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
