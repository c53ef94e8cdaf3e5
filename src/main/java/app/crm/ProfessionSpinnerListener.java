/*
 * Reacts to a profession chosen in a spinner on the registration screen. It finds the entry in the
 * professions list whose description matches the selection and records that description and id in
 * the activity's pendingFields.
 */
package app.crm;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;
import com.caltanor.core.model.crm.zoombox.BasicItem;

import java.util.ArrayList;
import java.util.List;

public final class ProfessionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final List<BasicItem> professions;
    public final ZoomboxUserRegistrationActivity activity;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        BasicItem item = null;
        List<BasicItem> profs = professions;
        if (profs != null) {
            ArrayList filtered = new ArrayList();
            for (Object obj : profs) {
                // Matching is by text. The selected item is turned into a string, so a null
                // adapter view compares against "null", and when descriptions are duplicated the
                // first entry wins.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((BasicItem) obj).getDescription(), String.valueOf(adapterView == null ? null : adapterView.getItemAtPosition(position)))) {
                    filtered.add(obj);
                }
            }
            // first throws NoSuchElementException when no profession matches the selection.
            item = (BasicItem) kotlin.collections.CollectionsKt.first(filtered);
        }
        if (item != null) {
            activity.pendingFields.put("profissao", item.getDescription());
            activity.pendingFields.put("idprofissao", item.getId());
        }
    }
    /**
     * Clearing the selection leaves any earlier profession values in pendingFields.
     */
    @Override public void onNothingSelected(AdapterView<?> adapterView) { }

    public ProfessionSpinnerListener(List<BasicItem> professions, ZoomboxUserRegistrationActivity activity) {
        this.professions = professions;
        this.activity = activity;
    }
}
