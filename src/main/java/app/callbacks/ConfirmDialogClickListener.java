/*
 * Handles the positive button of two dialogs, picked by type. With 0 it checks a new password
 * typed twice in the edit profile screen and hands it to a completion function. With any other
 * value it saves a street and number for a market through the API. The constructor's caller must
 * pass an EditProfileActivity and a Function1, or an AddressDialog and a Market, to match the
 * type. The address path writes into the shared ClientAddresss singleton, reads the delivery
 * method from CurrentOrder, shows the shared loading dialog and leaves the server reply to
 * AddressSaveCallback.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.DeliveryMethod;
import com.caltanor.core.model.Market;
import com.caltanor.core.singletons.ClientAddresss;
import com.caltanor.core.singletons.CurrentOrder;

import api.ApiClient;
import app.databinding.AddressDialogBinding;
import dialogs.AppDialogs;
import app.network.DigitsUtil;
import app.impulse.ui.AddressDialog;
import app.impulse.ui.AddressSaveCallback;
import app.impulse.ui.LoadingDialog;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.queiroz.R;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final EditText firstField;
    public final EditText secondField;
    /**
     * onClick casts this to EditProfileActivity or AddressDialog by type, and casts argument to
     * Function1 or Market in the same way, without checking.
     */
    public final Object target;
    public final Object argument;

    public ConfirmDialogClickListener(EditText editText, EditText editText2, Object obj, Object obj2, int i) {
        this.type = i;
        this.firstField = editText;
        this.secondField = editText2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText;
        switch (this.type) {
            case 0:
                editText = this.firstField;
                EditText editText2 = this.secondField;
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.target;
                Function1 completion = (Function1) this.argument;
                String obj = editText.getText().toString();
                String obj2 = editText2.getText().toString();
                String string;
                // If either field is empty, the fill-all-fields error is shown and the completion
                // does not run.
                if (obj.length() == 0 || obj2.length() == 0) {
                    string = editProfileActivity.getString(R.string.fill_all_fields_message);
                    editProfileActivity.showError(string);
                    return;
                } else if (obj.equals(obj2)) {
                    // This is reached only when both texts are equal, so it is a length test on
                    // one password: "123456" passes, while "12345" shows the six-digit error.
                    if (obj.length() == 6 || obj2.length() == 6) {
                        completion.invoke(obj);
                        return;
                    }
                    string = editProfileActivity.getString(R.string.password_must_have_6_digits);
                    editProfileActivity.showError(string);
                    return;
                } else {
                    string = editProfileActivity.getString(R.string.passwords_dont_match_message);
                    editProfileActivity.showError(string);
                    return;
                }
            default:
                editText = this.firstField;
                EditText editText3 = this.secondField;
                AddressDialog addressDialog = (AddressDialog) this.target;
                Market market = (Market) this.argument;
                // The typed street and number are stored in the singleton first and then read
                // back, and null values read from it become empty strings before the request.
                ClientAddresss.Companion.getInstance().setStreet(editText.getText().toString());
                ClientAddresss.Companion.getInstance().setNumber(editText3.getText().toString());
                String street = ClientAddresss.Companion.getInstance().getStreet();
                if (street == null) {
                    street = "";
                }
                String number = ClientAddresss.Companion.getInstance().getNumber();
                String str = number == null ? "" : number;
                String str2 = "0";
                // A market without an id is sent as "0". From here on, the variable named number
                // holds the market id, not the street number.
                number = market.getId();
                if (number == null) {
                    number = str2;
                }
                AddressDialogBinding addressDialogBinding = addressDialog.binding;
                // The postal code comes from the dialog's own binding, stripped to digits. The
                // neighborhood id comes from the singleton, and the delivery method id falls back
                // to 0 when none is set.
                String onlyDigits = DigitsUtil.onlyDigits(addressDialogBinding.postalCodeEditText.getText().toString());
                int i4 = ClientAddresss.Companion.getInstance().getNeighborhoodId();
                DeliveryMethod deliveryMethod = CurrentOrder.Companion.getInstance().getDeliveryMethod();
                int i5 = deliveryMethod == null ? 0 : deliveryMethod.getId();
                Context context = addressDialog.context;
                // The new loading dialog replaces the shared one so later callbacks can dismiss
                // it. It is shown only while the dialog's context, cast to Activity, is not
                // finishing.
                AppDialogs.currentDialog = new LoadingDialog(context, null, 1);
                LoadingDialog loadingDialog = AppDialogs.currentDialog;
                loadingDialog.setCancelable(false);
                if (!((Activity) context).isFinishing()) {
                    LoadingDialog loadingDialog2 = AppDialogs.currentDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.show();
                    }
                }
                ApiClient.reminderServiceLocator.getApiService().saveAddress(street, str, i4, onlyDigits, number, i5, new AddressSaveCallback(market, addressDialog));
                return;
        }
    }
}
