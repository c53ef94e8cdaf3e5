/*
 * Adapts a Kotlin no-argument action to a dialog button listener.
 */
package app.modules;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A dialog button that runs an action. Kind 0 is the only kind: the button runs the action.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> action;
    public final int kind;

    public DialogButtonListener(Function0<Unit> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither kind nor which is read, so every button given this listener runs the same
        // action.
        action.invoke();
    }
}
