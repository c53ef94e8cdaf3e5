/*
 * Carries the home screen's nineteen views, from the product lists and banner pager to the Pix and
 * capture-up panels and the countdown timer, so the screen's observers can show, hide and fill
 * them without lookups. The constructor only stores what it gets, and getRoot returns root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.uzairiqbal.circulartimerview.CircularTimerView;

/** Views of the store home screen that its observers fill. */
public final class HomeBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final RecyclerView productsRecycler;
    public final View loadingOverlay;
    public final ViewPager2 bannerPager;
    public final TabLayout tabLayout;
    public final View topContainer;
    public final View pixContainer;
    public final View pixAndCaptureUpContainer;
    public final View captureUpContainer;
    /**
     * Typed as CircularTimerView rather than a plain View, so that class's own methods are
     * reachable without a cast.
     */
    public final CircularTimerView timer;
    public final TextView timerText;
    public final TextView orderNumberText;
    public final TextView pixCodeText;
    public final TextView captureUpPriceText;
    public final View pixCopyButton;
    public final View pixActionButton;
    public final View captureUpPrimaryButton;
    public final View captureUpSecondaryButton;

    /**
     * Arguments are positional and many share a type: two RecyclerViews, four TextViews and ten
     * plain Views. Passing recyclerView and productsRecycler the other way round, or swapping any
     * two containers or buttons, compiles and binds the wrong view. Nothing is null-checked, so a
     * null argument stays in its field.
     */
    public HomeBinding(View root, RecyclerView recyclerView, RecyclerView productsRecycler, View loadingOverlay,
            ViewPager2 bannerPager, TabLayout tabLayout, View topContainer, View pixContainer,
            View pixAndCaptureUpContainer, View captureUpContainer, CircularTimerView timer, TextView timerText,
            TextView orderNumberText, TextView pixCodeText, TextView captureUpPriceText, View pixCopyButton,
            View pixActionButton, View captureUpPrimaryButton, View captureUpSecondaryButton) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.productsRecycler = productsRecycler;
        this.loadingOverlay = loadingOverlay;
        this.bannerPager = bannerPager;
        this.tabLayout = tabLayout;
        this.topContainer = topContainer;
        this.pixContainer = pixContainer;
        this.pixAndCaptureUpContainer = pixAndCaptureUpContainer;
        this.captureUpContainer = captureUpContainer;
        this.timer = timer;
        this.timerText = timerText;
        this.orderNumberText = orderNumberText;
        this.pixCodeText = pixCodeText;
        this.captureUpPriceText = captureUpPriceText;
        this.pixCopyButton = pixCopyButton;
        this.pixActionButton = pixActionButton;
        this.captureUpPrimaryButton = captureUpPrimaryButton;
        this.captureUpSecondaryButton = captureUpSecondaryButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
