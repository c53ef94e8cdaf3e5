/*
 * Shows the update notice in the shared message layout, with the title, a message from the
 * AppUpdate config and one button. The config decides whether back and tap-outside can close it.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.caltanor.core.model.AppUpdate;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;

/**
 * Tells the customer a newer version of the app is out. Its button closes the app when the update
 * is required, else only the notice.
 */
public final class AppUpdateDialog extends Dialog {
    public final Context context;
    public final AppUpdate config;

    public AppUpdateDialog(Context context, AppUpdate config) {
        super(context);
        this.context = context;
        this.config = config;
        // A required update makes the dialog not cancelable, so only its button can act.
        setCancelable(!config.getShouldCloseApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the message layout of ActionSheet, so the ids below must exist in it.
        setContentView(R.layout.message_dialog);
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.app_update_title);
        ((TextView) findViewById(R.id.messageTextView)).setText(config.getMessage());
        Button button = findViewById(R.id.actionButton);
        button.setText(R.string.app_update_button);
        // Clicks go to the shared ClickActionListener with this dialog; the number picks its
        // action.
        button.setOnClickListener(new ClickActionListener(this, 8));
    }
}
