/*
 * Shows the items of one order as rows. onCreateViewHolder inflates the row layout and looks up
 * each required child by id, building the binding only when all are found and otherwise throwing
 * with the name of the first missing id. onBindViewHolder fills description, total price, unit
 * label, amount and image, then uses the item's out-of-stock, added-by-market and original-amount
 * values to decide which status texts are visible. Each status view gets its visibility set on
 * every bind in the branch that applies, so a recycled row does not keep the previous item's
 * state.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.orders.model.OrderItem;

import java.util.List;

import application.App;
import databinding.OrderDetailItemBinding;
import formatting.Formatters;
import androidx.viewbinding.ViewBindings;
import caltanor.fgl.com.queiroz.R;
import styling.StyleDefaults;
import viewutils.ViewUtils;

/**
 * Declared with the raw Adapter type, so holders arrive typed as RecyclerView.ViewHolder and are
 * cast on bind.
 */
public final class OrderDetailAdapter extends RecyclerView.Adapter {

    public final List<OrderItem> orders;

    /**
     * Holds the binding built in onCreateViewHolder so bind can reach each child without another
     * lookup.
     */
    public static final class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        public final OrderDetailItemBinding binding;

        public OrderDetailViewHolder(OrderDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only OrderDetailViewHolder.
        OrderDetailViewHolder viewHolder = (OrderDetailViewHolder) holder;

        OrderItem orderItem = orders.get(position);
        ((TextView) viewHolder.binding.descriptionTextView).setText(orderItem.getDescription());
        ((TextView) viewHolder.binding.totalPriceTextView).setText(Formatters.formatPrice(orderItem.getTotalPrice()));

        ((TextView) viewHolder.binding.unitTextView).setText("");
        // The label was cleared just above so a recycled row drops an earlier "portion" text; it
        // is set only when a kilo amount exists and the unit is not exactly "unit", and a null
        // unit counts as not "unit".
        if (orderItem.getAmountInKilo() != null && !"unit".equals(orderItem.getUnit())) {
            ((TextView) viewHolder.binding.unitTextView).setText(viewHolder.binding.getRoot().getContext().getString(R.string.portion));
        }

        TextView amountTextView = (TextView) viewHolder.binding.currentAmountTextView;
        // The amount text's typeface and size 15 are applied on every bind, before its text is
        // set.
        ViewUtils.applyStyle(amountTextView, StyleDefaults.getDefaultTypeface(), 15);
        ((TextView) viewHolder.binding.currentAmountTextView).setText(orderItem.getAmountText());

        // Glide is started from the context held by App.contextProvider, not from the row's view,
        // and the image is center-cropped into the row's image view.
        Context context = App.contextProvider.getContext();
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(orderItem.getImage())
                .centerCrop())
                .into(viewHolder.binding.imageView);

        // An out-of-stock item shows only the out-of-stock label and hides both the
        // original-amount and added-by-market texts, whatever those values are.
        if (orderItem.getOutOfStock()) {
            TextView outOfStockTextView = (TextView) viewHolder.binding.outOfStockTextView;
            outOfStockTextView.setVisibility(View.VISIBLE);

            TextView priceOriginalAmountTextView = (TextView) viewHolder.binding.originalAmountTextView;
            priceOriginalAmountTextView.setVisibility(View.GONE);

            View addedByMarketTextView = viewHolder.binding.addedByMarketTextView;
            addedByMarketTextView.setVisibility(View.GONE);
        } else {
            TextView outOfStockTextView = (TextView) viewHolder.binding.outOfStockTextView;
            outOfStockTextView.setVisibility(View.GONE);

            View addedByMarketTextView = viewHolder.binding.addedByMarketTextView;
            // Added-by-market is shown only for items that are in stock.
            addedByMarketTextView.setVisibility(orderItem.getAddedByMarket() ? View.VISIBLE : View.GONE);

            TextView originalAmountTextView = (TextView) viewHolder.binding.originalAmountTextView;

            // When the amounts match the original-amount text is hidden; otherwise it is filled
            // and shown.
            boolean sameAmount = orderItem.getOriginalAmount() == orderItem.getAmount();
            if (sameAmount) {
                originalAmountTextView.setVisibility(View.GONE);
            } else {
                // With unit "unit" the original amount is formatted with formatQuantity and 2 as
                // its second argument, otherwise the item's own kilo text is used, and either goes
                // into the original_amount string.
                originalAmountTextView.setText(viewHolder.binding.getRoot().getContext().getString(R.string.original_amount,
                        "unit".equals(orderItem.getUnit()) ? Formatters.formatQuantity(orderItem.getOriginalAmount(), 2) : orderItem.getOriginalAmountInKiloText()));
                originalAmountTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tracks the id being looked up at each step, so the exception below names the first child
        // that was missing; each lookup sets it before any throw can happen.
        int missingId = 0;
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_detail_recycler_item, parent, false);

        missingId = R.id.addedByMarketTextView;
        TextView addedByMarketTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (addedByMarketTextView != null) {
            missingId = R.id.currentAmountTextView;
            TextView currentAmountTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
            if (currentAmountTextView != null) {
                missingId = R.id.descriptionTextView;
                TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (descriptionTextView != null) {
                    missingId = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                    if (imageView != null) {
                        missingId = R.id.originalAmountTextView;
                        TextView originalAmountTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (originalAmountTextView != null) {
                            missingId = R.id.outOfStockTextView;
                            TextView outOfStockTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                            if (outOfStockTextView != null) {
                                missingId = R.id.totalPriceTextView;
                                TextView totalPriceTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (totalPriceTextView != null) {
                                    missingId = R.id.unitTextView;
                                    TextView unitTextView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                    if (unitTextView != null) {
                                        missingId = R.id.valuesContainer;
                                        LinearLayout valuesContainer = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                        if (valuesContainer != null) {
                                            // The inflated root must be a ConstraintLayout; the
                                            // cast throws ClassCastException otherwise.
                                            OrderDetailItemBinding binding = new OrderDetailItemBinding((ConstraintLayout) view, addedByMarketTextView, currentAmountTextView,
                                                    descriptionTextView, imageView, originalAmountTextView,
                                                    outOfStockTextView, totalPriceTextView, unitTextView);
                                            return new OrderDetailViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one lookup returned null; the message ends with the full resource name
        // of that id, from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * The list is kept as given; getItemCount reads its size on each call.
     */
    public OrderDetailAdapter(List<OrderItem> orders) {
        this.orders = orders;
    }
}
