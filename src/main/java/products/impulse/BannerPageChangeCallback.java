/*
 * Restarts the home fragment's banner wait whenever a page is selected, whether the customer
 * swiped or the carousel turned itself, so each banner shown gets the full wait.
 */
package products.impulse;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The home banner pager's page callback: a page the customer turned to stays up for a full turn
 * before the banners move on.
 */
public final class BannerPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public BannerPageChangeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.scheduleNextBanner();
    }
}
