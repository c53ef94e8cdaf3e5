/*
 * Shows a market's operating days. If there is an error string, that text appears in a long toast;
 * otherwise the returned day list is formatted and put into the binding's operating days text.
 */
package app.callbacks;

import android.widget.Toast;

import com.caltanor.core.activities.MarketInfoActivity;
import com.caltanor.core.model.OperatingDay;

import java.util.List;

import bindings.MarketInfoBinding;
import utils.AppUtils;

public final class OperatingDaysHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {

    public final MarketInfoActivity activity;

    public OperatingDaysHandler(MarketInfoActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        List operatingDays = (List) o1;
        // The second callback argument is never read; only the day list and the error string are
        // used.
        String exception = (String) o3;

        if (exception != null) {
            MarketInfoActivity activity = this.activity;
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
        } else {
            MarketInfoBinding binding = activity.binding;
            // Formatting is delegated to OperatingDay.Companion.format, which gets the list
            // exactly as received.
            binding.operatingDaysText
                .setText(
                    OperatingDay.Companion.format(operatingDays)
                );
        }

        return kotlin.Unit.INSTANCE;
    }
}
