/*
 * Runs after a page load finishes: it hides the page spinner, moves the list back near the item
 * that triggered the load and clears the fragment's loading flag. showOffers and showProducts
 * install a new adapter and layout manager on each batch, so without this step the list would show
 * from the top.
 */
package app.crm;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.views.SpinnerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import unnamed.ScrollDialogBinding;

public final class OfferPageScroller extends Lambda implements Function0 {
    public final ClubOffersFragment fragment;
    /**
     * Index passed to onLoadMore; the list scrolls to three items before it, so 24 gives 21.
     */
    public final int position;

    public OfferPageScroller(ClubOffersFragment clubOffersFragment, int i) {
        super(0);
        this.fragment = clubOffersFragment;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        ScrollDialogBinding scrollDialogBinding = this.fragment.binding;
        if (scrollDialogBinding != null) {
            ((SpinnerView) scrollDialogBinding.loadingOffersIndicator).setVisibility(8);
            ScrollDialogBinding scrollDialogBinding2 = this.fragment.binding;
            if (scrollDialogBinding2 != null) {
                ((RecyclerView) scrollDialogBinding2.offersRecyclerView).invalidate();
                ScrollDialogBinding scrollDialogBinding3 = this.fragment.binding;
                if (scrollDialogBinding3 != null) {
                    ((RecyclerView) scrollDialogBinding3.offersRecyclerView).scrollToPosition(this.position - 3);
                    // Clearing loading last lets OffersPaginationListener request the next page;
                    // if it were left set, no further page would load.
                    this.fragment.loading = false;
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
