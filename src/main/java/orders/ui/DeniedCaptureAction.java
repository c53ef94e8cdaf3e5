/*
 * No-argument callback that shows a ResultDialog in the "denied" state. The dialog gets the app
 * context, the response's order value, and the integer stored under LAST_ORDER_NUMBER_V2 in the
 * app preferences; the callback then returns Unit.
 */
package orders.ui;

import application.App;

import com.caltanor.core.api.responses.CaptureUpResponse;

import app.impulse.ui.ResultDialog;

public final class DeniedCaptureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CaptureUpResponse response;

    @Override
    public final Object invoke() {
        App.Companion provider;
        new ResultDialog((provider = App.ContextProvider).getContext(), "denied", response.getOrderValue(), provider.getPreferences().getInt("LAST_ORDER_NUMBER_V2")).show();
        return kotlin.Unit.INSTANCE;
    }

    public DeniedCaptureAction(CaptureUpResponse response) {
        super(0);
        this.response = response;
    }
}
