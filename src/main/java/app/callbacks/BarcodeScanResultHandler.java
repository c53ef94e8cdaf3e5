/*
 * Handles the outcome of a barcode lookup, receiving a product and an error text. It first closes
 * the shared dialog held in AppDialogs. When there is no error it opens ProductDetailActivity for
 * the product; otherwise it hands the scanned barcode back to the caller as a cancelled result and
 * finishes the scanner. In both cases it schedules an ActivityRunnable on the main thread 1.5
 * seconds later.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.caltanor.core.activities.BarScannerActivity;
import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.enums.OrderItemOrigin;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Product;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import dialogs.AppDialogs;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import tasks.ActivityRunnable;
import utils.AppUtils;

public final class BarcodeScanResultHandler extends Lambda implements Function2 {
    public final BarScannerActivity activity;
    /**
     * Barcode that was scanned; it is returned to the caller only on the error path.
     */
    public final String failedBarcode;

    @Override // bf.Function2
    public final Object invoke(Object p1, Object p2) {
        Product product = (Product) p1;
        String str = (String) p2;
        Dialog currentDialog = AppDialogs.currentDialog;
        boolean z = false;
        // Only a dialog that exists and is currently showing is dismissed; a null or hidden one is
        // left alone.
        if (currentDialog != null && currentDialog.isShowing()) {
            z = true;
        }
        if (z) {
            Dialog currentDialog2 = AppDialogs.currentDialog;
            if (currentDialog2 != null) {
                currentDialog2.dismiss();
            }
        }
        if (str == null) {
            Context barScannerActivity = this.activity;
            // A null error implies a product is present, so a null product here throws before
            // anything is started.
            Intrinsics.checkNotNull(product);
            int scanRequestCode = BarScannerActivity.SCAN_REQUEST_CODE;
            Objects.requireNonNull(barScannerActivity);
            Mix mix = new Mix(1, AppUtils.toMixName(product));
            Category nullable = Category.Companion.getDefault();
            Intent intent = new Intent(barScannerActivity, ProductDetailActivity.class);
            intent.putExtra("mix", mix);
            intent.putExtra("position", 0);
            intent.putExtra("category", nullable);
            intent.putExtra("origin", OrderItemOrigin.SEARCHING);
            barScannerActivity.startActivity(intent);
        } else {
            // Result code 0 is Activity.RESULT_CANCELED, so the caller sees a cancelled scan
            // together with the stored barcode under "failed_barcode", not the error text.
            Intent intent2 = new Intent();
            intent2.putExtra("failed_barcode", this.failedBarcode);
            this.activity.setResult(0, intent2);
            this.activity.finish();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRunnable(this.activity, 2), 1500L);
        return Unit.INSTANCE;
    }

    public BarcodeScanResultHandler(BarScannerActivity barScannerActivity, String str) {
        super(2);
        this.activity = barScannerActivity;
        this.failedBarcode = str;
    }
}
