/*
 * Receives a fetchOffers result as offers, product mixes, an unused third value and an error
 * string, and updates ClubOffersFragment. With no error it appends the offers and the flattened
 * products to the fragment and refreshes the adapter. With an error it shows a long toast that
 * contains the error. In both cases it then runs onDone, which during pagination is an
 * OfferPageScroller that clears the loading flag.
 */
package app.crm;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.views.SpinnerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import nd.PageInfo;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import unnamed.ScrollDialogBinding;

import utils.AppUtils;

public final class OffersLoadCallback extends Lambda implements Function4 {
    public final ClubOffersFragment fragment;
    /**
     * Null on the initial load from onCreateView; during pagination it is the OfferPageScroller.
     */
    public final Function0<Unit> onDone;

    public OffersLoadCallback(ClubOffersFragment clubOffersFragment, Function0<Unit> callback0) {
        super(4);
        this.fragment = clubOffersFragment;
        this.onDone = callback0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List<OfferCRM> list = (List) obj;
        List<Mix> list2 = (List) obj2;
        String str = (String) obj4;
        ScrollDialogBinding scrollDialogBinding = this.fragment.binding;
        if (scrollDialogBinding != null) {
            ((SpinnerView) scrollDialogBinding.activityIndicator).setVisibility(8);
            // A null error means success; offers and products are each optional and handled
            // independently.
            if (str == null) {
                if (list != null) {
                    ClubOffersFragment.showOffers(this.fragment, list);
                }
                // When both lists are present, showProducts runs second, so its adapter is the one
                // left on the list.
                if (list2 != null) {
                    ClubOffersFragment clubOffersFragment = this.fragment;
                    ArrayList arrayList = new ArrayList();
                    // Products from all mixes are flattened into one batch: mixes of 3 and 2
                    // products give a single batch of 5.
                    for (Mix products : list2) {
                        CollectionsKt.addAll(arrayList, products.getProducts());
                    }
                    ClubOffersFragment.showProducts(clubOffersFragment, arrayList);
                }
                ScrollDialogBinding scrollDialogBinding2 = this.fragment.binding;
                if (scrollDialogBinding2 != null) {
                    // notifyDataSetChanged acts on whichever adapter the show methods installed
                    // last; with no adapter the call is skipped.
                    RecyclerView.Adapter adapter = ((RecyclerView) scrollDialogBinding2.offersRecyclerView).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    // The error string is embedded in the toast text; no toast is shown when the
                    // fragment has no activity.
                    String message = "Ocorreram erros ao carregar as ofertas (" + str + ")";
                    // Only one toast is kept on screen at a time
                    Toast previousToast = AppUtils.currentToast;
                    if (previousToast != null) {
                        previousToast.cancel();
                    }
                    AppUtils.currentToast = null;
                    // Duration 1 is Toast.LENGTH_LONG, and the new toast is stored so that the
                    // next message can cancel it.
                    Toast toast = Toast.makeText(activity, message, 1);
                    AppUtils.currentToast = toast;
                    if (toast != null) {
                        toast.show();
                    }
                }
            }
            // onDone runs after success and failure alike, so a failed page still clears loading
            // through OfferPageScroller.
            Function0<Unit> callback0 = this.onDone;
            if (callback0 != null) {
                callback0.invoke();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
