/*
 * Handles a shopping list's popup menu on ProductListDetailActivity by dispatching on the chosen
 * item's id. Renaming replaces the activity's receivedList with a new ProductList that keeps the
 * same id, saves it and refreshes the screen. Ending the sharing and listing the users both call
 * ApiClient and report back through callbacks. Sharing opens a phone dialog, which can switch to
 * an e-mail dialog.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.caltanor.core.model.ProductList;

import api.ApiClient;
import app.callbacks.ListItemClickListener;
import app.callbacks.ShareListUsersCallback;
import app.callbacks.ShareProductListHandler;
import app.crm.InputDialogClickListener;
import app.impulse.ui.LoadingDialog;
import caltanor.fgl.com.queiroz.R;
import dialogs.AppDialogs;
import m4.Holder;
import utils.AppUtils;

/**
 * The menu of a shopping list (kind 9, the list screen): share it (invite a phone number, or send
 * it by e-mail), rename it, set its reminder, and for a shared list end the sharing or see who it
 * is shared with.
 */
public final class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ProductListDetailActivity activity;
    public final int kind;

    public ShareMenuListener(ProductListDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share_list) {
            showInvite();
        } else if (id == R.id.rename_list) {
            // The input dialog is prefilled with the current name. The lambda returns Unit because
            // the callback is a Kotlin function.
            AppDialogs.showInputDialog(activity, activity.getString(R.string.rename_list), null, activity.receivedList.getName(), name -> {
                // A null or blank entry such as "   " leaves the list unchanged. Otherwise the
                // trimmed name is kept, so " Market " becomes "Market".
                if (name != null && !name.trim().isEmpty()) {
                    activity.receivedList = new ProductList(activity.receivedList.getId(), name.trim());
                    activity.saveList();
                    ProductListDetailActivity.Companion.refreshUi(activity);
                }
                return kotlin.Unit.INSTANCE;
            });
        } else if (id == R.id.config_reminder) {
            Intent intent = new Intent(activity, ProductListReminderConfigActivity.class);
            // The reminder screen learns which list to configure from the "list_id" extra.
            intent.putExtra("list_id", activity.receivedList.getId());
            activity.startActivity(intent);
        } else if (id == R.id.encerrarShare) {
            AppDialogs.showConfirm(activity, activity.getString(R.string.encerrarCompartilhar), activity.getString(R.string.end_sharing_message), () -> {
                // The request starts only after the user confirms. Its callback gets null on
                // success; otherwise the error value is shown inside the failure toast.
                ApiClient.service().endListSharing(activity.receivedList.getId(), error -> {
                    AppUtils.showToast(activity, error == null ? activity.getString(R.string.sharing_ended)
                            : "Ocorreram erros ao encerrar o compartilhamento (" + error + ")");
                    // The screen is refreshed once the request finishes, whether it succeeded or
                    // failed.
                    activity.refreshUi();
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            });
        } else if (id == R.id.verUsers) {
            // The loading dialog cannot be cancelled by the user while the users request runs. The
            // reply goes to ShareListUsersCallback together with the activity.
            LoadingDialog loadingDialog = new LoadingDialog(activity, null, 1);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            ApiClient.service().getListUsers(activity.receivedList.getId(), new ShareListUsersCallback(activity));
        }
        // Every menu item, including ids not matched above, is reported as handled.
        return true;
    }

    /**
     * The phone number to invite, in two fields (area code and number); the neutral button sends
     * the list by e-mail instead.
     */
    private void showInvite() {
        EditText areaCode = field(R.string.area_code_hint, InputType.TYPE_CLASS_PHONE);
        EditText number = field(R.string.phone_hint, InputType.TYPE_CLASS_PHONE);
        LinearLayout fields = new LinearLayout(activity);
        // Both widths are 0, so the weights 1 and 3 split the row: a quarter for the area code and
        // three quarters for the number.
        fields.addView(areaCode, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        fields.addView(number, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The invite button passes both fields, a Holder of the activity and the keyboard service
        // to InputDialogClickListener. The neutral button opens the e-mail dialog instead, and
        // cancel has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.share_list)
                .setMessage(R.string.invite_message)
                .setView(fields)
                .setPositiveButton(R.string.invite, new InputDialogClickListener(areaCode, number, new Holder(activity), keyboard, 1))
                .setNeutralButton(R.string.send_by_email, (dialog, which) -> showEmail())
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }

    private void showEmail() {
        // The field uses the e-mail address input type. Its OK button passes the field to
        // ListItemClickListener with a ShareProductListHandler for this activity.
        EditText emails = field(R.string.email_hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.send_by_email)
                .setView(emails)
                .setPositiveButton(R.string.ok, new ListItemClickListener(emails, new ShareProductListHandler(activity), 2))
                .setNegativeButton(R.string.cancelar, null)
                .show();
    }

    /**
     * Creates a detached EditText with the given hint resource and input type; the caller places
     * it in a dialog.
     */
    private EditText field(int hint, int inputType) {
        EditText field = new EditText(activity);
        field.setHint(hint);
        field.setInputType(inputType);
        return field;
    }

}
