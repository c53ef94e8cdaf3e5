/*
 * Groups the views of one sponsored-products row into a grid set and a list set. Each set is a
 * RecyclerView pager, an AnyViewIndicator and the LinearLayout around that indicator. All fields
 * are final and set once by the constructor, and getRoot returns the ConstraintLayout root.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kingfisher.easyviewindicator.AnyViewIndicator;

/** Views of product_sponsored_recycler_item, the sponsored products row in grid and list form. */
public final class ItemListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AnyViewIndicator gridCircleIndicator;
    public final LinearLayout gridCircleIndicatorContainer;
    public final RecyclerView gridViewPager;
    public final AnyViewIndicator listCircleIndicator;
    public final LinearLayout listCircleIndicatorContainer;
    public final RecyclerView listViewPager;

    /**
     * The order of the arguments matters: the grid and list parameters have the same types in
     * pairs, so swapping a grid view with its list counterpart still compiles and only misplaces
     * views at run time.
     */
    public ItemListBinding(ConstraintLayout root, AnyViewIndicator gridCircleIndicator,
            LinearLayout gridCircleIndicatorContainer, RecyclerView gridViewPager, AnyViewIndicator listCircleIndicator,
            LinearLayout listCircleIndicatorContainer, RecyclerView listViewPager) {
        this.root = root;
        this.gridCircleIndicator = gridCircleIndicator;
        this.gridCircleIndicatorContainer = gridCircleIndicatorContainer;
        this.gridViewPager = gridViewPager;
        this.listCircleIndicator = listCircleIndicator;
        this.listCircleIndicatorContainer = listCircleIndicatorContainer;
        this.listViewPager = listViewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
