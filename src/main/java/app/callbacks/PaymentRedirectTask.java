/*
 * Runs when an order submission finishes, closing the shared loading dialog and, on success,
 * sending the user to the next payment step. A null message means success: the order is marked
 * finished and the payment type picks PicPay, Pix, the generic online payment flow or the
 * confirmation screen. A non-null message only closes the dialog. isFinalizing is cleared at the
 * end in every case.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;

import dialogs.AppDialogs;

public final class PaymentRedirectTask implements Runnable {

    public final String message;

    public final OrderFinalizationActivity activity;

    public final PaymentType paymentType;

    public PaymentRedirectTask(String message, OrderFinalizationActivity activity, PaymentType paymentType) {
        this.message = message;
        this.activity = activity;
        this.paymentType = paymentType;
    }

    @Override
    public final void run() {
        String message = this.message;
        OrderFinalizationActivity activity = this.activity;
        PaymentType paymentType = this.paymentType;
        Dialog loadingDialog = AppDialogs.loadingDialog;
        // Only a dialog that is currently showing is dismissed, and the shared field is read again
        // before the call.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog currentDialog = AppDialogs.loadingDialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
        if (message == null) {
            OrderFinalizationActivity.onOrderFinished(activity);
            // PicPay is matched on company alone, before isOnlinePayment is consulted, so it wins
            // even for a type not marked online.
            if (kotlin.jvm.internal.Intrinsics.areEqual(paymentType.getCompany(), "picpay")) {
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                List<String> picPayUserInfo = companion.getInstance().getPicPayUserInfo();
                String info0;
                // getPicPayUserInfo is fetched anew for each entry. A null list or a null entry
                // gives "". A non-null list must hold at least five entries, because indexes 0 to
                // 4 are read directly.
                if (picPayUserInfo == null || (info0 = picPayUserInfo.get(0)) == null) {
                    info0 = "";
                }
                List<String> picPayUserInfo1 = companion.getInstance().getPicPayUserInfo();
                String info1;
                if (picPayUserInfo1 == null || (info1 = picPayUserInfo1.get(1)) == null) {
                    info1 = "";
                }
                List<String> picPayUserInfo2 = companion.getInstance().getPicPayUserInfo();
                String info2;
                if (picPayUserInfo2 == null || (info2 = picPayUserInfo2.get(2)) == null) {
                    info2 = "";
                }
                List<String> picPayUserInfo3 = companion.getInstance().getPicPayUserInfo();
                String info3;
                if (picPayUserInfo3 == null || (info3 = picPayUserInfo3.get(3)) == null) {
                    info3 = "";
                }
                List<String> picPayUserInfo4 = companion.getInstance().getPicPayUserInfo();
                String info4;
                if (picPayUserInfo4 == null || (info4 = picPayUserInfo4.get(4)) == null) {
                    info4 = "";
                }
                OrderFinalizationActivity.openPicPay(activity, info0, info1, info2, info3, info4);
            } else if (paymentType.isOnlinePayment() && kotlin.jvm.internal.Intrinsics.areEqual(paymentType.getCompany(), "stone_pix")) {
                OrderFinalizationActivity.openPix(activity);
            } else if (paymentType.isOnlinePayment()) {
                OrderFinalizationActivity.openOnlinePayment(activity);
            } else {
                activity.startActivity(new Intent(activity, ConfirmationActivity.class));
            }
        }
        // This is reached on both the success and the error path, after any navigation has been
        // started.
        activity.isFinalizing = false;
    }
}
