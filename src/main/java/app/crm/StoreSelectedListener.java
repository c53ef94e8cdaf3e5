/*
 * Connects the store spinner to OptionSelectedListener, storing the matching store's name under
 * loja and its id under idloja in the pending fields.
 */
package app.crm;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.TypeStore;

import java.util.List;

/** Stores the chosen store in the pending registration. */
public final class StoreSelectedListener extends OptionSelectedListener<TypeStore> {
    public StoreSelectedListener(List<TypeStore> items, ZoomboxUserRegistrationActivity activity) {
        super(items, activity, "loja", "idloja", TypeStore::getName, TypeStore::getId);
    }
}
