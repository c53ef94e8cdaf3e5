package app.crm;

import android.app.Activity;
import android.content.Intent;

import app.callbacks.ErrorRedirectClickListener;

/** The registration success dialog's OK button: back to the club login (ErrorRedirectClickListener's work). */
public final class LoginRedirectClickListener extends ErrorRedirectClickListener {
    public LoginRedirectClickListener(Activity activity, Intent intent, int kind) {
        super(activity, intent, kind);
    }
}
