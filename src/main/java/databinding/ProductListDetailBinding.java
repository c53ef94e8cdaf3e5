/*
 * Holds the views of a single shopping list's screen. The back and refresh controls, toolbar and
 * app bar sit in typed final fields, and three more views sit in generic ones. Everything arrives
 * through the constructor, which takes those three with their real types but stores them only as
 * View. getRoot returns the relative-layout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of product_list_detail_activity, one shopping list. Built the merged way, with a kind (3,
 * the only one); the screen reads the last-update label as e, the item list as f and the list name as g.
 */
public final class ProductListDetailBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageButton backInfoGerais;
    public final ImageView buttonRefreshLD;
    public final Toolbar toolbar;
    public final AppBarLayout toolbarLayout;
    public final int kind;
    public View e;
    public View f;
    public View g;

    public ProductListDetailBinding(RelativeLayout root, ImageButton backInfoGerais, ImageView buttonRefreshLD,
            TextView lastUpdatedAtTextView, RecyclerView listItemsRecyclerView, TextView listNameTextView, Toolbar toolbar,
            AppBarLayout toolbarLayout, int kind) {
        this.root = root;
        this.backInfoGerais = backInfoGerais;
        this.buttonRefreshLD = buttonRefreshLD;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.kind = kind;
        // e, f and g are plain non-final View fields, so code reading them must cast back to
        // TextView or RecyclerView, and any caller can replace them after construction.
        this.e = lastUpdatedAtTextView;
        this.f = listItemsRecyclerView;
        this.g = listNameTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
