/*
 * Connects the gender spinner to OptionSelectedListener, storing the matching item's description
 * under sexo and its id under idsexo in the pending fields.
 */
package app.crm;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.List;

/** Stores the chosen gender in the pending registration. */
public final class GenderSelectedListener extends OptionSelectedListener<BasicItem> {
    public GenderSelectedListener(List<BasicItem> items, ZoomboxUserRegistrationActivity activity) {
        super(items, activity, "sexo", "idsexo", BasicItem::getDescription, BasicItem::getId);
    }
}
