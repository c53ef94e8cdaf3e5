/*
 * Keeps the search screen's root and its list view so callbacks can fill the list without
 * searching the hierarchy.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of the product search screen that its callbacks fill. */
public final class ProductsSearchBinding implements ViewBinding {
    public final View root;
    public final View recyclerView;

    public ProductsSearchBinding(View root, View recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
