/*
 * A ViewBinding shared by several row layouts. The constructor stores the root twice, as root and
 * as rootView, and assigns the two views a and b to differently named fields depending on kind.
 */
package items;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Merged binding of layouts that hold two views, a and b, chosen by kind:
 * 5, chat_market_recyclerview_item (primaryView the message, secondaryView its time);
 * 7, privacy_menu_recycler_item (iconImageView, titleTextView). rootView is root.
 */
public final class ItemBinding implements ViewBinding {
    public static final int KIND_MARKET_CHAT = 5;
    public static final int KIND_PRIVACY_MENU = 7;

    public final View root;
    public final View rootView;
    public final int kind;
    public View primaryView;
    public View secondaryView;
    public View iconImageView;
    public View titleTextView;

    public ItemBinding(View root, View a, View b, int kind) {
        this.root = root;
        this.rootView = root;
        this.kind = kind;
        // Any kind other than 5 or 7 leaves all four view fields null, so callers must read the
        // fields that match the kind they passed.
        switch (kind) {
            case KIND_MARKET_CHAT:
                this.primaryView = a;
                this.secondaryView = b;
                break;
            case KIND_PRIVACY_MENU:
                this.iconImageView = a;
                this.titleTextView = b;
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
