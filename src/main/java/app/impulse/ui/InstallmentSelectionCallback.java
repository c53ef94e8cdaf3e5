/*
 * A Kotlin function object that InstallmentsSheet calls with the picked installment and the sheet
 * itself. Without a card sheet, it writes the sheet's payment type and group into CurrentOrder and
 * calls the sheet's callback if there is one. With a card sheet, it opens a CvvSheet instead.
 */
package app.impulse.ui;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.singletons.CurrentOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * What follows the choice of installments. For a saved card (built with its card sheet) the CVV
 * is asked next; otherwise (INSTANCE) the payment is chosen at once.
 */
public final class InstallmentSelectionCallback extends Lambda<Unit> implements Function2<PaymentType.Installment, InstallmentsSheet, Unit> {
    public static final InstallmentSelectionCallback INSTANCE = new InstallmentSelectionCallback(null);
    public final CardPaymentSheet cardPaymentSheet;

    public InstallmentSelectionCallback(CardPaymentSheet cardPaymentSheet) {
        super(2);
        this.cardPaymentSheet = cardPaymentSheet;
    }

    @Override
    public Unit invoke(PaymentType.Installment installment, InstallmentsSheet sheet) {
        if (cardPaymentSheet == null) {
            // The type and group are set before the callback, so the next step can read them from
            // the order.
            CurrentOrder.Companion.getInstance().setPaymentType(sheet.paymentType);
            CurrentOrder.Companion.getInstance().setPaymentTypeGroup(sheet.group);
            if (sheet.callback != null) {
                sheet.callback.invoke(sheet.group, sheet.paymentType);
            }
        } else {
            // The card, groups and fragment manager come from the card sheet; the group, type,
            // callback and installment come from the installments sheet. The CvvSheet later writes
            // the type and group to the order itself.
            new CvvSheet(cardPaymentSheet.fragmentManager, cardPaymentSheet.card, cardPaymentSheet.paymentTypeGroups, sheet.group,
                    sheet.paymentType, sheet.callback, installment).show(cardPaymentSheet.fragmentManager, "CVV BOTTOM SHEET");
        }
        return Unit.INSTANCE;
    }
}
