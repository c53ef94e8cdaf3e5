/*
 * Dialog button handler whose action is chosen by type. With 0 it opens a dialog on
 * ProductDetailActivity for naming a new shopping list, with 1 it asks LoginCRMActivity to load
 * its form options, and any other value runs a stored Function0. The target must match the type,
 * since onClick casts it unchecked. The extra constructor wraps the deeplink product load in a
 * Function0 with type 2, so it takes the default branch.
 */
package app.callbacks;

import dialogs.AppDialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import application.App;
import app.databinding.dialogs.DialogEditBinding;
import app.session.PreferenceStore;
import kotlin.jvm.functions.Function0;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import caltanor.fgl.com.queiroz.R;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * "Go to the other market" of the product screen's deeplink warning: loads the deeplinked
     * product, which empties the cart and switches to the product's market.
     */
    public DialogClickHandler(ProductDetailActivity activity) {
        this((Function0<kotlin.Unit>) () -> {
            activity.loadDeeplinkProduct();
            return kotlin.Unit.INSTANCE;
        }, 2);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                PreferenceStore preferenceStore = App.contextProvider.getPreferenceStore();
                // The inflated layout's EditText goes to SaveListDataBinder, which handles the
                // save button with that text, the activity and the preference store. Cancel has no
                // listener and only closes the dialog.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(productDetailActivity, R.style.AppCompatAlertDialogStyle);
                DialogEditBinding dialogBinding = DialogEditBinding.inflate(productDetailActivity.getLayoutInflater());
                LinearLayout root = (LinearLayout) dialogBinding.root;
                builder.setView(root);
                EditText editText = (EditText) dialogBinding.editDialog;
                builder.setTitle(R.string.listaDeCompras);
                builder.setMessage(R.string.criaListaMessage);
                builder.setPositiveButton(R.string.save_list, new SaveListDataBinder(editText, productDetailActivity, preferenceStore, 1));
                builder.setNegativeButton(R.string.cancelar, null);
                Dialog create = builder.create();
                // DialogShowListener is set before show() so it runs when the dialog appears.
                create.setOnShowListener(new DialogShowListener(productDetailActivity, create, 0));
                create.show();
                // Logging happens after the dialog is shown. Any exception it throws is printed
                // and swallowed, leaving the open dialog unaffected.
                try {
                    AppDialogs.logShown(productDetailActivity, productDetailActivity.getString(R.string.criaListaMessage));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                LoginCRMActivity loginCRMActivity = (LoginCRMActivity) this.target;
                loginCRMActivity.loadZoomboxFormOptions();
                return;
            default:
                Function0 callback = (Function0) this.target;
                callback.invoke();
                return;
        }
    }
}
