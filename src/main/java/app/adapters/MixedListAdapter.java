/*
 * Adapts one raw list for a RecyclerView in one of two modes fixed at construction by adapterKind.
 * Kind 0 treats every element as an OfferCRM and binds it into an offer card. Any other kind
 * treats every element as a ProductListItem and binds it into a shopping-list row.
 * onCreateViewHolder builds the holder for the mode and hands it both stored listener functions,
 * and onBindViewHolder casts the holder and the element back to that mode's types, so list
 * contents, holder class and adapterKind must agree or a ClassCastException follows. Images are
 * loaded with Glide through the application context from App.Companion.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import application.App;
import databinding.OfferCardBinding;
import databinding.ProductItemBinding2;
import app.listeners.ActionClickListener;
import listeners.DeleteClickListener;
import app.listeners.OfferDetailClickListener;
import utils.AppUtils;
import app.util.ExtensionsKt;
import styling.TextStyler;

import com.caltanor.core.model.ProductListItem;
import com.caltanor.core.model.crm.OfferCRM;
import com.caltanor.core.model.crm.OfferCRMPropz;
import com.caltanor.core.model.crm.OfferProduct;

import java.util.List;

import kotlin.jvm.functions.Function1;

import caltanor.fgl.com.queiroz.R;

/**
 * Extends the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and are
 * cast in onBindViewHolder; getItemViewType is not overridden, so each instance has a single view
 * type.
 */
public final class MixedListAdapter extends RecyclerView.Adapter {

    // 0 binds CRM offers, any other value binds shopping list items
    public final int adapterKind;
    /**
     * Raw list read by position, whose element type must match adapterKind; the adapter keeps the
     * given reference, so changes to it reach the screen only after a notify call on the adapter.
     */
    public final List items;
    /**
     * In offer mode this becomes the card holder's onOfferClick; in list mode it is the second
     * argument of the ProductItemViewHolder constructor.
     */
    public final Function1 primaryListener;
    /**
     * In offer mode this becomes the card holder's onOfferInfoClick; in list mode it is the third
     * ProductItemViewHolder constructor argument.
     */
    public final Function1 secondaryListener;

    /**
     * Both the value 1 and every other value assign the same three fields, so the mode changes
     * behaviour only through the switches in the other methods.
     */
    public MixedListAdapter(List list, Function1 function1, Function1 function12, int i) {
        this.adapterKind = i;
        if (i != 1) {
            this.items = list;
            this.primaryListener = function1;
            this.secondaryListener = function12;
            return;
        }
        this.items = list;
        this.primaryListener = function1;
        this.secondaryListener = function12;
    }

    @Override
    public final int getItemCount() {
        // Both modes count every element, so the result is items.size() whatever adapterKind
        // holds.
        switch (adapterKind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int kind = this.adapterKind;
        Function1 onSecondary = this.secondaryListener;
        Function1 onPrimary = this.primaryListener;
        // The view type argument i is ignored; the holder class depends only on adapterKind.
        switch (kind) {
            case 0:
                // Offer mode inflates the card through its generated binding with the parent
                // passed in, and gives the card holder the primary and secondary functions as its
                // two callbacks.
                OfferCardBinding binding = OfferCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
                return new OfferCardViewHolder(binding, onPrimary, onSecondary);
            default:
                // List mode inflates the row with attachToRoot false, because RecyclerView
                // attaches item views itself, then looks up every child the binding needs.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_list_item_recycler_item, viewGroup, false);
                // missingId is moved to each id just before its lookup, so when any lookup returns
                // null the nested checks fall through with missingId naming the first absent view.
                int missingId = R.id.addButton;
                ImageButton addButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.addButton);
                if (addButton != null) {
                    missingId = R.id.amountInKiloTextView;
                    TextView amountInKiloTextView = (TextView) ViewBindings.findChildViewById(view, R.id.amountInKiloTextView);
                    if (amountInKiloTextView != null) {
                        missingId = R.id.authorTextView;
                        TextView authorTextView = (TextView) ViewBindings.findChildViewById(view, R.id.authorTextView);
                        if (authorTextView != null) {
                            missingId = R.id.currentAmountTextView;
                            TextView currentAmountTextView = (TextView) ViewBindings.findChildViewById(view, R.id.currentAmountTextView);
                            if (currentAmountTextView != null) {
                                missingId = R.id.descriptionTextView;
                                TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.descriptionTextView);
                                if (descriptionTextView != null) {
                                    missingId = R.id.itemImageView;
                                    ImageView itemImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.itemImageView);
                                    if (itemImageView != null) {
                                        missingId = R.id.removeButton;
                                        ImageButton removeButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.removeButton);
                                        if (removeButton != null) {
                                            // The root is cast to LinearLayout, so the row
                                            // layout's root must be one; the seven children are
                                            // passed positionally in this order.
                                            return new ProductItemViewHolder(new ProductItemBinding2((LinearLayout) view, addButton, amountInKiloTextView, authorTextView, currentAmountTextView, descriptionTextView, itemImageView, removeButton), onPrimary, onSecondary);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a failed lookup; getResourceName turns missingId into its
                // resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Switches on adapterKind rather than on the holder class, so the casts below rely on the
        // holder having been created in the same mode.
        switch (this.adapterKind) {
            case 0: {
                OfferCardViewHolder holder2 = (OfferCardViewHolder) holder;
                OfferCRM offerCRM = (OfferCRM) this.items.get(i);
                // The offer image is loaded center-cropped into productImageView by Glide, tied to
                // the application context rather than to the view.
                Context context = App.Companion.getContext();
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(offerCRM.getImageCMR()).centerCrop())
                        .into((ImageView) holder2.binding.productImageView);
                // The price comes from the first propz product when a propz offer exists,
                // otherwise from priceCRM; if the propz offer or its offerProduct1 is null,
                // finalPrice keeps its starting 10000.0.
                boolean hasPropzOffer = offerCRM.getOfferCRMPropz() != null;
                double finalPrice = 10000.0;
                if (hasPropzOffer) {
                    OfferCRMPropz offerCRMPropz = offerCRM.getOfferCRMPropz();
                    if (offerCRMPropz != null) {
                        OfferProduct offerProduct = offerCRMPropz.getOfferProduct1();
                        if (offerProduct != null) {
                            finalPrice = offerProduct.getFinalPrice();
                        }
                    }
                } else {
                    finalPrice = offerCRM.getPriceCRM();
                }
                ((TextView) holder2.binding.offerPriceTextView).setVisibility(0);
                holder2.binding.descriptionTextView.setText(offerCRM.getDescription());
                // The int cast truncates toward zero: finalPrice 7.5 over an original 10.0 gives
                // (1 - 0.75) * 100 = 25, while 8.99 over 10.0 gives about 10.1 and shows 10.
                int percentage = (int) ((1 - finalPrice / offerCRM.getOriginalPrice()) * 100);
                // A zero or negative discount hides the original price and discount labels with
                // INVISIBLE (4), which keeps their space; a positive one makes both visible again,
                // which matters when a recycled card was hidden before.
                if (percentage <= 0) {
                    ((TextView) holder2.binding.originalPriceTextView).setVisibility(4);
                    ((TextView) holder2.binding.discountTextView).setVisibility(4);
                } else {
                    ((TextView) holder2.binding.originalPriceTextView).setVisibility(View.VISIBLE);
                    ((TextView) holder2.binding.discountTextView).setVisibility(View.VISIBLE);
                    // The original price is first set through by_x, then strikeThroughSpan gets
                    // the view and the plain formatted price, or an empty string if formatting
                    // returned null.
                    double originalPrice = offerCRM.getOriginalPrice();
                    Context context1 = App.Companion.getContext();
                    ((TextView) holder2.binding.originalPriceTextView).setText(context1.getString(R.string.by_x, AppUtils.formatCurrency(Double.valueOf(originalPrice))));
                    TextView originalPriceView = (TextView) holder2.binding.originalPriceTextView;
                    String formattedPrice = AppUtils.formatCurrency(originalPrice);
                    TextStyler.strikeThroughSpan(originalPriceView, formattedPrice == null ? "" : formattedPrice);
                    ((TextView) holder2.binding.discountTextView).setText(context.getString(R.string.crm_discount, Integer.valueOf(percentage)));
                }
                // The offer price, made visible on every bind, is set through for_y; for_y
                // formatted with an empty argument gives its text without the amount, which
                // resizeSpan sizes at 12, and the default font family is then applied at 14.
                Context context1 = App.Companion.getContext();
                ((TextView) holder2.binding.offerPriceTextView).setText(context1.getString(R.string.for_y, AppUtils.formatCurrency(Double.valueOf(finalPrice))));
                TextView offerPriceView = (TextView) holder2.binding.offerPriceTextView;
                String prefix = context1.getString(R.string.for_y, "");
                TextStyler.resizeSpan(offerPriceView, prefix, 12);
                TextView offerPriceView2 = (TextView) holder2.binding.offerPriceTextView;
                TextStyler.resizeSpan(offerPriceView2, ExtensionsKt.defaultFontFamily(), 14);
                // The details button and the whole card get new listeners tied to this offer on
                // each bind, so a recycled card never keeps a previous offer's listeners.
                holder2.binding.detailsButton.setOnClickListener(new OfferDetailClickListener(offerCRM, 7));
                holder2.binding.limitTextView.setVisibility(0);
                // The limit line is shown with the offer's end date inserted into
                // crmOfferInfoLimit.
                holder2.binding.limitTextView.setText(context.getString(R.string.crmOfferInfoLimit, offerCRM.getEndDate()));
                ((CardView) holder2.binding.root).setOnClickListener(new ActionClickListener(holder2, offerCRM, 7));
                return;
            }
            default: {
                // List mode shows the description, the client name after a fixed prefix, and the
                // amount as plain digits.
                ProductItemViewHolder holder3 = (ProductItemViewHolder) holder;
                ProductListItem item = (ProductListItem) this.items.get(i);
                holder3.binding.descriptionTextView.setText(item.getDescription());
                holder3.binding.authorTextView.setText("Alterado por: " + item.getClientName());
                holder3.binding.currentAmountTextView.setText(String.valueOf(item.getAmount()));
                // Without a kilo amount the text is cleared with null, so a recycled row does not
                // keep the previous item's value.
                if (item.getAmountInKilo() != null) {
                    holder3.binding.amountInKiloTextView.setText(item.getAmountInKiloString());
                } else {
                    holder3.binding.amountInKiloTextView.setText(null);
                }
                Context context1 = App.Companion.getContext();
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context1).load(item.getImageUrl()).centerCrop())
                        .into(holder3.binding.itemImageView);
                // Both buttons get new listeners built with this holder and item on each bind.
                holder3.binding.addButton.setOnClickListener(new DeleteClickListener(holder3, item, 9));
                holder3.binding.removeButton.setOnClickListener(new ActionClickListener(holder3, item, 11));
                // Only an explicit Boolean.FALSE dims the image, to alpha 63 of 255 (about a
                // quarter opacity); true and null both draw it at 255.
                holder3.binding.itemImageView.setImageAlpha(!Boolean.FALSE.equals(item.getAvailable()) ? 255 : 63);
                return;
            }
        }
    }
}
