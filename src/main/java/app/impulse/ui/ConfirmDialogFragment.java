/*
 * A plain Dialog that shows a message and two buttons. Both buttons use the DialogClickListener
 * class with this dialog, told apart by the number passed: 0 for the dismiss button, 1 for the
 * confirm button.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the customer to confirm: the confirm button runs onConfirm (when set) and closes, the
 * other button only closes.
 */
public final class ConfirmDialogFragment extends Dialog {
    public final String message;
    public final Function0<Unit> onConfirm;

    public ConfirmDialogFragment(Context context, String message, Function0<Unit> onConfirm) {
        super(context);
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.confirm_dialog);
        ((TextView) findViewById(R.id.messageText)).setText(message);
        findViewById(R.id.dismissButton).setOnClickListener(new DialogClickListener(this, 0));
        findViewById(R.id.confirmButton).setOnClickListener(new DialogClickListener(this, 1));
    }
}
