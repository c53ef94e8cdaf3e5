/*
 * Lets header rows of several lists share one binding class. root is kept as a plain View, so code
 * that needs the TextView reads textView or title, and kind tells callers which layout the row
 * came from.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a layout that is a single TextView: kind 0 chat_header, kind 1 section_item_header,
 * kind 12 a section header made in code. The text view is named textView and title; type is kind.
 */
public final class ListItemBinding implements ViewBinding {
    public final View root;
    public final TextView textView;
    public final TextView title;
    public final int kind;
    public final int type;

    public ListItemBinding(TextView root, TextView textView, int kind) {
        this.root = root;
        this.textView = textView;
        this.title = textView;
        this.kind = kind;
        this.type = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
