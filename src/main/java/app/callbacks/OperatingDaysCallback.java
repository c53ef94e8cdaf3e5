/*
 * Second step of the brand info loading chain started by PaymentTypesCallback: it receives
 * operating days and an error, and ignores the middle argument. With no error it writes the
 * formatted days under a fixed heading and requests the brand's categories, leaving that reply to
 * CategoriesLoadedCallback. With an error it closes the shared loading dialog and shows the
 * message as a long toast, which ends the chain.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.caltanor.core.activities.BrandInfoActivity;
import com.caltanor.core.model.OperatingDay;

import api.ApiClient;
import app.databinding.BrandInfoBinding;
import dialogs.AppDialogs;
import utils.AppUtils;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class OperatingDaysCallback extends Lambda implements Function3 {
    public final BrandInfoActivity activity;
    public final String brandId;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj4) {
        List list = (List) obj;
        String str = (String) obj4;
        // On success the shared loading dialog is left open here. Only the error branch dismisses
        // it.
        if (str == null) {
            BrandInfoBinding brandInfoBinding = this.activity.binding;
            brandInfoBinding.operatingDaysText.setText("Próximos horários:\n" + OperatingDay.Companion.format(list));
            BrandInfoActivity brandInfoActivity = this.activity;
            String str2 = this.brandId;
            ApiClient.reminderServiceLocator.getApiService().getCategoriesMobile(str2, new CategoriesLoadedCallback(brandInfoActivity));
            return Unit.INSTANCE;
        }
        Dialog dialog = AppDialogs.currentDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog = AppDialogs.currentDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        BrandInfoActivity brandInfoActivity = this.activity;
        // The previous toast is cancelled so messages do not queue up.
        Toast toast = AppUtils.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        AppUtils.currentToast = null;
        Toast toast1 = Toast.makeText(brandInfoActivity, str, 1);
        AppUtils.currentToast = toast1;
        if (toast1 != null) {
            toast1.show();
        }
        return Unit.INSTANCE;
    }

    public OperatingDaysCallback(BrandInfoActivity brandInfoActivity, String str) {
        super(3);
        this.activity = brandInfoActivity;
        this.brandId = str;
    }
}
