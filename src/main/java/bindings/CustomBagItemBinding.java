/*
 * Maps one constructor's four views, a to d, onto the fields of whichever layout kind names,
 * leaving every other field null. Only inflate builds a binding itself, and only of the option
 * row; other kinds take views that their callers found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/**
 * Merged binding of layouts that hold up to four views, a to d, chosen by kind:
 * 0, custom_bag_recycler_item, an option row (radioButton, title, line; title is also named
 * descriptionTextView);
 * 7, options_select_rating_view_pager_item (questionTextView, optionsGroup, subtitleTextView, titleTextView).
 * promotionReciclerview belongs to the coupons screen's layout, which fills it itself.
 */
public final class CustomBagItemBinding implements ViewBinding {
    public static final int KIND_OPTION = 0;
    public static final int KIND_OPTIONS_QUESTION = 7;
    /** The coupons screen: a is its list. */
    public static final int KIND_PROMOTIONS = 2;

    public View root;
    public int kind;

    public View radioButton;
    public View title;
    public View descriptionTextView;
    public View line;

    public TextView questionTextView;
    public RadioGroup optionsGroup;
    public View subtitleTextView;
    public View titleTextView;

    public View promotionReciclerview;

    public CustomBagItemBinding(View root, View a, View b, View c, View d, int kind) {
        this.root = root;
        this.kind = kind;
        switch (kind) {
            case KIND_OPTION:
                this.radioButton = a;
                this.title = b;
                // Both names point to the same view, so code using either one changes the same
                // title.
                this.descriptionTextView = b;
                this.line = c;
                break;
            case KIND_OPTIONS_QUESTION:
                // a and b must be a TextView and a RadioGroup here, or the casts throw.
                this.questionTextView = (TextView) a;
                this.optionsGroup = (RadioGroup) b;
                this.subtitleTextView = c;
                this.titleTextView = d;
                break;
            case KIND_PROMOTIONS:
                this.promotionReciclerview = a;
                break;
            // An unknown kind sets only root and kind.
            default:
                break;
        }
    }

    /** Inflates an option row into parent's layout params, not attached. */
    public static CustomBagItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is false, so the parent's layout params are used and the parent, such as
        // a RecyclerView, adds the view itself.
        View view = inflater.inflate(R.layout.custom_bag_recycler_item, parent, false);
        // d is null because the option row has only three views.
        return new CustomBagItemBinding(view, view.findViewById(R.id.radioButton), view.findViewById(R.id.title),
                view.findViewById(R.id.line), null, KIND_OPTION);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
