/*
 * First step of the brand info loading chain for BrandInfoActivity: it receives payment types and
 * an error message. With no error it converts the types into adapter items, binds them to the
 * payment list, and requests operating days for the same brand, handing that reply to
 * OperatingDaysCallback. With an error it closes the shared loading dialog, replaces any current
 * toast with the message and stops, so operating days and categories are never requested.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltanor.core.activities.BrandInfoActivity;
import com.caltanor.core.model.PaymentType;

import app.adapters.PaymentAdapter;
import app.adapters.PaymentTypeItem;
import api.ApiClient;
import app.databinding.BrandInfoBinding;
import dialogs.AppDialogs;
import utils.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class PaymentTypesCallback extends Lambda implements Function2 {
    public final BrandInfoActivity activity;
    public final String brandId;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        String str = (String) obj2;
        if (str == null) {
            // Each successful call creates a new adapter and layout manager.
            List<PaymentTypeItem> format = PaymentType.Companion.toItems(list);
            PaymentAdapter paymentAdapter = new PaymentAdapter(format);
            BrandInfoBinding brandInfoBinding = this.activity.binding;
            brandInfoBinding.paymentTypesList.setAdapter(paymentAdapter);
            brandInfoBinding = this.activity.binding;
            brandInfoBinding.paymentTypesList.setLayoutManager(new LinearLayoutManager(this.activity));
            BrandInfoActivity brandInfoActivity = this.activity;
            // The same brand id goes both to the request and to the next callback, so the chain
            // can continue with categories.
            String str2 = this.brandId;
            // No delivery method, date or day count: the next days from today.
            ApiClient.reminderServiceLocator.getApiService().getOperatingDays(null, null, null, str2, new OperatingDaysCallback(brandInfoActivity, str2));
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
        Toast toast = AppUtils.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        AppUtils.currentToast = null;
        // Duration 1 is Toast.LENGTH_LONG. The new toast is stored so the next message can cancel
        // it.
        Toast toast1 = Toast.makeText(brandInfoActivity, str, 1);
        AppUtils.currentToast = toast1;
        if (toast1 != null) {
            toast1.show();
        }
        return Unit.INSTANCE;
    }

    public PaymentTypesCallback(BrandInfoActivity brandInfoActivity, String str) {
        super(2);
        this.activity = brandInfoActivity;
        this.brandId = str;
    }
}
