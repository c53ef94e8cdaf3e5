/*
 * Handles the result of the SMS step that loadOffers starts for CRMCompany.PROPZ, and reads only
 * the second argument, an error string. On success, page is reset to 0 and page 0 is fetched into
 * OffersReloadCallback, so the next pagination request asks for page 1. On failure only the main
 * spinner is hidden and no message is shown.
 */
package app.crm;

import com.caltanor.core.views.SpinnerView;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import unnamed.ScrollDialogBinding;

import app.session.AuthSession;

public final class PropzLoginCallback extends Lambda implements Function2 {
    public final ClubOffersFragment fragment;

    public PropzLoginCallback(ClubOffersFragment clubOffersFragment) {
        super(2);
        this.fragment = clubOffersFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj2;
        if (str == null) {
            ClubOffersFragment clubOffersFragment = this.fragment;
            clubOffersFragment.page = 0;
            AuthSession.OffersService.fetchOffers(clubOffersFragment.userCpf, false, 0, new OffersReloadCallback(this.fragment));
        } else {
            ScrollDialogBinding scrollDialogBinding = this.fragment.binding;
            if (scrollDialogBinding != null) {
                ((SpinnerView) scrollDialogBinding.activityIndicator).setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
