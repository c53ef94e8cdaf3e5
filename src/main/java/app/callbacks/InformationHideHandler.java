/*
 * Hides the information panel of an InformationActivity and only then records it as no longer
 * showing. InformationShowHandler does the reverse order, setting the flag before showing.
 */
package app.callbacks;

import com.caltanor.core.activities.InformationActivity;

public final class InformationHideHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final InformationActivity activity;

    public InformationHideHandler(InformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        InformationActivity activity = this.activity;
        activity.hideInformation();
        this.activity.isShowingInformation = false;
        return kotlin.Unit.INSTANCE;
    }

}
