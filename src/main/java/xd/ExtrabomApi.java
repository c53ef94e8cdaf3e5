/*
 * A singleton whose one method reads the CRM module the session currently holds from
 * ActivityRouter, so the answer follows whatever module is current when it is called.
 */
package xd;

import com.caltanor.core.model.crm.CRMModule;

import app.session.ActivityRouter;

/**
 * Extrabom's club API: its login needs the credentials and address of the brand's CRM module.
 */
public final class ExtrabomApi {
    public static final ExtrabomApi INSTANCE = new ExtrabomApi();

    private ExtrabomApi() {
    }

    /** The brand's CRM module, as the session holds it. */
    public final CRMModule currentModule() {
        return ActivityRouter.INSTANCE.getCurrentModule();
    }
}
