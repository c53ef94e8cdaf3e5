/*
 * Handles the outcome of submitting an order: it closes the shared loading dialog, then either
 * moves on to the payment step or explains the failure. With a null message it follows the same
 * routes as PaymentRedirectTask: PicPay, Pix, online payment or confirmation. With a message it
 * shows an alert whose OK button runs an AlertRedirectAction. The resultCode picks the target: 405
 * opens InformationActivity, 406 rebuilds the message from cart errors and opens the cart,
 * anything else opens no screen. isFinalizing is cleared at the end of every path.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.AlertRedirectAction;
import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ConfirmationActivity;
import com.caltanor.core.activities.InformationActivity;
import com.caltanor.core.activities.OrderFinalizationActivity;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.Collection;
import java.util.List;

import dialogs.AppDialogs;
import app.modules.DialogButtonListener;
import app.services.CartValidation;
import caltanor.fgl.com.queiroz.R;

public final class PaymentResultTask implements Runnable {

    public final String message;

    public final OrderFinalizationActivity activity;

    public final PaymentType paymentType;

    public final Integer resultCode;

    public final List errors;

    public PaymentResultTask(String message, OrderFinalizationActivity activity, PaymentType paymentType,
            Integer resultCode, List errors) {
        this.message = message;
        this.activity = activity;
        this.paymentType = paymentType;
        this.resultCode = resultCode;
        this.errors = errors;
    }

    @Override
    public final void run() {
        String message = this.message;
        OrderFinalizationActivity activity = this.activity;
        PaymentType paymentType = this.paymentType;
        Integer resultCode = this.resultCode;
        List errors = this.errors;
        Dialog loadingDialog = AppDialogs.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog currentDialog = AppDialogs.loadingDialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
        if (message == null) {
            OrderFinalizationActivity.onOrderFinished(activity);
            // Company "picpay" is checked before isOnlinePayment, and "stone_pix" before the
            // general online case, so the more specific routes win.
            if (kotlin.jvm.internal.Intrinsics.areEqual(paymentType.getCompany(), "picpay")) {
                CurrentOrder.Companion companion = CurrentOrder.Companion;
                List<String> picPayUserInfo = companion.getInstance().getPicPayUserInfo();
                String info0;
                // Each entry comes from a fresh getPicPayUserInfo call. A null list or a null
                // entry gives "", while a present list needs at least five entries for get(0) to
                // get(4).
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
        } else {
            Intent intent;
            // A null resultCode matches neither 405 nor 406, so it ends with a null intent.
            if (resultCode != null && resultCode.intValue() == 405) {
                intent = new Intent(activity, InformationActivity.class);
            } else if (resultCode != null && resultCode.intValue() == 406) {
                // For 406 the incoming message is discarded. The text is built from what
                // CartValidation.collectErrors returns for the raw errors list.
                Collection cartErrors = CartValidation.collectErrors(errors);
                if (!cartErrors.isEmpty()) {
                    // joinToString with limit -1 never truncates, so the "..." marker never
                    // appears. If collectErrors returned "X" and "Y", the message becomes "X\nY",
                    // a blank line, and the Portuguese note that the user will be sent to the cart
                    // and should then try to finish the order again.
                    message = kotlin.jvm.internal.Intrinsics.stringPlus(kotlin.collections.CollectionsKt.joinToString(cartErrors, "\n", "", "", -1, "...", null),
                            "\n\nVocê será redirecionado à tela de carrinho, após isso tente concluir seu pedido novamente.");
                } else {
                    // When no errors were collected, the cart_verification_fail_message string
                    // resource is shown instead.
                    message = activity.getString(R.string.cart_verification_fail_message);
                }
                // CartValidation.verified is a shared static flag, so clearing it here affects
                // every later reader, not just this screen.
                CartValidation.verified = false;
                intent = new Intent(activity, CartActivity.class);
            } else {
                intent = null;
            }
            AlertRedirectAction redirectAction = new AlertRedirectAction(intent, activity);
            // On a finishing activity no alert is shown and nothing is logged. The redirect only
            // runs from the OK button, so it never happens in that case.
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                // The title is Portuguese for "Attention!".
                builder.setTitle("Atenção!");
                builder.setMessage(message);
                builder.setPositiveButton(R.string.ok, new DialogButtonListener(redirectAction, 0));
                builder.create().show();
                // A failure while logging the shown message is printed and swallowed, so it does
                // not stop isFinalizing from being cleared below.
                try {
                    AppDialogs.logShown(activity, message);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // This is reached on every path, including when the alert was skipped.
        activity.isFinalizing = false;
    }
}
