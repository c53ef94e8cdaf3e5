/*
 * A dialog button handler that opens the stored intent's screen and then finishes the activity, so
 * this screen leaves the back stack.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/** A result dialog's OK button: opens the intent's screen and closes the activity. */
public final class RedirectClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Intent intent;
    public final int kind;

    public RedirectClickListener(Activity activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is started before finish is called, while this activity is still running.
        activity.startActivity(intent);
        activity.finish();
    }
}
