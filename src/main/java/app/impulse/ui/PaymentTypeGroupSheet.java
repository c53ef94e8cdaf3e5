/*
 * Shows the payment groups in a bottom sheet whose layout is the RecyclerView itself. Tapping a
 * group opens a PaymentTypeFragment for it, passing on all the groups, the callback and
 * fragmentManager, and then dismisses this sheet, so only one of the two stays open.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapters.PaymentTypeGroupAdapter;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The market's payment type groups. Picking one lists its payment types (PaymentTypeFragment),
 * which end in callback with the group and type chosen.
 */
public final class PaymentTypeGroupSheet extends BottomSheetDialogFragment {
    public final List<PaymentTypeGroup> paymentTypeGroups;
    public final FragmentManager fragmentManager;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> callback;

    public PaymentTypeGroupSheet(List<PaymentTypeGroup> paymentTypeGroups, FragmentManager fragmentManager, Function2<PaymentTypeGroup, PaymentType, Unit> callback) {
        this.paymentTypeGroups = paymentTypeGroups;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.payment_type_groups_sheet, container, false);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        PaymentTypeGroupAdapter adapter = new PaymentTypeGroupAdapter(paymentTypeGroups, group -> {
            // The callback goes through unchanged, so the final group and type reach whoever
            // created this sheet. The next sheet is shown before this one is dismissed.
            new PaymentTypeFragment(group, paymentTypeGroups, callback, fragmentManager).show(fragmentManager, "PAYMENT TYPE BOTTOM SHEET");
            dismiss();
            return Unit.INSTANCE;
        });
        // Marks the group already stored on the current order, so reopening the sheet shows the
        // earlier pick.
        adapter.selectedGroup = CurrentOrder.Companion.getInstance().getPaymentTypeGroup();
        list.setAdapter(adapter);
        return list;
    }
}
