/*
 * Lists the installment options in a RecyclerView that is the sheet's root. Each row shows the
 * parcel count and the order total divided by that count. A tap reaches onInstallmentClick, which
 * stores the count in CurrentOrder, passes the choice and this sheet to onInstallmentSelected,
 * then dismisses. InstallmentSelectionCallback reads the public group, paymentType and callback
 * fields back.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapters.InstallmentViewHolder;
import app.listeners.ActionClickListener;
import caltanor.fgl.com.queiroz.R;
import installments.InstallmentItemBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import utils.AppUtils;

/**
 * The ways to split the payment, each parcel a share of the order's total. The number of parcels picked goes into the current order, then
 * onInstallmentSelected decides what follows.
 */
public final class InstallmentsSheet extends BottomSheetDialogFragment {
    public final List<PaymentType.Installment> installments;
    public final PaymentTypeGroup group;
    public final PaymentType paymentType;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> callback;
    public final InstallmentSelectionCallback onInstallmentSelected;

    public InstallmentsSheet(List<PaymentType.Installment> installments, PaymentTypeGroup group, PaymentType paymentType,
            Function2<PaymentTypeGroup, PaymentType, Unit> callback, InstallmentSelectionCallback onInstallmentSelected) {
        this.installments = installments;
        this.group = group;
        this.paymentType = paymentType;
        this.callback = callback;
        this.onInstallmentSelected = onInstallmentSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.installments_sheet, container, false);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RecyclerView.Adapter<InstallmentViewHolder>() {
            @Override
            public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_item, parent, false);
                // Each holder gets a function that routes its tap to onInstallmentClick.
                return new InstallmentViewHolder(new InstallmentItemBinding(row), installment -> {
                    onInstallmentClick(installment);
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void onBindViewHolder(InstallmentViewHolder holder, int position) {
                PaymentType.Installment installment = installments.get(position);
                // The total is read from CurrentOrder at each bind, so rows show the total as it
                // stands when they appear. For example, a total of 120.0 over 3 parcels shows 3
                // and AppUtils.formatCurrency(40.0).
                double total = CurrentOrder.Companion.getInstance().getCalculatedTotalPrice();
                ((TextView) holder.binding.root).setText(getString(R.string.installment_text,
                        installment.getNumberOfParcels(), AppUtils.formatCurrency(total / installment.getNumberOfParcels())));
                // The click listener is set again on every bind, with the installment now at this
                // position.
                holder.binding.root.setOnClickListener(new ActionClickListener(holder, installment, 4));
            }

            @Override
            public int getItemCount() {
                return installments.size();
            }
        });
        return list;
    }

    private void onInstallmentClick(PaymentType.Installment installment) {
        // The parcel count is stored before onInstallmentSelected runs, so the CVV step or
        // callback it leads to already sees it; dismiss comes last.
        CurrentOrder.Companion.getInstance().setNumberOfParcels(installment.getNumberOfParcels());
        onInstallmentSelected.invoke(installment, this);
        dismiss();
    }
}
