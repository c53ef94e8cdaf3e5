/*
 * Connects the client classification spinner to OptionSelectedListener, storing the matching
 * item's description under classificacaocliente and its id under idclassificacaocliente; items are
 * matched by their description text.
 */
package app.crm;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItemClassificationClient;

import java.util.List;

/** Stores the chosen client classification in the pending registration. */
public final class ClassificationClientSelectedListener extends OptionSelectedListener<BasicItemClassificationClient> {
    public ClassificationClientSelectedListener(List<BasicItemClassificationClient> items, ZoomboxUserRegistrationActivity activity) {
        super(items, activity, "classificacaocliente", "idclassificacaocliente", BasicItemClassificationClient::getDescription, BasicItemClassificationClient::getId);
    }
}
