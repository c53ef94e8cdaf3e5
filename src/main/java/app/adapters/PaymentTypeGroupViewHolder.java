/*
 * View holder for a payment type group row, keeping the hand-built binding and the group click
 * callback passed in by the adapter.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentTypeGroup;

import databinding.PaymentTypeGroupItemBinding;

public final class PaymentTypeGroupViewHolder extends RecyclerView.ViewHolder {
  public static final int VIEW_TYPE = 0;
  @NonNull
  public final PaymentTypeGroupItemBinding binding;
  public final @NonNull
  kotlin.jvm.functions.Function1<PaymentTypeGroup, kotlin.Unit> onGroupClick;

  public PaymentTypeGroupViewHolder(
      @NonNull PaymentTypeGroupItemBinding viewBinding,
      @NonNull kotlin.jvm.functions.Function1<? super PaymentTypeGroup, kotlin.Unit> onGroupClick
  ) {
    super(viewBinding.getRoot());
    this.binding = viewBinding;
    // Unchecked cast narrowing the wildcard callback type to the field's exact type; no runtime
    // check happens.
    this.onGroupClick = (kotlin.jvm.functions.Function1<PaymentTypeGroup, kotlin.Unit>) onGroupClick;
  }
}
