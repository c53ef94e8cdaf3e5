/*
 * Bottom sheet for a cash payment that holds the payment type, group and onConfirm for later use.
 * onCreateView links a checkbox to the amount field and gives the confirm button a
 * ClickActionListener of kind 15 holding this sheet. The binding is public, so code holding this
 * sheet can read both views.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import databinding.MoneyFormBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Cash payment: how much the customer pays with, for the change, or no change needed.
 */
public final class MoneyFormSheet extends BottomSheetDialogFragment {
    public final PaymentType paymentType;
    public final PaymentTypeGroup group;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onConfirm;
    public MoneyFormBinding binding;

    public MoneyFormSheet(PaymentType paymentType, PaymentTypeGroup group, Function2<PaymentTypeGroup, PaymentType, Unit> onConfirm) {
        this.paymentType = paymentType;
        this.group = group;
        this.onConfirm = onConfirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.money_form_sheet, container, false);
        // Both views are cast on lookup: the checkbox id must be a CompoundButton and the amount
        // id an EditText.
        binding = new MoneyFormBinding(root, (CompoundButton) root.findViewById(R.id.cashCheckbox), (EditText) root.findViewById(R.id.amountEditText));
        // Checking the box disables the amount field, and unchecking it enables the field again.
        // Any text already typed stays in the field either way.
        binding.cashCheckbox.setOnCheckedChangeListener((button, checked) -> binding.amountEditText.setEnabled(!checked));
        root.findViewById(R.id.confirmButton).setOnClickListener(new ClickActionListener(this, 15));
        return root;
    }
}
