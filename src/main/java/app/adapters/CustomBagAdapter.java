/*
 * Lists the bag options, each priced for the current cart, with a radio button marking the bag
 * already chosen on the current order. Each bind reads the cart's item total from CartManager and
 * the chosen bag from CurrentOrder, so a row shows that state only as of its last bind. Clicks go
 * to a BagClickListener built from the row's bag and holder.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CustomBagItemBinding;
import clicks.BagClickListener;
import com.caltanor.core.model.CustomBag;
import com.caltanor.core.singletons.CurrentOrder;
import app.cart.CartManager;
import utils.AppUtils;

import java.util.List;

public final class CustomBagAdapter extends RecyclerView.Adapter<CustomBagViewHolder> {

    public final List<CustomBag> customBags;
    public final kotlin.jvm.functions.Function1<CustomBag, kotlin.Unit> onBagSelected;

    public CustomBagAdapter(final List<CustomBag> customBags, final kotlin.jvm.functions.Function1<? super CustomBag, kotlin.Unit> onBagSelected) {
        this.customBags = customBags;
        this.onBagSelected = (kotlin.jvm.functions.Function1<CustomBag, kotlin.Unit>) onBagSelected;
    }


    @Override
    public int getItemCount() {
        return customBags.size();
    }

    @Override
    public CustomBagViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final CustomBagItemBinding binding = CustomBagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The list size is copied into each holder when it is created. Binding compares positions
        // against this stored count, not the live list size.
        return new CustomBagViewHolder(binding, customBags.size(), onBagSelected);
    }

    @Override
    public void onBindViewHolder(final CustomBagViewHolder holder, final int position) {
        final CustomBag customBag = customBags.get(position);
        // Number of bags needed to carry all items
        final double qtd = Math.ceil(CartManager.Companion.getInstance().getTotalItems() / customBag.getItemsCapacity());
        // Price is the number of whole bags times the bag's unit value. For example, 20 items with
        // a capacity of 10 need 2 bags, and at 0.50 each the total is 1.00.
        final double total = qtd * customBag.getValue();
        ((TextView) holder.binding.title).setText(customBag.getName() + " - " + AppUtils.formatCurrency(total));
        int id = customBag.getId();

        CurrentOrder.Companion customBags = CurrentOrder.Companion;
        // A row is checked only when the order has a chosen bag whose id matches this row's id. A
        // null choice leaves every row unchecked.
        final CustomBag customBag2 = customBags.getInstance().getCustomBag();
        ((RadioButton) holder.binding.radioButton).setChecked(customBag2 != null && id == customBag2.getId());
        ((RadioButton) holder.binding.radioButton).setOnClickListener(new BagClickListener(customBag, holder, 3));

        // Both branches set the typeface because a recycled view may still be bold from an earlier
        // row.
        if (((RadioButton) holder.binding.radioButton).isChecked()) {
            ((TextView) holder.binding.title).setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            ((TextView) holder.binding.title).setTypeface(Typeface.DEFAULT);
        }

        ((View) holder.binding.line).setVisibility(View.VISIBLE);
        // The separator is made visible first and then hidden only on the last row, so a recycled
        // holder that once showed the last row gets its line back.
        if(position + 1 == holder.bagCount) {
            View view = (View) holder.binding.line;
            view.setVisibility(View.GONE);
        }
    }
}
