/*
 * Connects the family group spinner to OptionSelectedListener, storing the matching item's
 * description under grupofamiliar and its id under idgrupofamiliar in the pending fields.
 */
package app.crm;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.List;

/** Stores the chosen family group in the pending registration. */
public final class FamilyGroupSelectedListener extends OptionSelectedListener<BasicItem> {
    public FamilyGroupSelectedListener(List<BasicItem> items, ZoomboxUserRegistrationActivity activity) {
        super(items, activity, "grupofamiliar", "idgrupofamiliar", BasicItem::getDescription, BasicItem::getId);
    }
}
