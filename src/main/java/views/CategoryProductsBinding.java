/*
 * A hand-built view binding that keeps three views given by the caller and looks nothing up
 * itself; getRoot hands back the first of them.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of a category's product list that the order observer fills. */
public final class CategoryProductsBinding implements ViewBinding {
    public final View root;
    public final View productsRecyclerView;
    public final View emptyText;

    public CategoryProductsBinding(View root, View productsRecyclerView, View emptyText) {
        this.root = root;
        this.productsRecyclerView = productsRecyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
