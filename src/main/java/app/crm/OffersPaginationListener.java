/*
 * Starts loading the next offers page when PaginationListener calls onLoadMore. The layout manager
 * passed in must be a GridLayoutManager, because the constructor casts it.
 */
package app.crm;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.views.SpinnerView;

import nd.PaginationListener;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ScrollDialogBinding;

public final class OffersPaginationListener extends PaginationListener {
    public final ClubOffersFragment fragment;

    public OffersPaginationListener(ClubOffersFragment clubOffersFragment, RecyclerView.LayoutManager layoutManager) {
        super((GridLayoutManager) layoutManager);
        this.fragment = clubOffersFragment;
    }

    /**
     * While loading is true, repeated scroll callbacks are ignored. Otherwise page is incremented
     * (1 becomes 2), the page spinner is shown and loading is set before the request, and
     * OfferPageScroller later resets it using position i.
     */
    @Override
    public final void onLoadMore(int i) {
        ClubOffersFragment clubOffersFragment = this.fragment;
        if (!clubOffersFragment.loading) {
            clubOffersFragment.page++;
            ScrollDialogBinding scrollDialogBinding = this.fragment.binding;
            if (scrollDialogBinding != null) {
                ((SpinnerView) scrollDialogBinding.loadingOffersIndicator).setVisibility(0);
                ClubOffersFragment clubOffersFragment2 = this.fragment;
                clubOffersFragment2.loading = true;
                // false keeps PROPZ companies on the plain fetch instead of repeating the SMS
                // step.
                clubOffersFragment2.loadOffers(false, new OfferPageScroller(clubOffersFragment2, i));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
