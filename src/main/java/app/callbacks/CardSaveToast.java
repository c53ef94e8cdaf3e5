/*
 * Reports the result of saving a card. A null error string shows a success toast and redraws the
 * cards list; a non-null one shows a failure toast and changes nothing else. Both branches cancel
 * whatever toast AppUtils.currentToast holds, clear that shared slot, then store and show the new
 * toast, so this path leaves at most one of its toasts on screen.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CardsActivity;

import utils.AppUtils;
import unnamed.ScrollDialogBinding;

public final class CardSaveToast extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final CardsActivity activity;

    public CardSaveToast(CardsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object errorValue) {
        if ((String) errorValue != null) {
            CardsActivity activity = this.activity;
            // AppUtils.currentToast is shared across the app, so cancelling it here also removes a
            // toast that other code stored there.
            Toast previousToast = AppUtils.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            AppUtils.currentToast = null;
            // The text is Portuguese for "could not save your card, try again".
            Toast toast = Toast.makeText(activity, "Não foi possível salvar seu cartão, tente novamente", Toast.LENGTH_LONG);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            CardsActivity activity = this.activity;
            Toast previousToast = AppUtils.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            AppUtils.currentToast = null;
            // The text is Portuguese for "card saved successfully".
            Toast toast = Toast.makeText(activity, "Cartão salvo com sucesso", Toast.LENGTH_LONG);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
            ScrollDialogBinding scrollDialogBinding = this.activity.binding;
            if (scrollDialogBinding != null) {
                // notifyDataSetChanged rebinds every row from the adapter's current data. A
                // RecyclerView with no adapter is skipped.
                RecyclerView.Adapter adapter = ((RecyclerView) scrollDialogBinding.recyclerView).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Throws UninitializedPropertyAccessException when the binding was never set. The
                // success toast has already been shown by then.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
