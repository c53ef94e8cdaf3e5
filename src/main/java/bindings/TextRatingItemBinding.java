package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Views of text_rating_view_pager_item (kind 3), a review question answered in words. */
public final class TextRatingItemBinding implements ViewBinding {
    public final View root;
    public final View orderNumberTextView;
    public final View questionTextView;
    public final View rateEditText;
    public final View titleTextView;
    public final int kind;

    public TextRatingItemBinding(View root, View orderNumberTextView, View questionTextView, View rateEditText,
            View titleTextView, int kind) {
        this.root = root;
        this.orderNumberTextView = orderNumberTextView;
        this.questionTextView = questionTextView;
        this.rateEditText = rateEditText;
        this.titleTextView = titleTextView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
