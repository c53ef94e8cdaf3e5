package orders.ui;

import application.App;

import com.caltanor.core.api.responses.CaptureUpResponse;

import app.impulse.ui.ResultDialog;

public final class DeniedCaptureAction extends cf.i_2 implements bf.a {
    public final CaptureUpResponse response;

    @Override
    public final Object a() {
        App.Companion provider;
        // Shows the denied result with the response's order value and the order number stored
        // under LAST_ORDER_NUMBER_V2.
        new ResultDialog((provider = App.ContextProvider).getContext(), "denied", response.getOrderValue(), provider.getPreferences().getInt("LAST_ORDER_NUMBER_V2")).show();
        return re.j.a;
    }

    public DeniedCaptureAction(CaptureUpResponse response) {
        super(0);
        this.response = response;
    }
}
