/*
 * Shows a two-column grid of CRM offers or products for one user and loads more pages as the user
 * scrolls. onCreateView builds the binding, resolves userCpf and calls loadOffers. The service
 * answers through OffersLoadCallback, or through OffersReloadCallback after the SMS step in
 * PropzLoginCallback, and both feed showOffers or showProducts. Those install the adapter and
 * attach an OffersPaginationListener, which increments page, sets loading and calls loadOffers
 * again with an OfferPageScroller. The offers, products, page and loading fields are state that
 * all these classes read and write, so binding must exist before any callback runs.
 */
package app.crm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.adapters.MultiTypeAdapter;

import kotlin.jvm.functions.Function0;

import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.views.SpinnerView;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.network.DigitsUtil;

import caltanor.fgl.com.queiroz.R;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import unnamed.ScrollDialogBinding;

import application.App;

import app.session.ActivityRouter;
import app.session.AuthSession;
import common.BaseFragment;
import app.session.PreferenceStore;

import xd.ValidatorPredicate;

public final class ClubOffersFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; every helper that reads it throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public ScrollDialogBinding binding;
    public final PreferenceStore crmPrefs = App.Companion.getPreferences();
    /**
     * Set by OffersPaginationListener before a page request and cleared by OfferPageScroller
     * afterwards, so only one page load runs at a time.
     */
    public boolean loading;
    /**
     * Holds every offer batch received and is never cleared here, so each page is appended to the
     * ones already shown.
     */
    public final ArrayList offers = new ArrayList();
    /**
     * Page number sent to fetchOffers; starts at 1, is reset to 0 by PropzLoginCallback and is
     * incremented by OffersPaginationListener before each further request.
     */
    public int page = 1;
    /**
     * Holds the products flattened from every Mix batch and grows in the same append-only way as
     * offers.
     */
    public final ArrayList products = new ArrayList();
    /**
     * Filled in onCreateView from the USER_CPF argument or the CRM_USER_ID preference, and sent
     * with every SMS and fetch request.
     */
    public String userCpf = "";

    /**
     * Appends a batch of offers and rebuilds the list around the whole accumulated collection; an
     * empty batch is taken as the last page and stops pagination.
     */
    public static final void showOffers(ClubOffersFragment clubOffersFragment, List list) {
        clubOffersFragment.offers.addAll(list);
        ScrollDialogBinding scrollDialogBinding = clubOffersFragment.binding;
        if (scrollDialogBinding != null) {
            RecyclerView recyclerView = (RecyclerView) scrollDialogBinding.offersRecyclerView;
            // A new MixedListAdapter over the full offers list replaces any previous adapter, so
            // earlier pages stay visible when a new batch arrives.
            recyclerView.setAdapter(new MixedListAdapter(clubOffersFragment.offers, OfferDescriptor.INSTANCE, new OfferClickListener(clubOffersFragment), 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ScrollDialogBinding scrollDialogBinding2 = clubOffersFragment.binding;
        // The layout manager is set before any scroll listener is created below, because
        // OffersPaginationListener casts the current layout manager to GridLayoutManager.
        if (scrollDialogBinding2 != null) {
            ((RecyclerView) scrollDialogBinding2.offersRecyclerView).setLayoutManager(new GridLayoutManager(clubOffersFragment.getActivity(), 2));
            // The empty message follows the accumulated offers, not the batch: a first page of 0
            // offers shows it, while an empty third page after 40 offers keeps it hidden.
            if (clubOffersFragment.offers.isEmpty()) {
                ScrollDialogBinding scrollDialogBinding3 = clubOffersFragment.binding;
                if (scrollDialogBinding3 != null) {
                    ((TextView) scrollDialogBinding3.emptyTextView).setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ScrollDialogBinding scrollDialogBinding4 = clubOffersFragment.binding;
                if (scrollDialogBinding4 != null) {
                    ((TextView) scrollDialogBinding4.emptyTextView).setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // An empty batch means no more pages, so all scroll listeners are removed and
            // onLoadMore can no longer fire.
            if (list.isEmpty()) {
                ScrollDialogBinding scrollDialogBinding5 = clubOffersFragment.binding;
                if (scrollDialogBinding5 != null) {
                    ((RecyclerView) scrollDialogBinding5.offersRecyclerView).clearOnScrollListeners();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // Pagination is skipped only when the brand's CRM module reports providesOffers as
                // TRUE and its company is CRMCompany.MERCAFACIL; a null brand, module or flag
                // falls through to adding the listener.
                Brand brand = ActivityRouter.Instance.getBrand();
                boolean z = false;
                if (brand != null) {
                    CRMModule crmModule = brand.getCrmModule();
                    if (crmModule != null) {
                        z = Intrinsics.areEqual((Object) crmModule.getProvidesOffers(), (Object) Boolean.TRUE);
                    }
                }
                if (z) {
                    Brand brand2 = ActivityRouter.Instance.getBrand();
                    CRMModule crmModule2;
                    CRMCompany company = (brand2 == null || (crmModule2 = brand2.getCrmModule()) == null) ? null : crmModule2.getCompany();
                    // Mercafacil offers are not paginated
                    if (company == CRMCompany.MERCAFACIL) {
                        return;
                    }
                }
                ScrollDialogBinding scrollDialogBinding6 = clubOffersFragment.binding;
                if (scrollDialogBinding6 != null) {
                    RecyclerView recyclerView2 = (RecyclerView) scrollDialogBinding6.offersRecyclerView;
                    // The listener receives the GridLayoutManager set just above.
                    recyclerView2.addOnScrollListener(new OffersPaginationListener(clubOffersFragment, recyclerView2.getLayoutManager()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Same flow as showOffers but for products, with a MultiTypeAdapter and no company check, so a
     * non-empty product batch always adds a pagination listener.
     */
    public static final void showProducts(ClubOffersFragment clubOffersFragment, List list) {
        clubOffersFragment.products.addAll(list);
        ScrollDialogBinding scrollDialogBinding = clubOffersFragment.binding;
        if (scrollDialogBinding != null) {
            ((RecyclerView) scrollDialogBinding.offersRecyclerView).setAdapter(new MultiTypeAdapter(clubOffersFragment.products, new ProductClickListener(clubOffersFragment), 2));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ScrollDialogBinding scrollDialogBinding2 = clubOffersFragment.binding;
        if (scrollDialogBinding2 != null) {
            ((RecyclerView) scrollDialogBinding2.offersRecyclerView).setLayoutManager(new GridLayoutManager(clubOffersFragment.getActivity(), 2));
            // Here the pagination decision comes before the empty message is updated; an empty
            // batch clears the listeners.
            if (list.isEmpty()) {
                ScrollDialogBinding scrollDialogBinding3 = clubOffersFragment.binding;
                if (scrollDialogBinding3 != null) {
                    ((RecyclerView) scrollDialogBinding3.offersRecyclerView).clearOnScrollListeners();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ScrollDialogBinding scrollDialogBinding4 = clubOffersFragment.binding;
                if (scrollDialogBinding4 != null) {
                    RecyclerView recyclerView = (RecyclerView) scrollDialogBinding4.offersRecyclerView;
                    recyclerView.addOnScrollListener(new OffersPaginationListener(clubOffersFragment, recyclerView.getLayoutManager()));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Visibility follows the accumulated products list, so a later empty page does not
            // hide items already loaded.
            if (clubOffersFragment.products.isEmpty()) {
                ScrollDialogBinding scrollDialogBinding5 = clubOffersFragment.binding;
                if (scrollDialogBinding5 != null) {
                    ((TextView) scrollDialogBinding5.emptyTextView).setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                ScrollDialogBinding scrollDialogBinding6 = clubOffersFragment.binding;
                if (scrollDialogBinding6 != null) {
                    ((TextView) scrollDialogBinding6.emptyTextView).setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Requests a page of offers for userCpf. onCreateView passes z as true and pagination passes
     * false. When ActivityRouter has no CRM module, nothing is requested and callback0 is never
     * invoked.
     */
    public final void loadOffers(boolean z, Function0<Unit> callback0) {
        CRMModule crmModule = ActivityRouter.Instance.getCrmModule();
        if (crmModule != null) {
            // For CRMCompany.PROPZ the first call starts an SMS step instead of a fetch; the
            // offers then arrive through PropzLoginCallback and OffersReloadCallback, so callback0
            // is not used on that path.
            if (crmModule.getCompany() == CRMCompany.PROPZ) {
                if (z) {
                    // The stored MAIN_PHONE_NUMBER goes through DigitsUtil.digitsOnly and gets the
                    // +55 prefix only when the result is non-empty; an empty number is sent as it
                    // is.
                    String digitsOnly = DigitsUtil.digitsOnly(App.Companion.getPreferences().get("MAIN_PHONE_NUMBER"));
                    if (digitsOnly.length() > 0) {
                        digitsOnly = Intrinsics.stringPlus("+55", digitsOnly);
                    }
                    ValidatorPredicate.SmsService.sendSms(this.userCpf, digitsOnly, new PropzLoginCallback(this));
                    return;
                }
                // Later PROPZ pages always fetch with the flag false and the current page.
                AuthSession.OffersService.fetchOffers(this.userCpf, false, this.page, new OffersLoadCallback(this, callback0));
                return;
            }
            // Every other company passes z straight through to fetchOffers.
            AuthSession.OffersService.fetchOffers(this.userCpf, z, this.page, new OffersLoadCallback(this, callback0));
        }
    }

    /**
     * Inflates the layout, binds its four required views, resolves the user id and starts the
     * first load before returning the root.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.club_offers_fragment, null, false);
        // i always holds the id being looked up, so the exception at the end names the first view
        // that is missing.
        int i = R.id.activityIndicator;
        SpinnerView spinnerView = (SpinnerView) ViewBindings.findChildViewById(inflate, R.id.activityIndicator);
        if (spinnerView != null) {
            i = R.id.emptyTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.emptyTextView);
            if (textView != null) {
                i = R.id.loadingOffersIndicator;
                SpinnerView spinnerView2 = (SpinnerView) ViewBindings.findChildViewById(inflate, R.id.loadingOffersIndicator);
                if (spinnerView2 != null) {
                    i = R.id.offersRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.offersRecyclerView);
                    if (recyclerView != null) {
                        // binding is assigned before loadOffers, because the callbacks it triggers
                        // read fragment.binding and would throw otherwise.
                        this.binding = new ScrollDialogBinding((ConstraintLayout) inflate, spinnerView, textView, spinnerView2, recyclerView, 6);
                        Bundle bundle2 = getArguments();
                        String str;
                        // A missing bundle or USER_CPF key gives an empty string, which then falls
                        // back to the CRM_USER_ID preference.
                        if (bundle2 == null || (str = bundle2.getString("USER_CPF")) == null) {
                            str = "";
                        }
                        this.userCpf = str;
                        if (str.length() == 0) {
                            this.userCpf = this.crmPrefs.get("CRM_USER_ID");
                        }
                        // true selects the initial path: the SMS step for PROPZ, or a fetch
                        // flagged true for other companies.
                        loadOffers(true, null);
                        ScrollDialogBinding scrollDialogBinding = this.binding;
                        if (scrollDialogBinding != null) {
                            return scrollDialogBinding.getRoot();
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only when one of the findChildViewById lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
