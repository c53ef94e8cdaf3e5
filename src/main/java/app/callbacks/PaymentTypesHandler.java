/*
 * Fills the market info screen's payment type list. On success the returned payment types are
 * converted to items and shown in the binding's RecyclerView through a new PaymentAdapter; on
 * error the error text appears in a long toast.
 */
package app.callbacks;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.MarketInfoActivity;
import com.caltanor.core.model.PaymentType;

import java.util.List;

import app.adapters.PaymentAdapter;
import app.adapters.PaymentTypeItem;
import bindings.MarketInfoBinding;
import utils.AppUtils;

public final class PaymentTypesHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final MarketInfoActivity activity;

    public PaymentTypesHandler(MarketInfoActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        List paymentTypes = (List) o1;
        String exception = (String) o2;

        if (exception == null) {
            List<PaymentTypeItem> items = PaymentType.Companion.toItems(paymentTypes);
            // A new adapter replaces any previous one each time a result arrives, so repeated
            // calls show only the latest list.
            PaymentAdapter adapter = new PaymentAdapter(items);

            MarketInfoBinding binding = activity.binding;
            ((RecyclerView) binding.paymentTypesList).setAdapter(adapter);
        } else {
            MarketInfoActivity activity = this.activity;
            // The previous tracked toast is cancelled and the new one is stored in
            // AppUtils.currentToast, so messages replace each other instead of piling up.
            Toast previousToast = AppUtils.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            AppUtils.currentToast = null;
            Toast toast = Toast.makeText(activity, exception, Toast.LENGTH_LONG);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
