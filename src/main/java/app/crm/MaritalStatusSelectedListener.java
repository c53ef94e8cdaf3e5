/*
 * Connects the marital status spinner to OptionSelectedListener, storing the matching item's
 * description under estadocivil and its id under idestadocivil in the pending fields.
 */
package app.crm;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.List;

/** Stores the chosen marital status in the pending registration. */
public final class MaritalStatusSelectedListener extends OptionSelectedListener<BasicItem> {
    public MaritalStatusSelectedListener(List<BasicItem> items, ZoomboxUserRegistrationActivity activity) {
        super(items, activity, "estadocivil", "idestadocivil", BasicItem::getDescription, BasicItem::getId);
    }
}
