/*
 * Holds one payment row's binding and its click callback. PaymentAdapter builds it only after
 * finding every child view, and reads the binding directly when filling the row.
 */
package app.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;
import databinding.PaymentTypeItemBinding;

public final class PaymentTypeViewHolder2 extends RecyclerView.ViewHolder {

    public final PaymentTypeItemBinding binding;
    public final kotlin.jvm.functions.Function1<PaymentType, kotlin.Unit> onClick;
    public static final int DEFAULT_VALUE = 0;

    public PaymentTypeViewHolder2(PaymentTypeItemBinding binding, kotlin.jvm.functions.Function1<? super PaymentType, kotlin.Unit> onClick) {
        // The binding root is a LinearLayout, matching the payment layout that PaymentAdapter
        // inflates.
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.onClick = (kotlin.jvm.functions.Function1<PaymentType, kotlin.Unit>) onClick;
    }
}
