/*
 * Keeps one Activity, fixed at construction, for listeners that read it later through target.
 */
package wd;

import android.app.Activity;

/**
 * Holds the screen a dialog's buttons act on, for a listener built before it knows which kind of
 * screen that is.
 */
public class ActivityHolder {
    public final Activity target;

    public ActivityHolder(Activity target) {
        this.target = target;
    }
}
