/*
 * Shows a ResultDialog in the accepted state, using the capture response's order value and the
 * order number stored under LAST_ORDER_NUMBER_V2. requireContext throws if the fragment is not
 * attached when this runs.
 */
package products.impulse;

import app.impulse.ui.ResultDialog;

import application.App;

import com.caltanor.core.api.responses.CaptureUpResponse;

public final class OrderAcceptedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HomeFragment fragment;
    public final CaptureUpResponse response;

    public OrderAcceptedAction(HomeFragment homeFragment, CaptureUpResponse captureUpResponse) {
        super(0);
        this.fragment = homeFragment;
        this.response = captureUpResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The dialog is created and shown in one step, and nothing keeps a reference to it.
        new ResultDialog(this.fragment.requireContext(), "accepted", this.response.getOrderValue(), App.ContextProvider.getPreferenceStore().getString("LAST_ORDER_NUMBER_V2")).show();
        return kotlin.Unit.INSTANCE;
    }
}
