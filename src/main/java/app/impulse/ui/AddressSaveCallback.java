/*
 * Handles the result of saving the address: it closes the shared progress dialog, then runs the
 * dialog's onSaved when there is no error. With an error it shows a toast and opens the same
 * AddressDialog again.
 */
package app.impulse.ui;

import android.widget.Toast;

import com.caltanor.core.model.Market;

import dialogs.AppDialogs;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The backend's answer to saving the delivery address. A refused address (the market does not
 * deliver there) is said in a toast and the address dialog opens again to change it.
 */
public final class AddressSaveCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final Market market;
    public final AddressDialog dialog;

    public AddressSaveCallback(Market market, AddressDialog dialog) {
        super(1);
        this.market = market;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(String error) {
        // currentDialog is shared static state; it is closed on both outcomes.
        if (AppDialogs.currentDialog != null && AppDialogs.currentDialog.isShowing()) {
            AppDialogs.currentDialog.dismiss();
        }
        // A null error means the backend accepted the address.
        if (error == null) {
            dialog.onSaved.invoke();
        } else {
            Toast.makeText(dialog.context, R.string.address_save_error, Toast.LENGTH_LONG).show();
            // The same dialog object is shown again, so its fields still hold what was typed.
            dialog.show();
        }
        return Unit.INSTANCE;
    }
}
