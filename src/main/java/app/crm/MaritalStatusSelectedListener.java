package app.crm;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.List;

/** Stores the chosen marital status's description and id in the pending registration (as in ProfessionSpinnerListener). */
public final class MaritalStatusSelectedListener implements AdapterView.OnItemSelectedListener {
    public final List<BasicItem> items;
    public final ZoomboxUserRegistrationActivity activity;

    public MaritalStatusSelectedListener(List<BasicItem> items, ZoomboxUserRegistrationActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (items == null) {
            return;
        }
        String label = String.valueOf(adapterView.getItemAtPosition(position));
        for (BasicItem item : items) {
            if (label.equals(item.getDescription())) {
                activity.pendingFields.put("estadocivil", item.getDescription());
                activity.pendingFields.put("idestadocivil", item.getId());
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
