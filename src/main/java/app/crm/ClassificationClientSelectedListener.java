package app.crm;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItemClassificationClient;

import java.util.List;

/** Stores the chosen client classification's description and id in the pending registration (as in ProfessionSpinnerListener). */
public final class ClassificationClientSelectedListener implements AdapterView.OnItemSelectedListener {
    public final List<BasicItemClassificationClient> items;
    public final ZoomboxUserRegistrationActivity activity;

    public ClassificationClientSelectedListener(List<BasicItemClassificationClient> items, ZoomboxUserRegistrationActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (items == null) {
            return;
        }
        String label = String.valueOf(adapterView.getItemAtPosition(position));
        for (BasicItemClassificationClient item : items) {
            if (label.equals(item.getDescription())) {
                activity.pendingFields.put("classificacaocliente", item.getDescription());
                activity.pendingFields.put("idclassificacaocliente", item.getId());
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
