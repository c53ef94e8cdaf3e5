/*
 * Shows a NoticeDialog on the CRM login activity when a notice request succeeds and returns a
 * notice; an error or a missing notice is silently ignored.
 */
package app.crm;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.AppNotice;

import app.impulse.ui.NoticeDialog;

public final class NoticeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final LoginCRMActivity activity;
    /**
     * The activity is captured so that the dialog is attached to that screen.
     */
    public NoticeHandler(LoginCRMActivity activity) { super(2); this.activity = activity; }

    @Override
    public Object invoke(Object obj, Object obj2) {
        AppNotice notice = (AppNotice) obj;
        String error = (String) obj2;
        if (error == null && notice != null) {
            new NoticeDialog(activity, notice).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
