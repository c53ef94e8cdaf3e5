/*
 * Wraps a tab's custom view. inflate makes a new view and bind wraps one already inflated, and
 * both go through the private constructor, which finds icon and title by id. Both are typed View,
 * so callers cast them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import caltanor.fgl.com.queiroz.R;

/** Views of tab_item, the custom view of a main tab: an icon over a title. */
public final class TabItemBinding implements ViewBinding {
    public final View root;
    public final View icon;
    public final View title;

    private TabItemBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
    }

    /** Inflates a tab view with no parent. */
    public static TabItemBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout size attributes are not applied while inflating.
        return new TabItemBinding(inflater.inflate(R.layout.tab_item, null, false));
    }

    /** Binds a tab view inflated earlier. */
    public static TabItemBinding bind(View view) {
        return new TabItemBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
