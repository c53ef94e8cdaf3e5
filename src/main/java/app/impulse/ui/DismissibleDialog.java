/*
 * A plain Dialog that shows a title and message given at construction, and one button labelled
 * with R.string.close. That button hands this dialog to ClickActionListener kind 7.
 */
package app.impulse.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;

/**
 * A message with a close button.
 */
public final class DismissibleDialog extends Dialog {
    public final String title;
    public final String message;

    public DismissibleDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the view lookups below can find their views.
        setContentView(R.layout.message_dialog);
        ((TextView) findViewById(R.id.titleTextView)).setText(title);
        ((TextView) findViewById(R.id.messageTextView)).setText(message);
        TextView button = findViewById(R.id.actionButton);
        button.setText(R.string.close);
        button.setOnClickListener(new ClickActionListener(this, 7));
    }
}
