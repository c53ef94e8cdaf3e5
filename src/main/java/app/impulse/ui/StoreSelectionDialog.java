/*
 * Shows the current market's name, or the choose-store text when there is none. Change goes to
 * ClickActionListener with this dialog and kind 6, and keep only closes. context and builder are
 * public so StoreSelectionCallback can use them: the context as its Activity and the builder for
 * the store list.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.caltanor.core.model.Market;

import app.callbacks.ClickActionListener;
import app.session.ActivityRouter;
import caltanor.fgl.com.queiroz.R;
import dialogs.DialogBuilder;

/**
 * Shows the store the customer shops at; "change" loads the brand's stores (ClickActionListener
 * kind 6) and StoreSelectionCallback lists them with builder.
 */
public final class StoreSelectionDialog extends Dialog {
    /**
     * Kept apart from the Dialog's own context so readers get the exact object passed in, which
     * StoreSelectionCallback casts to Activity.
     */
    public final Context context;
    public final DialogBuilder builder;

    public StoreSelectionDialog(Context context, DialogBuilder builder) {
        super(context);
        this.context = context;
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_selection_dialog);
        Market market = ActivityRouter.currentMarket();
        ((TextView) findViewById(R.id.currentStoreText)).setText(market == null ? context.getString(R.string.choose_store) : market.getName());
        findViewById(R.id.changeStoreButton).setOnClickListener(new ClickActionListener(this, 6));
        findViewById(R.id.keepStoreButton).setOnClickListener(v -> dismiss());
    }
}
