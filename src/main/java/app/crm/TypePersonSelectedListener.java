/*
 * Connects the person type spinner to OptionSelectedListener, storing the matching item's
 * description under tipopessoa and its id under idtipopessoa in the pending fields.
 */
package app.crm;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.List;

/** Stores the chosen person type in the pending registration. */
public final class TypePersonSelectedListener extends OptionSelectedListener<BasicItem> {
    public TypePersonSelectedListener(List<BasicItem> items, ZoomboxUserRegistrationActivity activity) {
        super(items, activity, "tipopessoa", "idtipopessoa", BasicItem::getDescription, BasicItem::getId);
    }
}
