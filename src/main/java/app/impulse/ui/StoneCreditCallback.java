/*
 * Receives the customer's saved cards or an error. On success it opens a CardPaymentSheet with
 * those cards and the payment type, taking the group, the groups, the callback and fragmentManager
 * from the PaymentTypeFragment it was built with. It extends Kotlin's Lambda with arity 2 so it
 * can be passed where a two-argument Kotlin function is expected.
 */
package app.impulse.ui;

import android.widget.Toast;

import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;

import java.util.List;

import application.App;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The customer's saved cards for a Stone card payment: they open the card sheet. The payment
 * type list is closed by then, so only its fields are used.
 */
public final class StoneCreditCallback extends Lambda<Unit> implements Function2<List<PagarMeCard>, String, Unit> {
    public final PaymentTypeFragment fragment;
    public final PaymentType paymentType;

    public StoneCreditCallback(PaymentTypeFragment fragment, PaymentType paymentType) {
        super(2);
        this.fragment = fragment;
        this.paymentType = paymentType;
    }

    @Override
    public Unit invoke(List<PagarMeCard> cards, String error) {
        // An empty card list still opens the sheet; only an error or null cards shows the toast,
        // which uses the application context.
        if (error != null || cards == null) {
            Toast.makeText(App.Companion.getContext(), R.string.cards_error, Toast.LENGTH_LONG).show();
            return Unit.INSTANCE;
        }
        new CardPaymentSheet(cards, paymentType, fragment.paymentTypeGroup, fragment.onPaymentSelected, fragment.paymentTypeGroups,
                fragment.fragmentManager).show(fragment.fragmentManager, "CARD PAYMENT BOTTOM SHEET");
        return Unit.INSTANCE;
    }
}
