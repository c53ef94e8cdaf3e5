/*
 * Holds the information screen's root and its RecyclerView, both set once; getRoot returns the
 * root, and callbacks reach the list through recyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Views of the information screen that its callbacks fill. */
public final class InformationBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;

    public InformationBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
