/*
 * Opens ClubOffersDetailActivity for an offer tapped in the list, passing the offer as the OFFER
 * extra and starting the screen from the fragment.
 */
package app.crm;

import android.content.Intent;

import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.model.crm.OfferCRM;

/** Opens a club offer's detail from the club offers list. */
public final class OfferClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ClubOffersFragment fragment;

    public OfferClickListener(ClubOffersFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object offer) {
        // A fragment that is no longer attached has no activity, so in that case the tap is
        // dropped and no intent is built without a context.
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), ClubOffersDetailActivity.class);
            intent.putExtra(ClubOffersDetailActivity.OFFER, (OfferCRM) offer);
            fragment.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
