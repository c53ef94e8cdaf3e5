/*
 * The root view is the RecyclerView itself, filled by an inline adapter over deliveryMethods. Each
 * row is a TextView showing the method's name plus any fee, colored by availability, with a
 * CheckoutClickListener of kind 2. Each view holder is built with this dialog, onMethodSelected
 * and marketId, so the selection handling reaches all three through it.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.DeliveryMethod;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapters.CheckoutClickListener;
import app.adapters.DeliveryMethodViewHolder;
import caltanor.fgl.com.queiroz.R;
import databinding.DeliveryMethodBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import utils.AppUtils;

/**
 * Lists the market's delivery methods. A tap on an available one hands it and this sheet to
 * onMethodSelected; an unavailable one only says so.
 */
public final class DeliveryMethodDialog extends BottomSheetDialogFragment {
    public final List<DeliveryMethod> deliveryMethods;
    public final Function2<DeliveryMethod, DeliveryMethodDialog, Unit> onMethodSelected;
    public final String marketId;

    public DeliveryMethodDialog(List<DeliveryMethod> deliveryMethods, Function2<DeliveryMethod, DeliveryMethodDialog, Unit> onMethodSelected, String marketId) {
        this.deliveryMethods = deliveryMethods;
        this.onMethodSelected = onMethodSelected;
        this.marketId = marketId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView; any other root fails this cast.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.delivery_methods_sheet, container, false);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RecyclerView.Adapter<DeliveryMethodViewHolder>() {
            @Override
            public DeliveryMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_method_item, parent, false);
                return new DeliveryMethodViewHolder(new DeliveryMethodBinding(row), DeliveryMethodDialog.this, onMethodSelected, marketId);
            }

            @Override
            public void onBindViewHolder(DeliveryMethodViewHolder holder, int position) {
                DeliveryMethod method = deliveryMethods.get(position);
                // The holder's root is cast to TextView, so the item layout must be a single
                // TextView.
                TextView row = (TextView) holder.binding.root;
                // A null or zero fee adds nothing. Any other fee adds " - " and the formatted
                // amount, so a method with tax 5.0 shows its name, a dash and
                // AppUtils.formatCurrency(5.0).
                String tax = method.getTax() == null || method.getTax() == 0.0 ? "" : " - " + AppUtils.formatCurrency(method.getTax());
                row.setText(method.getDisplayName() + tax);
                // Only an explicit FALSE marks a method unavailable. A null value counts as
                // available and gets the strong color.
                boolean available = !Boolean.FALSE.equals(method.getAvailable());
                row.setTextColor(ContextCompat.getColor(row.getContext(), available ? R.color.strong_dark : R.color.lightGray));
                // A new listener is set on every bind, so a recycled row always acts on the method
                // now shown there.
                row.setOnClickListener(new CheckoutClickListener(method, holder, 2));
            }

            @Override
            public int getItemCount() {
                return deliveryMethods.size();
            }
        });
        return list;
    }
}
