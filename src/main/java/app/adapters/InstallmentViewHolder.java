/*
 * Keeps one installment row's InstallmentItemBinding and a callback meant for the chosen
 * PaymentType.Installment; nothing here calls it.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.caltanor.core.model.PaymentType;
import kotlin.Unit;
import installments.InstallmentItemBinding;

public final class InstallmentViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final InstallmentItemBinding binding;
    public final Function1<PaymentType.Installment, Unit> onClick;

    public InstallmentViewHolder(InstallmentItemBinding binding, Function1<? super PaymentType.Installment, Unit> onClick) {
        // Unlike the sibling holders, this takes the root from getRoot() with no cast, so any root
        // type is accepted.
        super(binding.getRoot());
        this.binding = binding;
        this.onClick = (Function1<PaymentType.Installment, Unit>) onClick;
    }
}
