/*
 * Shows one payment group's types in a bottom sheet. Its public fields carry what the next steps
 * need: the group, all the groups, the onPaymentSelected callback and the FragmentManager for
 * showing the next sheet. onCreateView wires the list to a PaymentTypeSelectedAction built with
 * this fragment and starts Continue disabled and gray.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

import app.adapters.PaymentTypeAdapter;
import caltanor.fgl.com.queiroz.R;
import common.CheckoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The payment types of one group (the checkout's payment list). Continue, enabled once a type is
 * picked, routes the type to its sheet by payment company (CheckoutClickListener).
 */
public final class PaymentTypeFragment extends BottomSheetDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreateView, so it is null until the view is created.
     */
    public CheckoutBinding binding;
    /**
     * Starts null; nothing in this class assigns it.
     */
    public PaymentType selectedType;
    public final PaymentTypeGroup paymentTypeGroup;
    public final List<PaymentTypeGroup> paymentTypeGroups;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
    public final FragmentManager fragmentManager;

    public PaymentTypeFragment(PaymentTypeGroup paymentTypeGroup, List<PaymentTypeGroup> paymentTypeGroups,
            Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected, FragmentManager fragmentManager) {
        this.paymentTypeGroup = paymentTypeGroup;
        this.paymentTypeGroups = paymentTypeGroups;
        this.onPaymentSelected = onPaymentSelected;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.checkout_fragment, container, false);
        binding = new CheckoutBinding(root, root.findViewById(R.id.paymentTypeList), root.findViewById(R.id.continueButton));
        // The binding's list field is cast to RecyclerView, so the layout's paymentTypeList must
        // be one or this throws ClassCastException.
        RecyclerView list = (RecyclerView) binding.paymentTypeList;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A group with no type list shows an empty list instead of handing the adapter null.
        List<PaymentType> types = paymentTypeGroup.getPaymentTypes() == null ? Collections.emptyList() : paymentTypeGroup.getPaymentTypes();
        list.setAdapter(new PaymentTypeAdapter(types, new PaymentTypeSelectedAction(this)));
        Button continueButton = (Button) binding.continueButton;
        continueButton.setEnabled(false);
        // The button is shown gray as well as disabled.
        continueButton.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.gray));
        return root;
    }
}
