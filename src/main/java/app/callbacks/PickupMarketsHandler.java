/*
 * Lets the user choose a pickup market after the list loads. It closes the shared loading dialog,
 * shows a fixed error toast when an error string is given, and otherwise builds one row per market
 * and shows the rows in a cancelable dialog. A tap goes through DialogClickListener with kind 2,
 * which hands the position and the market at that position to PickupMarketSelectedHandler.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.AddressActivity;
import com.caltanor.core.model.SimplifiedMarket;

import java.util.ArrayList;
import java.util.List;

import dialogs.AppDialogs;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

public final class PickupMarketsHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final AddressActivity activity;

    public PickupMarketsHandler(AddressActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Iterable markets = (List) o1;
        String exception = (String) o2;
        // The dialog is dismissed in both outcomes, so the loading state ends before any toast or
        // dialog appears.
        Dialog loadingDialog = AppDialogs.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog shownDialog = AppDialogs.loadingDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }
        if (exception != null) {
            Context applicationContext = activity.getApplicationContext();
            Toast previousToast = AppUtils.currentToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            AppUtils.currentToast = null;
            // The message is fixed; the received error text is not shown to the user.
            Toast toast = Toast.makeText(applicationContext,
                    "Ocorreram erros ao carregar mercados para retirada em loja.", Toast.LENGTH_LONG);
            AppUtils.currentToast = toast;
            if (toast != null) {
                toast.show();
            }
        } else {
            // A null list with no error shows nothing at all: no dialog and no message.
            if (markets != null) {
                AddressActivity activity = this.activity;
                // One row per market, shown with its name and address
                ArrayList rows = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(markets, 10));
                for (SimplifiedMarket market : (Iterable<SimplifiedMarket>) markets) {
                    kotlin.Pair[] entries = new kotlin.Pair[3];
                    // Each row map also keeps the id, although only name and address are bound to
                    // views.
                    entries[0] = new kotlin.Pair<>("id", market.getId());
                    entries[1] = new kotlin.Pair<>("name", market.getName());
                    entries[2] = new kotlin.Pair<>("address", market.getAddress());
                    rows.add(kotlin.collections.MapsKt.mapOf(entries));
                }
                // Maps the "name" value to R.id.title and the "address" value to R.id.subtitle in
                // each row layout.
                SimpleAdapter adapter = new SimpleAdapter(
                        activity,
                        rows,
                        R.layout.custom_hint_spinner_item_layout,
                        new String[]{"name", "address"},
                        new int[]{R.id.title, R.id.subtitle}
                );

                PickupMarketSelectedHandler onSelected = new PickupMarketSelectedHandler(activity);
                // The dialog is built only while the activity is not finishing, so no window is
                // opened for a closing screen.
                if (activity != null && !activity.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Selecione onde você deseja retirar o seu pedido:");
                    // The same markets list is passed on, and the rows were built in its order, so
                    // the clicked position picks the market shown in that row.
                    builder.setAdapter(
                            adapter,
                            new DialogClickListener(onSelected, markets, 2)
                    );
                    builder.setCancelable(true);
                    builder.show();
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
