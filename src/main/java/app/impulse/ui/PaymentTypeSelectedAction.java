/*
 * Handles the user picking a payment type on the checkout screen. It stores the choice on
 * PaymentTypeFragment, enables the continue button and tints it app_color. It then passes the
 * selection to the list's PaymentTypeAdapter so the rows can redraw, and finally attaches a
 * CheckoutClickListener carrying the chosen type to the continue button. Every step reads the
 * fragment's binding and throws UninitializedPropertyAccessException if it is unset.
 */
package app.impulse.ui;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;

import app.adapters.CheckoutClickListener;
import app.adapters.PaymentTypeAdapter;
import kotlin.jvm.internal.Intrinsics;
import colors.ContextColors;
import common.CheckoutBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;

public final class PaymentTypeSelectedAction extends Lambda implements Function1 {
    /**
     * The fragment holds the shared state: its binding, and selectedType, which the adapter
     * mirrors.
     */
    public final PaymentTypeFragment fragment;

    public PaymentTypeSelectedAction(PaymentTypeFragment checkoutFragment) {
        super(1);
        this.fragment = checkoutFragment;
    }

    @Override
    public final Object invoke(Object o) {
        PaymentType it = (PaymentType) o;
        Intrinsics.checkNotNullParameter(it, "it");
        CheckoutBinding binding1 = this.fragment.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView.Adapter adapter = ((RecyclerView) binding1.paymentTypeList).getAdapter();
        // Any adapter that is not a PaymentTypeAdapter gives null, and the copy of the selection
        // below is skipped.
        PaymentTypeAdapter adapter2 = adapter instanceof PaymentTypeAdapter ? (PaymentTypeAdapter) adapter : null;
        // The selection is stored on the fragment before the adapter reads it back from there.
        this.fragment.selectedType = it;
        CheckoutBinding binding2 = this.fragment.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding2.continueButton).setEnabled(true);
        CheckoutBinding binding3 = this.fragment.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding3.continueButton).setBackgroundTintList(ContextColors.getColorStateList(this.fragment.requireContext(), R.color.app_color));
        if (adapter2 != null) {
            // The adapter takes its value from the fragment rather than from the argument, so the
            // two stay the same.
            adapter2.selectedPaymentType = this.fragment.selectedType;
        }
        CheckoutBinding binding4 = this.fragment.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The adapter is fetched again so the refresh runs even when it is not a
        // PaymentTypeAdapter.
        RecyclerView.Adapter adapter3 = ((RecyclerView) binding4.paymentTypeList).getAdapter();
        if (adapter3 != null) {
            // A full refresh redraws every row, so the previously selected row loses its marking
            // as well.
            adapter3.notifyDataSetChanged();
        }
        CheckoutBinding binding5 = this.fragment.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) binding5.continueButton).setOnClickListener(new CheckoutClickListener(this.fragment, it, 8));
        return Unit.INSTANCE;
    }
}
