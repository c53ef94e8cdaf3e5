package app.crm;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.TypeStore;

import java.util.List;

/** Stores the chosen store's name and id in the pending registration (as in ProfessionSpinnerListener). */
public final class StoreSelectedListener implements AdapterView.OnItemSelectedListener {
    public final List<TypeStore> items;
    public final ZoomboxUserRegistrationActivity activity;

    public StoreSelectedListener(List<TypeStore> items, ZoomboxUserRegistrationActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (items == null) {
            return;
        }
        String label = String.valueOf(adapterView.getItemAtPosition(position));
        for (TypeStore item : items) {
            if (label.equals(item.getName())) {
                activity.pendingFields.put("loja", item.getName());
                activity.pendingFields.put("idloja", item.getId());
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
