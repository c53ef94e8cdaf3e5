/*
 * One focus listener serves two screens, chosen by the kind passed at construction. On the CRM
 * login activity, gaining focus hands control to the activity and then drops focus from its input
 * field. On the address form fragment, losing focus on a complete CEP sends an address lookup to
 * the brand's postcode service. It then shows a non-cancelable loading dialog through the shared
 * AppDialogs slot.
 */
package app.crm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.caltanor.core.activities.crm.LoginCRMActivity;

import app.AppConfig;
import app.api.AddressRequestCallback;
import app.databinding.InputFormBinding;
import dialogs.AppDialogs;
import app.network.RequestSender;
import app.impulse.ui.AddressFormFragment;
import app.impulse.ui.AddressHandler;
import app.impulse.ui.LoadingDialog;
import utils.AppUtils;

public final class FocusListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // kind 0 belongs to the CRM login screen, any other kind to the CEP field of the address form
        switch (kind) {
            case 0:
                LoginCRMActivity activity = (LoginCRMActivity) target;
                int loginInit = LoginCRMActivity.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (hasFocus) {
                    activity.onFieldFocused();
                    InputFormBinding binding = activity.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clearing focus right after onFieldFocused keeps the field from staying
                    // focused once the activity has reacted.
                    binding.inputField.clearFocus();
                } return;
            default:
                AddressFormFragment fragment = (AddressFormFragment) target;
                int fragmentInit = AddressFormFragment.CLASS_INIT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!hasFocus) {
                    // only a complete CEP in the "00000-000" form is looked up
                    if (!(String.valueOf(fragment.getBinding().cepEditText.getText()).length() > 0) || String.valueOf(fragment.getBinding().cepEditText.getText()).length() != 9) {
                        return;
                    }
                    // Example: "01310-100" passes the length check and becomes "01310100". Nine
                    // characters with no dash, such as "013101000", also pass and are sent
                    // unchanged.
                    String cep = kotlin.text.StringsKt.replace(String.valueOf(fragment.getBinding().cepEditText.getText()), "-", "", false);
                    AddressHandler callback = new AddressHandler(fragment);
                    RequestSender.send(AppUtils.createRequest(AppConfig.getInstance().brandConfig.postcodeUrl + cep + "/json/", null), new AddressRequestCallback(callback));
                    Context context = fragment.requireContext();
                    // The new dialog overwrites whatever AppDialogs.loadingDialog held; the result
                    // handlers in this package dismiss whatever that slot holds when their results
                    // arrive.
                    AppDialogs.loadingDialog = new LoadingDialog(context, null, 1);
                    Dialog dialog = AppDialogs.loadingDialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                    }
                    // The cast assumes the fragment's context is its host Activity. The dialog is
                    // shown only while that activity is not finishing, so no window is opened for
                    // a closing screen.
                    if (!((Activity) context).isFinishing()) {
                        Dialog dialog2 = AppDialogs.loadingDialog;
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    }
                } return;
        }
    }
    /**
     * target is cast to the screen type that kind selects, so the two must be passed consistently.
     */
    public FocusListener(Object o, int i) { this.target = o; kind = i; }
}
