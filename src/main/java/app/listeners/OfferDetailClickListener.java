/*
 * Routes clicks from club screens, where kind picks how target is cast and used. Kind 4 shows the
 * rules dialog over a LoginCRMActivity; kind 6 passes a Product and every other kind an OfferCRM
 * to ClubOffersDetailActivity, under its PRODUCT or OFFER extra.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caltanor.core.activities.ClubOffersDetailActivity;
import com.caltanor.core.activities.crm.LoginCRMActivity;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.products.model.Product;

import app.callbacks.OkClickListener;
import caltanor.fgl.com.queiroz.R;

/**
 * Click listener of three kinds. 4: the club login's "regulamento" link shows the club's rules.
 * 6: a club product's details button, 7: a club offer's details button, open its detail screen.
 */
public final class OfferDetailClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OfferDetailClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                LoginCRMActivity activity = (LoginCRMActivity) target;
                // A dialog shown over a finishing activity can outlive its window, so the click is
                // dropped then.
                if (activity.isFinishing()) {
                    return;
                }
                // The only button is a neutral one handled by the shared OkClickListener.
                new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                        .setTitle(R.string.club_rules_title)
                        .setMessage(R.string.club_rules)
                        .setNeutralButton(R.string.ok, OkClickListener.INSTANCE)
                        .show();
                return;
            }
            case 6: {
                // The view's own context starts the screen, so this works from any host that
                // contains the button.
                Context context = view.getContext();
                Intent intent = new Intent(context, ClubOffersDetailActivity.class);
                intent.putExtra(ClubOffersDetailActivity.PRODUCT, (Product) target);
                context.startActivity(intent);
                return;
            }
            // Any kind other than 4 or 6 lands here, so target must be an OfferCRM.
            default: {
                Context context = view.getContext();
                Intent intent = new Intent(context, ClubOffersDetailActivity.class);
                intent.putExtra(ClubOffersDetailActivity.OFFER, (OfferCRM) target);
                context.startActivity(intent);
            }
        }
    }
}
