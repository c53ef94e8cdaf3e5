/*
 * Marks the InformationActivity as showing its information and then shows it, so the flag is
 * already true while showInformation runs. InformationHideHandler clears the flag only after
 * hiding.
 */
package app.callbacks;

import com.caltanor.core.activities.InformationActivity;

public final class InformationShowHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final InformationActivity activity;

    public InformationShowHandler(InformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        InformationActivity activity = this.activity;
        activity.isShowingInformation = true;
        activity.showInformation();
        return kotlin.Unit.INSTANCE;
    }

}
