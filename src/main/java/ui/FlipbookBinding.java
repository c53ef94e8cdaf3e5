/*
 * Keeps the views of one flipbook entry, its picture and name, so an adapter binds them without
 * finding them again. getRoot returns root as passed in. root and itemLayout are separate fields,
 * and the constructor does not check that they are the same view.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of flipbook_item, one flipbook of the list; itemLayout is the root. */
public final class FlipbookBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout itemLayout;
    public final ImageView ivEncartePic;
    public final TextView tvEncarteNome;

    public FlipbookBinding(ConstraintLayout root, ConstraintLayout itemLayout, ImageView ivEncartePic, TextView tvEncarteNome) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.ivEncartePic = ivEncartePic;
        this.tvEncarteNome = tvEncarteNome;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
