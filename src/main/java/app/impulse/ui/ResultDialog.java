/*
 * Shows the outcome of a capture request, built in onCreate from the fields the constructors
 * store. The int constructor only turns the order number into a string. Only the exact,
 * case-sensitive status "accepted" picks the accepted title and message; any other value, null
 * included, shows the denied ones.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

/**
 * The result of answering the market's request to charge an order more: "accepted" or "denied",
 * with the order's number and its new value.
 */
public final class ResultDialog extends Dialog {
    public final String status;
    public final double orderValue;
    public final String orderNumber;

    public ResultDialog(Context context, String status, double orderValue, String orderNumber) {
        super(context);
        this.status = status;
        this.orderValue = orderValue;
        this.orderNumber = orderNumber;
    }

    public ResultDialog(Context context, String status, double orderValue, int orderNumber) {
        this(context, status, orderValue, String.valueOf(orderNumber));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_dialog);
        boolean accepted = "accepted".equals(status);
        ((TextView) findViewById(R.id.titleText)).setText(accepted ? R.string.capture_accepted : R.string.capture_denied);
        ((TextView) findViewById(R.id.messageText)).setText(accepted
                ? getContext().getString(R.string.capture_accepted_message, orderNumber, AppUtils.formatCurrency(orderValue))
                : getContext().getString(R.string.capture_denied_message, orderNumber));
        findViewById(R.id.okButton).setOnClickListener(v -> dismiss());
    }
}
