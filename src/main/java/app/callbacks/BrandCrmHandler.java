/*
 * Handles a brand CRM response. When there is no error string and the response carries a CRM, the
 * CRM is kept in ActivityRouter.brandCrm and saved as Gson JSON in the preference store under
 * "BRAND CRM". In every case a BrandUiAction is then posted to the activity's UI thread.
 */
package app.callbacks;

import android.app.Activity;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.api.responses.BrandCRMResponse;
import com.caltanor.core.model.BrandCRM;
import com.caltanor.core.model.brand.Brand;

import actions.BrandUiAction;
import application.App;
import app.session.ActivityRouter;

public final class BrandCrmHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final AddressActivity activity;

    public final Brand brand;

    public BrandCrmHandler(AddressActivity activity, Brand brand) {
        super(2);
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        BrandCRMResponse result = (BrandCRMResponse) o1;
        String exception = (String) o2;
        if (exception == null) {
            BrandCRM brandCRM = result == null
                ? null
                : result.getBrandCRM();

            if (brandCRM != null) {
                // The same object goes both to the in-memory field and to the stored JSON, so the
                // two hold the same CRM after this line.
                BrandCRM crm = ActivityRouter.brandCrm = result.getBrandCRM();
                App.ContextProvider.getPreferenceStore()
                    .putString(
                        "BRAND CRM",
                        new com.google.gson.GsonBuilder().create().toJson(crm)
                    );
            }
        }

        Activity activity = this.activity;
        // This is posted even when the request failed or returned no CRM, so the brand screen
        // carries on either way; runOnUiThread keeps that UI work on the main thread.
        activity.runOnUiThread(new BrandUiAction(activity, brand, 2));
        return kotlin.Unit.INSTANCE;
    }
}
