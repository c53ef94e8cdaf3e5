/*
 * Stores a submitted document and person type for the address screen. It sets the shared cart's
 * juridical flag from the person type, saves the document on the current profile and in the
 * customer session, and then passes both to the activity with the delivery type fixed at
 * construction.
 */
package app.callbacks;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.enums.DeliveryType;
import com.caltanor.core.enums.PersonType;
import com.caltanor.core.model.UserProfile;

import app.cart.CartManager;
import managers.CustomerSession;

public final class DocumentSubmitCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final AddressActivity activity;
    public final DeliveryType deliveryType;

    @Override
    public final Object invoke(Object p1, Object p2) {
            String document = (String)p1;
            PersonType personType = (PersonType)p2;
            // Any person type other than JURIDICAL, null included, leaves the cart flag false.
            CartManager.Companion.getInstance().juridical = personType == PersonType.JURIDICAL;
            UserProfile profile = UserProfile.Companion.getCurrent();
            profile.setDocument(document);
            // The profile is persisted before the activity is called, so the stored profile
            // already holds the new document.
            profile.createOrUpdateStorage();
            CustomerSession.Companion.getInstance().document = document;
            this.activity.saveDocument(this.deliveryType, document, personType);
            return kotlin.Unit.INSTANCE;
    }

    public DocumentSubmitCallback(AddressActivity activity, DeliveryType deliveryType) {
            super(2);
            this.activity = activity;
            this.deliveryType = deliveryType;
    }
}
