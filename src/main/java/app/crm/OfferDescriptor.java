/*
 * Holds no state, so the one INSTANCE serves every card. invoke only checks that the argument is a
 * non-null OfferCRM, throwing if it is not, and returns Unit.
 */
package app.crm;

import com.caltanor.core.model.crm.OfferCRM;

/**
 * A club offer card's tap: the card already shows all the offer holds, so a tap does nothing; its
 * details button opens the offer.
 */
public final class OfferDescriptor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final OfferDescriptor INSTANCE = new OfferDescriptor();

    public OfferDescriptor() {
        super(1);
    }

    @Override
    public Object invoke(Object offer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((OfferCRM) offer, "it");
        return kotlin.Unit.INSTANCE;
    }
}
