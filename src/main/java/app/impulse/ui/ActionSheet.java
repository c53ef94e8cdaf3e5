/*
 * Shows a bottom sheet with a title, a message and one action button, all taken from the
 * constructor. onCreateView inflates the layout, fills the texts and hands button clicks to a
 * ClickActionListener built around this sheet.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A sheet asking to confirm an action: its button hands the sheet to onConfirm.
 */
public final class ActionSheet extends BottomSheetDialogFragment {
    public final String title;
    public final String message;
    public final String confirmText;
    /**
     * Receives the sheet itself, so the caller's code can dismiss it or read its texts when the
     * action is confirmed.
     */
    public final Function1<ActionSheet, Unit> onConfirm;

    public ActionSheet(String title, String message, String confirmText, Function1<ActionSheet, Unit> onConfirm) {
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.onConfirm = onConfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here too would add it twice.
        View view = inflater.inflate(R.layout.message_dialog, container, false);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(title);
        ((TextView) view.findViewById(R.id.messageTextView)).setText(message);
        TextView button = view.findViewById(R.id.actionButton);
        button.setText(confirmText);
        // The same listener class serves other screens; the number picks the action it runs for
        // this sheet.
        button.setOnClickListener(new ClickActionListener(this, 9));
        return view;
    }
}
