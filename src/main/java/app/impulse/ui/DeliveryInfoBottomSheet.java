/*
 * Bottom sheet bound to the ClientAddresss singleton. onCreateView fills both fields from it, and
 * onFocusLost writes both fields back before calling the callback. Both fields get a
 * FocusChangeHandler of kind 1 holding this sheet.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caltanor.core.singletons.ClientAddresss;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.DeliveryInfoCallback;
import app.callbacks.FocusChangeHandler;
import caltanor.fgl.com.queiroz.R;

/**
 * Edits the delivery address's street and number. What is typed is kept each time a field loses
 * focus, and the callback then shows it on the information screen.
 */
public final class DeliveryInfoBottomSheet extends BottomSheetDialogFragment {
    public final DeliveryInfoCallback callback;
    private EditText streetEditText;
    private EditText numberEditText;

    public DeliveryInfoBottomSheet(DeliveryInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.delivery_info_bottom_sheet, container, false);
        streetEditText = root.findViewById(R.id.streetEditText);
        numberEditText = root.findViewById(R.id.numberEditText);
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        // Because both fields are prefilled, the untouched field writes back its old value, so
        // saving one field never blanks the other.
        streetEditText.setText(address.getStreet());
        numberEditText.setText(address.getNumber());
        streetEditText.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        numberEditText.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        return root;
    }

    /**
     * Saves both fields, not only the one that lost focus, then calls callback.invoke(). It needs
     * onCreateView to have set the fields first.
     */
    public void onFocusLost() {
        ClientAddresss address = ClientAddresss.Companion.getInstance();
        address.setStreet(streetEditText.getText().toString());
        address.setNumber(numberEditText.getText().toString());
        callback.invoke();
    }
}
