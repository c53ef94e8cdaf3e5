/*
 * A ViewBinding reused by several layouts. The constructor stores the root and kind, puts the two
 * given views into the fields that match the kind, and leaves the other fields null. All fields
 * are public and non-final, so callers can fill more of them, such as productList, after
 * construction.
 */
package layouts;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Merged binding of layouts that hold two views, a and b, chosen by kind:
 * 5, banner_view_pager_item (bannerImageView, publicityContainer);
 * 6, item_list_lista_keys, one shopping list (deleteButton, listNameTextView; the root is rootLayout);
 * 7, a delivery schedule card (cardView, scheduleButton).
 * productList belongs to the products screen's layout, which fills it itself.
 */
public final class ProductListBinding implements ViewBinding {
    public static final int KIND_BANNER = 5;
    public static final int KIND_LIST = 6;
    public static final int KIND_SCHEDULE = 7;

    public View root;
    public int kind;
    public View bannerImageView;
    public View publicityContainer;
    public View rootLayout;
    public View deleteButton;
    public View listNameTextView;
    public View cardView;
    public View scheduleButton;
    public View productList;

    public ProductListBinding(View root, View a, View b, int kind) {
        this.root = root;
        this.kind = kind;
        // Only kind 6 also sets rootLayout, and it sets it to the root itself. Kinds other than 5,
        // 6 and 7, such as 0, set no view field, which is how a binding that carries only
        // productList is made.
        switch (kind) {
            case KIND_BANNER:
                this.bannerImageView = a;
                this.publicityContainer = b;
                break;
            case KIND_LIST:
                this.rootLayout = root;
                this.deleteButton = a;
                this.listNameTextView = b;
                break;
            case KIND_SCHEDULE:
                this.cardView = a;
                this.scheduleButton = b;
                break;
            default:
                break;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
