/*
 * Shows payment types in one list mixed with section headers. Each row's kind comes from its
 * PaymentTypeItem: an item with a title is a header, and an item without one is a payment type.
 * onCreateViewHolder inflates the matching layout and checks that every required child view
 * exists. onBindViewHolder then fills the holder according to its class, loading the payment image
 * with Glide and turning the header key into a display label. Items are read by position from the
 * list passed to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import application.App;
import views.OfferBannerBinding;
import com.caltanor.core.model.PaymentType;
import databinding.PaymentTypeItemBinding;
import caltanor.fgl.com.queiroz.R;
import utils.AppUtils;

import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<PaymentTypeItem> items;
    public final kotlin.jvm.functions.Function1<PaymentType, kotlin.Unit> onPaymentTypeClick;
    /**
     * The two view type values only need to differ from each other. getItemViewType returns them
     * and onCreateViewHolder branches on them.
     */
    public final int headerViewType = 1;
    public final int itemViewType = 2;

    public PaymentAdapter(List<PaymentTypeItem> items) {
        this.items = items;
        this.onPaymentTypeClick = null;
    }

    @Override
    public int getItemViewType(final int position) {
        // A null title marks a payment row. An item with both a title and a payment type is
        // therefore shown as a header, and its payment type is never bound.
        if (items.get(position).title == null) {
            return itemViewType;
        }
        return headerViewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than headerViewType builds a payment row.
        if (viewType != headerViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.old_payment_type_recycler_item, parent, false);
            LinearLayout layout = (LinearLayout) view;
            // Id of the first required child view that could not be found
            int missingId = R.id.minOrderValueTextView;
            TextView minOrderValueTextView = (TextView) ViewBindings.findChildViewById(view, R.id.minOrderValueTextView);
            if (minOrderValueTextView != null) {
                missingId = R.id.numberOfParcelsTextView;
                TextView numberOfParcelsTextView = (TextView) ViewBindings.findChildViewById(view, R.id.numberOfParcelsTextView);
                if (numberOfParcelsTextView != null) {
                    missingId = R.id.paymentTypeImageView;
                    ImageView paymentTypeImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.paymentTypeImageView);
                    if (paymentTypeImageView != null) {
                        // This line is reached only when all three children are found. Each failed
                        // lookup leaves missingId naming that view for the exception below.
                        PaymentTypeItemBinding binding = new PaymentTypeItemBinding(layout, minOrderValueTextView, numberOfParcelsTextView, paymentTypeImageView);
                        return new PaymentTypeViewHolder2(binding, onPaymentTypeClick);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            // Fails at once with the resource name of the missing view instead of returning a
            // holder with a null field. For example, if the parcels view is absent, the message
            // names numberOfParcelsTextView.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_type_recycler_header, parent, false);

            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.headerTextView);
            if (textView == null) {
                String resourceName = view.getResources().getResourceName(R.id.headerTextView);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The header layout's root must be a CardView for this cast to hold.
            OfferBannerBinding viewBinding = new OfferBannerBinding((CardView) view, textView, 15);

            return new OfferBannerViewHolder(viewBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentTypeItem item = items.get(position);

        // The holder's class, not the item, decides how the row is bound. The view type chosen
        // earlier makes the class match the item.
        if (!(holder instanceof OfferBannerViewHolder)) {
            if (holder instanceof PaymentTypeViewHolder2) {
                PaymentType paymentType = item.paymentType;
                // A payment row whose paymentType is null gets no new content in this bind.
                if(paymentType != null) {
                    PaymentTypeViewHolder2 paymentTypeViewHolder = (PaymentTypeViewHolder2) holder;
                    Context context = App.ContextProvider.getContext();
                    com.bumptech.glide.Glide.with(context).load(paymentType.getImage()).into(paymentTypeViewHolder.binding.paymentTypeImageView);
                    paymentTypeViewHolder.binding.numberOfParcelsTextView.setText(paymentType.getDisplayLabelName());

                    // The label shows the maximum order value only when one is set. Otherwise the
                    // view is set to GONE so it takes no space in the row.
                    if (paymentType.getMaxOrderValue() != null) {
                        paymentTypeViewHolder.binding.minOrderValueTextView.setText("Pedido máximo: " + AppUtils.formatCurrency(paymentType.getMaxOrderValue()));
                        paymentTypeViewHolder.binding.minOrderValueTextView.setVisibility(View.VISIBLE);
                    } else {
                        paymentTypeViewHolder.binding.minOrderValueTextView.setVisibility(View.GONE);
                    }

                    ((LinearLayout) paymentTypeViewHolder.binding.root).setOnClickListener(new ActionClickListener(paymentTypeViewHolder, paymentType, 6));
                }
            }
        } else {
            OfferBannerViewHolder offerBannerViewHolder = (OfferBannerViewHolder) holder;
            String title = item.title;

            String text;
            if (title == null) {
                text = "";
            } else {
                // Switches on hashCode and then confirms each case with equals. The keys credit,
                // online and debit map to their own labels, and any other key, or a hash match
                // whose equals fails, gets "Vale".
                switch (title.hashCode()) {
                    case -1352291591:
                        if (title.equals("credit")) {
                            text = "Crédito";
                            break;
                        }
                        text = "Vale";
                        break;
                    case -1012222381:
                        if (title.equals("online")) {
                            text = "Pagamento Online";
                            break;
                        }
                        text = "Vale";
                        break;
                    case 95458540:
                        if (title.equals("debit")) {
                            text = "Débito";
                            break;
                        }
                        text = "Vale";
                        break;
                    default:
                        text = "Vale";
                        break;
                }
            }
            ((TextView) offerBannerViewHolder.binding.headerTextView).setText(text);
        }
    }
}
