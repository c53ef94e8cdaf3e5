/*
 * Pairs a root view with one child view and stores the child in a field chosen by kind. The kind
 * is kept so that callers can tell which of the two fields is set.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Merged binding of layouts that hold one view, chosen by kind:
 * 13, comment_recycler_item and 14, flipbook_view_pager_item (content, the root itself);
 * 15, payment_type_recycler_header (headerTextView).
 */
public final class OfferBannerBinding implements ViewBinding {
    public static final int KIND_COMMENT = 13;
    public static final int KIND_FLIPBOOK_PAGE = 14;
    public static final int KIND_PAYMENT_HEADER = 15;

    public final View root;
    public final int kind;
    public View content;
    public View headerTextView;

    public OfferBannerBinding(View root, View child, int kind) {
        this.root = root;
        this.kind = kind;
        // Only KIND_PAYMENT_HEADER fills headerTextView. Every other value, unknown ones included,
        // fills content, and the unused field stays null.
        switch (kind) {
            case KIND_PAYMENT_HEADER:
                this.headerTextView = child;
                break;
            default:
                this.content = child;
                break;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
