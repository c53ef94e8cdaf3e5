/*
 * Shows who a shopping list is shared with. After any app dialog still showing is closed, a
 * successful lookup builds an alert with an OK button. Its title is the shared-with string and its
 * rows are the returned user strings. No alert appears when the activity is finishing. A lookup
 * error shows a long toast instead.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.ProductListDetailActivity;

import java.util.List;

import common.DialogClickListener;
import dialogs.AppDialogs;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class ShareListUsersCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final ProductListDetailActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2) {
            List result = (List)p1;
            String error = (String)p2;
            Dialog dialog = AppDialogs.currentDialog;
            if(dialog != null && dialog.isShowing()) {
                Dialog current = AppDialogs.currentDialog;
                if(current != null) {
                    current.dismiss();
                }
            }
            // On success, result must be non-null and hold only Strings, since it is iterated and
            // each element is cast before it is added.
            if(error == null) {
                ProductListDetailActivity listActivity = this.activity;
                String message = listActivity.getString(R.string.listaCompartilhadaCom);
                // Skipping a finishing activity keeps the alert from attaching a window to a
                // screen that is going away.
                if(!listActivity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(listActivity, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle(message);
                    ArrayAdapter adapter = new ArrayAdapter(listActivity, android.R.layout.simple_list_item_1);
                    // An empty list shows the title and the OK button with no rows.
                    for(Object user: result) {
                        adapter.add(((String)user));
                    }

                    builder.setPositiveButton(R.string.ok, new DialogClickListener(null, 1));
                    // Tapping a row runs a listener that does nothing, so the list is for display
                    // only.
                    builder.setAdapter(adapter, DialogButtonListener.NO_OP_CLICK);
                    builder.show();
                }
            }
            else {
                ProductListDetailActivity listActivity = this.activity;
                String message = "N\u00e3o foi poss\u00edvel consultar os usu\u00e1rios dessa lista";
                Toast currentToast = AppUtils.currentToast;
                if(currentToast != null) {
                    currentToast.cancel();
                }

                AppUtils.currentToast = null;
                Toast toast = Toast.makeText(listActivity, message, Toast.LENGTH_LONG);
                AppUtils.currentToast = toast;
                if(toast != null) {
                    toast.show();
                }
            }

            return kotlin.Unit.INSTANCE;
    }

    public ShareListUsersCallback(ProductListDetailActivity activity) {
            super(2);
            this.activity = activity;
    }
}
