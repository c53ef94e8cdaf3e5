/*
 * An ActivityHolder subclass that adds nothing beyond passing the activity to its parent's
 * constructor.
 */
package m4;

import android.app.Activity;

import wd.ActivityHolder;

/**
 * The holder the list invitation dialog is given: its target is the list screen that invites.
 */
public final class Holder extends ActivityHolder {
    public Holder(Activity target) {
        super(target);
    }
}
