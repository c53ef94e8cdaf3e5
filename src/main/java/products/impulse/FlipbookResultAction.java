/*
 * Receives the flipbook request's result, a flipbook plus an error string, and first closes the
 * loading dialog that BannerClickAction left in AppDialogs.currentDialog. A null error opens
 * FlipbookVizualizationActivity with the flipbook. Otherwise a long toast reports the error,
 * replacing any toast previously held in AppUtils.currentToast.
 */
package products.impulse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.caltanor.core.activities.FlipbookVizualizationActivity;
import com.caltanor.core.model.Flipbook;

import dialogs.AppDialogs;

import utils.AppUtils;

public final class FlipbookResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * The context builds both the intent and the toast, while the fragment is what starts the
     * activity.
     */
    public final FragmentActivity context;
    public final HomeFragment fragment;

    public FlipbookResultAction(FragmentActivity fragmentActivity, HomeFragment homeFragment) {
        super(2);
        this.context = fragmentActivity;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Flipbook flipbook = (Flipbook) first;
        String error = (String) second;
        Dialog dialog = AppDialogs.currentDialog;
        // Only a dialog that is still showing is dismissed; the slot itself keeps pointing at it.
        if (dialog != null && dialog.isShowing()) {
            Dialog currentDialog = AppDialogs.currentDialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
        // Success is signalled by a null error, not by a non-null flipbook.
        if (error == null) {
            Intent intent = new Intent(this.context, FlipbookVizualizationActivity.class);
            intent.putExtra("chosen", flipbook);
            this.fragment.startActivity(intent);
        } else {
            FragmentActivity activity = this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
            // Cancelling the previous toast first keeps repeated failures from stacking messages.
            Toast toast = AppUtils.currentToast;
            if (toast != null) {
                toast.cancel();
            }
            AppUtils.currentToast = null;
            // Duration 1 is Toast.LENGTH_LONG; the error text is inserted inside the message's
            // parentheses.
            Toast newToast = Toast.makeText(activity, "Ocorreram problemas ao exibir os encartes do banner(" + error + ")", 1);
            AppUtils.currentToast = newToast;
            if (newToast != null) {
                newToast.show();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
