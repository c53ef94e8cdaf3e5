/*
 * Handles the positive button of two input dialogs, chosen by type. Type 0 checks a password and
 * its confirmation for LoginCRMActivity and passes a matching password to a completion function.
 * Any other type joins two phone fields, strips formatting, shows a loading dialog and sends an
 * invite for that number through ApiClient. The owner and extra fields carry different objects for
 * each type, so the casts in onClick work only when the constructor gets the pair that matches
 * type.
 */
package app.crm;

import android.content.DialogInterface;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.callbacks.InviteUserCallback;

import app.impulse.ui.LoadingDialog;

import dialogs.AppDialogs;

import api.ApiClient;

import kotlin.jvm.functions.Function1;

import app.network.DigitsUtil;

import m4.Holder;

import caltanor.fgl.com.queiroz.R;

import kotlin.jvm.internal.Intrinsics;

import wd.ActivityHolder;

public final class InputDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText firstField;
    public final Object owner;
    public final EditText secondField;
    /**
     * 0 selects the password branch; every other value selects the phone invite branch.
     */
    public final int type;
    /**
     * A Function1 completion for type 0, an InputMethodManager for any other type.
     */
    public final Object extra;

    public InputDialogClickListener(EditText firstField, EditText secondField, Object owner, Object extra, int type) {
        this.type = type;
        this.firstField = firstField;
        this.secondField = secondField;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(this.type) {
            case 0: {
                EditText firstField = this.firstField;
                EditText secondField = this.secondField;
                LoginCRMActivity owner = (LoginCRMActivity)this.owner;
                Function1 extra = (Function1)this.extra;
                int index = LoginCRMActivity.NONE;
                Intrinsics.checkNotNullParameter(firstField, "$passwordEditText");
                Intrinsics.checkNotNullParameter(secondField, "$passwordConfimationEditText");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(extra, "$completion");
                String text1 = firstField.getText().toString();
                String text2 = secondField.getText().toString();
                String str;
                // An empty text in either field gives the fill-all-fields message before equality
                // is checked; only two non-empty, equal texts reach the completion.
                if(text1.length() != 0 && text2.length() != 0) {
                    if(Intrinsics.areEqual(text1, text2)) {
                        extra.invoke(text1);
                        return;
                    }
                    str = owner.getString(R.string.passwords_dont_match_message);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.passwords_dont_match_message)");
                }
                else {
                    str = owner.getString(R.string.fill_all_fields_message);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.fill_all_fields_message)");
                }
                owner.showMessage(str);
                return;
            }
            default: {
                EditText firstField = this.firstField;
                EditText secondField = this.secondField;
                ActivityHolder owner = (ActivityHolder)this.owner;
                InputMethodManager inputMethodManager = (InputMethodManager)this.extra;
                // Example: "(11) " and "98765-4321 " join to "(11) 98765-4321 ", lose the one
                // trailing space, and the replacements below leave "11987654321".
                String str2 = firstField.getText().toString() + secondField.getText().toString();
                if(str2.endsWith(" ")) {
                    str2 = str2.substring(0, str2.length() - 1);
                }
                Log.i("Telefone dialog", str2);
                String typed = "";
                if(str2 != null) {
                    typed = str2.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "")
                            .replaceAll("[)]", "").replaceAll("[ ]", "");
                }
                // The owner is read through Holder.target and must be a ProductListDetailActivity,
                // otherwise the cast throws.
                ProductListDetailActivity activity = (ProductListDetailActivity)((Holder)owner).target;
                int index = ProductListDetailActivity.NONE;
                String phone = DigitsUtil.digitsOnly(typed);
                (AppDialogs.loadingDialog = new LoadingDialog(activity, null, 1)).setCancelable(false);
                // The new non-cancelable loading dialog replaces whatever AppDialogs.loadingDialog
                // held, and it is shown only while the activity is not finishing.
                if(!activity.isFinishing()) {
                    LoadingDialog loadingDialog = AppDialogs.loadingDialog;
                    if(loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
                // The invite is sent even when the dialog was not shown; InviteUserCallback
                // receives the activity and the digits-only number.
                ApiClient.Companion.getInstance().inviteUser(phone, false, new InviteUserCallback(activity, phone));
                // The keyboard is hidden using the first field's window token after the request
                // has been issued.
                inputMethodManager.hideSoftInputFromWindow(firstField.getWindowToken(), 0);
                return;
            }
        }
    }
}
