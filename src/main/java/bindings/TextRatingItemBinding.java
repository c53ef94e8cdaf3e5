/*
 * Keeps a review question's root, its number, question and title texts and the editable answer
 * field as final fields set once by the constructor; getRoot returns the ConstraintLayout root.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of text_rating_view_pager_item (kind 3), a review question answered in words. */
public final class TextRatingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView orderNumberTextView;
    public final TextView questionTextView;
    /**
     * The only editable view in this binding; whatever the customer types is read back from it.
     */
    public final EditText rateEditText;
    public final TextView titleTextView;
    /**
     * Stored as passed in and never checked here.
     */
    public final int kind;

    public TextRatingItemBinding(ConstraintLayout root, TextView orderNumberTextView, TextView questionTextView,
            EditText rateEditText, TextView titleTextView, int kind) {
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
