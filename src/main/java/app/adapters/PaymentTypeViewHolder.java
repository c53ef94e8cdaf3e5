/*
 * Holds one payment-type row: the binding, whose root ConstraintLayout becomes the item view, and
 * the selection callback passed in by the adapter.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import kotlin.Unit;
import common.PaymentTypeBinding;
import kotlin.jvm.functions.Function1;

public final class PaymentTypeViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final PaymentTypeBinding binding;
    public final Function1<PaymentType, Unit> onItemClick;

    public PaymentTypeViewHolder(PaymentTypeBinding paymentTypeBinding, Function1<? super PaymentType, Unit> function1) {
        super((ConstraintLayout) paymentTypeBinding.root);
        this.binding = paymentTypeBinding;
        // The callback is stored as given, without a null check.
        this.onItemClick = (Function1<PaymentType, Unit>) function1;
    }
}
