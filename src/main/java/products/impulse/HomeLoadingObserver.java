/*
 * Observes two more home LiveData streams, and the constructor's kind chooses which. Kind 0 shows
 * or hides the loading overlay from a Boolean. Any other kind receives the banner list and either
 * builds the banner pager with its tabs or, when the list is empty, hides the top container. Each
 * branch reads HomeFragment.binding and throws if it is not yet set.
 */
package products.impulse;

import android.view.View;

import app.adapters.MultiTypeAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import databinding.HomeBinding;

import tabs.TabConfigurator;

public final class HomeLoadingObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final HomeFragment fragment;

    public HomeLoadingObserver(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                Boolean bool = (Boolean) value;
                int tag = HomeFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // A null loading value fails this check and throws instead of being treated as
                // false.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "isLoading");
                if (bool.booleanValue()) {
                    HomeBinding loadingBinding = homeFragment.binding;
                    if (loadingBinding != null) {
                        // Visibility 0 shows the overlay, and 8 removes it from layout.
                        loadingBinding.loadingOverlay.setVisibility(0);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    HomeBinding idleBinding = homeFragment.binding;
                    if (idleBinding != null) {
                        idleBinding.loadingOverlay.setVisibility(8);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            default:
                HomeFragment bannerFragment = this.fragment;
                List list = (List) value;
                int bannerTag = HomeFragment.TAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bannerFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "banners");
                // An empty list skips the pager setup and hides topContainer instead.
                if (!list.isEmpty()) {
                    // Banners are sorted by position before display; sortedWith returns a new list
                    // and keeps banners with equal positions in their original order.
                    List orderedBanners = kotlin.collections.CollectionsKt.sortedWith(list, new BannerPositionComparator());
                    // Each banner tap goes to BannerClickAction, which opens the link, shows a
                    // dialog or requests a flipbook.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(orderedBanners, new BannerClickAction(bannerFragment), 0);
                    HomeBinding adapterBinding = bannerFragment.binding;
                    if (adapterBinding != null) {
                        // The adapter has to be on the pager before the mediator attaches, because
                        // TabLayoutMediator.attach throws when the ViewPager2 has no adapter.
                        adapterBinding.bannerPager.setAdapter(adapter);
                        HomeBinding pagerBinding = bannerFragment.binding;
                        if (pagerBinding != null) {
                            pagerBinding.bannerPager.registerOnPageChangeCallback(new BannerPageChangeCallback(bannerFragment));
                            HomeBinding tabsBinding = bannerFragment.binding;
                            if (tabsBinding != null) {
                                // Links tabLayout to bannerPager so each page gets a tab set up by
                                // TabConfigurator.DEFAULT.
                                new TabLayoutMediator(tabsBinding.tabLayout, tabsBinding.bannerPager, TabConfigurator.DEFAULT).attach();
                                // refreshBanners runs only after the adapter, page callback and
                                // tabs are in place.
                                bannerFragment.refreshBanners();
                                return;
                            }
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                HomeBinding emptyBinding = bannerFragment.binding;
                if (emptyBinding != null) {
                    View view = emptyBinding.topContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.topContainer");
                    view.setVisibility(8);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
