/*
 * Shared base for the registration spinners. When an option is selected, it reads the spinner's
 * item text, finds the first item whose label equals that text, and writes that item's label and
 * id into the activity's pendingFields under the keys the subclass gave. Subclasses supply only
 * the two keys and the two getters.
 */
package app.crm;

import android.view.View;
import android.widget.AdapterView;

import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import java.util.List;
import java.util.function.Function;

/**
 * Stores the chosen option's label and id in the pending registration under the given keys, as
 * ProfessionSpinnerListener does for professions. The option is found by its spinner label.
 */
public class OptionSelectedListener<T> implements AdapterView.OnItemSelectedListener {
    public final List<T> items;
    public final ZoomboxUserRegistrationActivity activity;
    private final String labelKey;
    private final String idKey;
    private final Function<T, String> label;
    private final Function<T, Integer> id;

    public OptionSelectedListener(List<T> items, ZoomboxUserRegistrationActivity activity, String labelKey, String idKey,
                                  Function<T, String> label, Function<T, Integer> id) {
        this.items = items;
        this.activity = activity;
        this.labelKey = labelKey;
        this.idKey = idKey;
        this.label = label;
        this.id = id;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long rowId) {
        // With no items, nothing is written, and values from earlier selections stay in place.
        if (items == null) {
            return;
        }
        // String.valueOf turns a null spinner item into the text "null", which is then compared
        // like any other label.
        String chosen = String.valueOf(adapterView.getItemAtPosition(position));
        for (T item : items) {
            // Because matching is by text, the spinner must show exactly the values of the label
            // getter; if two items share a label, the first one wins.
            if (chosen.equals(label.apply(item))) {
                activity.pendingFields.put(labelKey, label.apply(item));
                activity.pendingFields.put(idKey, id.apply(item));
                return;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
