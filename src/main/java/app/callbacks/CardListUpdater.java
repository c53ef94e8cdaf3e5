/*
 * Fills the cards screen's list once a card load reports back. Given a card list and an error
 * string, it binds a PaymentCardReviewAdapter over the list to the activity's RecyclerView, and
 * does nothing when an error is present. It returns Unit so it can serve as a two-argument Kotlin
 * function.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CardsActivity;

import java.util.List;

import app.adapters.PaymentCardReviewAdapter;
import unnamed.ScrollDialogBinding;

public final class CardListUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final CardsActivity activity;

    public CardListUpdater(CardsActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object cardsValue, Object errorValue) {
        List cards = (List) cardsValue;
        // A null error means success. Any non-null string leaves the list already on screen
        // untouched.
        if ((String) errorValue == null) {
            PaymentCardReviewAdapter paymentCardReviewAdapter = new PaymentCardReviewAdapter(cards, 0);
            CardsActivity activity = this.activity;
            ScrollDialogBinding scrollDialogBinding = activity.binding;
            if (scrollDialogBinding != null) {
                ((RecyclerView) scrollDialogBinding.recyclerView).setLayoutManager(new LinearLayoutManager(activity));
                ScrollDialogBinding scrollDialogBinding2 = this.activity.binding;
                if (scrollDialogBinding2 != null) {
                    ((RecyclerView) scrollDialogBinding2.recyclerView).setAdapter(paymentCardReviewAdapter);
                } else {
                    // If the activity's binding was never assigned, this helper throws
                    // UninitializedPropertyAccessException naming "binding", so the throw after it
                    // is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

}
