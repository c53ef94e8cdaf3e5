/*
 * A single View.OnClickListener whose action depends on kind. target holds the object that kind
 * expects, and onClick casts it to that type.
 */
package listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.products.model.Product;

import app.callbacks.OkClickListener;
import app.cart.CartManager;
import app.impulse.ui.PixPaymentBottomSheet;
import caltanor.fgl.com.queiroz.R;

/**
 * Click listener of three kinds. 3: the club login's privacy policy link shows the policy. 4: a
 * club product card's add button puts one in the cart. 17: the Pix sheet's refuse button closes it.
 */
public final class ConfirmClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                LoginCRMActivity activity = (LoginCRMActivity) target;
                // A finishing activity gets no dialog, so the click is ignored.
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                        .setTitle(R.string.privacy_policy)
                        .setMessage(R.string.club_privacy_policy)
                        .setNeutralButton(R.string.ok, OkClickListener.INSTANCE)
                        .show();
                return;
            }
            case 4:
                // For kind 4, target must be the Product; it is added through the shared
                // CartManager instance.
                CartManager.addProduct(CartManager.getInstance(), (Product) target);
                return;
            // Every kind other than 3 and 4 ends up here, so target must then be the payment
            // bottom sheet, or the cast throws a ClassCastException.
            default:
                ((PixPaymentBottomSheet) target).dismiss();
        }
    }
}
