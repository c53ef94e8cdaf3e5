/*
 * Handles a fetchOffers result the same way as OffersLoadCallback, for the page 0 fetch that
 * PropzLoginCallback starts after the SMS step. It hides the main spinner, then appends offers and
 * flattened products or shows an error toast. It runs no completion afterwards, so it changes
 * neither the loading flag nor the scroll position.
 */
package app.crm;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.views.SpinnerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import nd.PageInfo;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import unnamed.ScrollDialogBinding;

import utils.AppUtils;

public final class OffersReloadCallback extends Lambda implements Function4 {
    public final ClubOffersFragment fragment;

    public OffersReloadCallback(ClubOffersFragment clubOffersFragment) {
        super(4);
        this.fragment = clubOffersFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List<OfferCRM> list = (List) obj;
        List<Mix> list2 = (List) obj2;
        String str = (String) obj4;
        ScrollDialogBinding scrollDialogBinding = this.fragment.binding;
        if (scrollDialogBinding != null) {
            ((SpinnerView) scrollDialogBinding.activityIndicator).setVisibility(8);
            // A null error is success; each list is applied only when present, and when both
            // arrive showProducts runs second and leaves its adapter in place.
            if (str == null) {
                if (list != null) {
                    ClubOffersFragment.showOffers(this.fragment, list);
                }
                if (list2 != null) {
                    ClubOffersFragment clubOffersFragment = this.fragment;
                    ArrayList arrayList = new ArrayList();
                    // Every mix's products are merged into one batch: mixes of 4 and 0 products
                    // give a batch of 4, which is non-empty and so keeps pagination enabled.
                    for (Mix products : list2) {
                        CollectionsKt.addAll(arrayList, products.getProducts());
                    }
                    ClubOffersFragment.showProducts(clubOffersFragment, arrayList);
                }
                ScrollDialogBinding scrollDialogBinding2 = this.fragment.binding;
                if (scrollDialogBinding2 != null) {
                    RecyclerView.Adapter adapter = ((RecyclerView) scrollDialogBinding2.offersRecyclerView).getAdapter();
                    if (adapter != null) {
                        // Refreshes the adapter that was installed last; with no adapter set the
                        // call is skipped.
                        adapter.notifyDataSetChanged();
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // On error, AppUtils.currentToast is used so that a new message cancels the one
            // before; nothing is shown when the fragment has no activity.
            androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                String message = "Ocorreram erros ao carregar as ofertas (" + str + ")";
                // Only one toast is kept on screen at a time
                Toast previousToast = AppUtils.currentToast;
                if (previousToast != null) {
                    previousToast.cancel();
                }
                AppUtils.currentToast = null;
                Toast toast = Toast.makeText(activity, message, 1);
                AppUtils.currentToast = toast;
                if (toast != null) {
                    toast.show();
                }
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
