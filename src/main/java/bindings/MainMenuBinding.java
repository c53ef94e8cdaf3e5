package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of main_menu_recycler_item (kind 1), one entry of the main menu. */
public final class MainMenuBinding implements ViewBinding {
    public final View root;
    public final View arrowImageView;
    public final View iconImageView;
    public final View subTitleTextView;
    public final View titleTextView;
    public final int kind;

    public MainMenuBinding(View root, View arrowImageView, View iconImageView, View subTitleTextView, View titleTextView,
            int kind) {
        this.root = root;
        this.arrowImageView = arrowImageView;
        this.iconImageView = iconImageView;
        this.subTitleTextView = subTitleTextView;
        this.titleTextView = titleTextView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
