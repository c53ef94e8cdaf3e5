/*
 * Builds the address dialog in its constructor: it inflates the form, fills street and number from
 * the shared ClientAddresss singleton, sets up the buttons, and starts loading neighborhoods. The
 * neighborhood spinner writes each choice straight into that singleton. The save button's listener
 * gets the street and number fields, this dialog and the market, and does the sending.
 */
package app.impulse.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.ClientAddresss;

import api.ApiClient;
import app.callbacks.ConfirmDialogClickListener;
import app.databinding.AddressDialogBinding;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for the delivery address: postal code, neighborhood, street and number. Saving sends it
 * for the market (ConfirmDialogClickListener); onSaved runs once the backend took it.
 */
public final class AddressDialog extends AlertDialog {
    public final Context context;
    public final Market market;
    public final Function0<Unit> onSaved;
    public final AddressDialogBinding binding;

    public AddressDialog(Context context, Market market, Function0<Unit> onSaved) {
        super(context, R.style.AppCompatAlertDialogStyle);
        this.context = context;
        this.market = market;
        this.onSaved = onSaved;
        // A null parent is used because setView attaches the root to the dialog later.
        View root = LayoutInflater.from(context).inflate(R.layout.address_dialog, null, false);
        // The binding keeps only the postal code field; street and number stay local and reach the
        // save listener directly.
        binding = new AddressDialogBinding(root, root.findViewById(R.id.postalCodeEditText));
        EditText streetEditText = root.findViewById(R.id.streetEditText);
        EditText numberEditText = root.findViewById(R.id.numberEditText);
        // Pre-filling from the singleton means reopening the dialog shows the last address saved
        // in the app, not an empty form.
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        streetEditText.setText(address.getStreet());
        numberEditText.setText(address.getNumber());
        setTitle(R.string.address_dialog_title);
        setView(root);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.save),
                new ConfirmDialogClickListener(streetEditText, numberEditText, this, market, 1));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        // The load is asynchronous, so the spinner is empty until the response arrives.
        loadNeighborhoods(root.findViewById(R.id.neighborhoodSpinner));
    }

    /** Fills the neighborhood choice; the chosen one is kept with the address. */
    private void loadNeighborhoods(Spinner spinner) {
        ApiClient.service().getNeighborhoods((neighborhoods, error) -> {
            // A failed load leaves the spinner empty and shows nothing, while the rest of the form
            // still works.
            if (neighborhoods == null) {
                return Unit.INSTANCE;
            }
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, neighborhoods));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen neighborhood is written to the singleton at once, not only on
                    // save, so cancelling does not undo the choice.
                    ClientAddresss.Companion.getInstance().setNeighborhoodId(neighborhoods.get(position).getId());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The loop does not stop at the first match, so with duplicate ids the last one wins;
            // with no match the spinner keeps its default position. Example: stored id 7 at index
            // 2 leads to setSelection(2).
            for (int i = 0; i < neighborhoods.size(); i++) {
                if (neighborhoods.get(i).getId() == ClientAddresss.Companion.getInstance().getNeighborhoodId()) {
                    spinner.setSelection(i);
                }
            }
            return Unit.INSTANCE;
        });
    }
}
