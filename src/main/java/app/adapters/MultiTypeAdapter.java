/*
 * A RecyclerView adapter whose row kind is fixed by the constructor's viewType: 0 shows Banner
 * images, 1 MainMenuItem cards, 2 Product offer cards with price and discount, and any other value
 * MissingItemOption radio rows. onCreateViewHolder builds the holder for that kind and hands it
 * the shared listener. onBindViewHolder casts both the holder and the list element back to the
 * same kind, so the two switches must stay in step. Each bind attaches a new click listener
 * carrying the holder and the item. The radio rows also read the order's chosen option from the
 * CurrentOrder singleton.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.CRMCompany;
import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.MissingItemOption;
import com.caltanor.core.model.crm.CRMModule;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Product;
import com.caltanor.core.singletons.CurrentOrder;

import java.util.List;

import application.App;
import bindings.CustomBagItemBinding;
import bindings.MainMenuBinding;
import databinding.OfferCardBinding;
import app.session.ActivityRouter;
import layouts.ProductListBinding;
import listeners.DeleteClickListener;
import caltanor.fgl.com.queiroz.R;
import app.listeners.OfferDetailClickListener;
import productlisteners.ProductClickListener;
import styling.TextStyler;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction and used in place of onCreateViewHolder's viewType parameter, so every
     * row of one adapter is the same kind.
     */
    public final int viewType;

    /**
     * Untyped; onBindViewHolder casts elements per viewType, so a list of the wrong element type
     * throws ClassCastException on bind.
     */
    public final List items;
    /**
     * Handed unchanged to every holder that onCreateViewHolder creates; this class never invokes
     * it itself.
     */
    public final kotlin.jvm.functions.Function1 listener;

    @Override
    public final int getItemCount() {
        int size;

        // Every branch returns items.size(), so an empty list shows no rows; there is no
        // placeholder page as in ContentAdapter's photo case.
        switch (viewType) {
            case 0: {
                size = items.size();
                break;
            }

            case 1: {
                size = items.size();
                break;
            }

            case 2: {
                size = items.size();
                break;
            }

            default: {
                size = items.size();
                break;
            }
        }

        return size;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 0: {
                // The publicity container is VISIBLE only when isPublicity() is true and GONE
                // otherwise, so a recycled row never keeps the previous banner's state. Tapping
                // the image fires a DeleteClickListener that carries the banner.
                final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                final Banner banner = (Banner) items.get(position);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(banner, "banner");

                final Context context = App.contextProvider.getContext();

                com.bumptech.glide.Glide.with(context).load(banner.getImage()).into((ImageView) bannerViewHolder.binding.bannerImageView);
                ((LinearLayout) bannerViewHolder.binding.publicityContainer).setVisibility(banner.isPublicity() ? View.VISIBLE : View.GONE);
                ((ImageView) bannerViewHolder.binding.bannerImageView).setOnClickListener(new DeleteClickListener(bannerViewHolder, banner, 2));

                break;
            }

            case 1: {
                // The holder class here is MainMenuAdapter; it is what onCreateViewHolder creates
                // for viewType 1.
                final MainMenuAdapter menuViewHolder = (MainMenuAdapter) holder;
                final MainMenuItem mainMenuItem = (MainMenuItem) items.get(position);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainMenuItem, "mainMenuItem");

                // Title and icon resolve through the card root's context, the subtitle comes
                // straight from getDescriptionText(), and the card root gets an ItemClickListener
                // carrying the item.
                final MainMenuBinding binding = menuViewHolder.binding;
                final TextView titleTextView = (TextView) binding.titleTextView;
                final Context context = ((CardView) binding.root).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
                titleTextView.setText(mainMenuItem.getDisplayName(context));

                ((TextView) menuViewHolder.binding.subTitleTextView).setText(mainMenuItem.getDescriptionText());

                final MainMenuBinding iconBinding = menuViewHolder.binding;
                final ImageView iconImageView = (ImageView) iconBinding.iconImageView;
                final Context iconContext = ((CardView) iconBinding.root).getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iconContext, "viewBinding.root.context");
                iconImageView.setImageDrawable(mainMenuItem.getImage(iconContext));

                ((CardView) menuViewHolder.binding.root).setOnClickListener(new ItemClickListener(menuViewHolder, mainMenuItem, 3));

                break;
            }

            case 2: {
                final ProductViewHolder2 productViewHolder = (ProductViewHolder2) holder;
                final Product merconnectClubOffer = (Product) items.get(position);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(merconnectClubOffer, "product");

                final App.ContextProvider contextProvider = App.contextProvider;
                final Context context = contextProvider.getContext();

                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(merconnectClubOffer.getImageUrl()).centerCrop())
                        .into((ImageView) productViewHolder.binding.productImageView);

                // The price is read once and reused for the offer text and for the discount below.
                final double price = merconnectClubOffer.getPrice();

                productViewHolder.binding.detailButton.setOnClickListener(new OfferDetailClickListener(merconnectClubOffer, 6));
                ((TextView) productViewHolder.binding.offerPriceTextView).setVisibility(View.VISIBLE);
                productViewHolder.binding.descriptionTextView.setText(merconnectClubOffer.getDescription());

                // The kilo amount and per-kilogram price appear only when getAmountInKilo() is
                // non-null. The else branch hides both, so a recycled card does not show another
                // product's kilo values.
                if (merconnectClubOffer.getAmountInKilo() != null) {
                    ((TextView) productViewHolder.binding.amountInKiloTextView).setVisibility(View.VISIBLE);
                    ((TextView) productViewHolder.binding.amountInKiloTextView).setText(merconnectClubOffer.getAmountInKiloString());
                    ((TextView) productViewHolder.binding.kilogramPriceTextView).setVisibility(View.VISIBLE);

                    final OfferCardBinding binding = productViewHolder.binding;

                    ((TextView) binding.kilogramPriceTextView)
                            .setText(((CardView) binding.cardView).getContext()
                            .getString(R.string.kilogram_price,
                            AppUtils.formatPrice(Double.valueOf(merconnectClubOffer.getKilogramPrice()))));
                } else {
                    ((TextView) productViewHolder.binding.amountInKiloTextView).setVisibility(View.GONE);
                    ((TextView) productViewHolder.binding.kilogramPriceTextView).setVisibility(View.GONE);
                }

                // The original price starts VISIBLE here and may be hidden by the two checks
                // further down.
                productViewHolder.setOriginalPrice(merconnectClubOffer.getOriginalPrice());
                ((TextView) productViewHolder.binding.originalPriceTextView).setVisibility(View.VISIBLE);

                final Context priceContext = contextProvider.getContext();

                ((TextView) productViewHolder.binding.offerPriceTextView).setText(priceContext.getString(R.string.for_y, AppUtils.formatPrice(Double.valueOf(price))));

                final TextView offerPriceTextView = (TextView) productViewHolder.binding.offerPriceTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offerPriceTextView, "viewBinding.offerPriceTextView");
                // Formatting for_y with an empty argument gives the template's own text without a
                // price. That text is passed to TextStyler.resizeText with 12, and the currency
                // symbol with 14, after the full price string has been set on the view.
                final String forPrefix = priceContext.getString(R.string.for_y, "");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(forPrefix, "context.getString(R.string.for_y,\"\")");
                TextStyler.resizeText(offerPriceTextView, forPrefix, 12);

                final TextView offerPriceTextView1 = (TextView) productViewHolder.binding.offerPriceTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offerPriceTextView1, "viewBinding.offerPriceTextView");
                TextStyler.resizeText(offerPriceTextView1, AppUtils.currencySymbol(), 14);

                // An original price that is not above the offer price is set to GONE. For example,
                // 10.00 against an offer of 10.00 is hidden.
                if (merconnectClubOffer.getOriginalPrice() <= merconnectClubOffer.getPrice()) {
                    ((TextView) productViewHolder.binding.originalPriceTextView).setVisibility(View.GONE);
                }

                // When there is no CRM module, company is null and the generic branch below runs.
                final CRMModule crmModule = ActivityRouter.INSTANCE.getCrmModule();
                final CRMCompany company = crmModule == null ? null : crmModule.getCompany();
                // Percent off the original price. For example, price 8.00 and original 10.00 give
                // (1 - 0.8) * 100 = 20.0.
                final double discount = (1 - price / merconnectClubOffer.getOriginalPrice()) * 100;

                // For this one CRMCompany constant the discount text is written whatever its
                // value, and the visibility of the discount and original price views is not
                // changed.
                if (company == CRMCompany.IZIO) {
                    ((TextView) productViewHolder.binding.discountTextView).setText(context.getString(R.string.crm_discount, Integer.valueOf((int) discount)));
                } else {
                    // The int cast truncates toward zero. Price 9.99 against 10.00 gives 0.1,
                    // which becomes 0 and takes the hiding path.
                    final int discountPercent = (int) discount;

                    // INVISIBLE keeps the space of both views. For the original price it overrides
                    // the earlier GONE whenever the discount is not positive.
                    if (discountPercent <= 0) {
                        ((TextView) productViewHolder.binding.originalPriceTextView).setVisibility(View.INVISIBLE);
                        ((TextView) productViewHolder.binding.discountTextView).setVisibility(View.INVISIBLE);
                    } else {
                        productViewHolder.setOriginalPrice(merconnectClubOffer.getOriginalPrice());
                        ((TextView) productViewHolder.binding.discountTextView).setVisibility(View.VISIBLE);
                        ((TextView) productViewHolder.binding.discountTextView).setText(context.getString(R.string.crm_discount, Integer.valueOf(discountPercent)));
                    }
                }

                // The badge is hidden on every offer card, and a tap on the card goes to
                // ProductClickListener with the holder and the product.
                productViewHolder.binding.badgeView.setVisibility(View.GONE);
                ((CardView) productViewHolder.binding.cardView).setOnClickListener(new ProductClickListener(productViewHolder, merconnectClubOffer, 5));

                break;
            }

            default: {
                final MissingItemViewHolder missingItemViewHolder = (MissingItemViewHolder) holder;
                final MissingItemOption missingItemOption = (MissingItemOption) items.get(position);

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(missingItemOption, "missingItemOption");

                ((TextView) missingItemViewHolder.binding.descriptionTextView).setText(missingItemOption.getDescription());

                final CompoundButton radioButton = (RadioButton) missingItemViewHolder.binding.radioButton;
                final int optionId = missingItemOption.getId();
                // The checked state comes from the order-wide selection in CurrentOrder, not from
                // this adapter. A row is checked when its id matches the stored id; with no stored
                // id every row is unchecked.
                final Integer missingItemsOptionId = CurrentOrder.Companion.getInstance().getMissingItemsOptionId();
                radioButton.setChecked(missingItemsOptionId != null && optionId == missingItemsOptionId.intValue());

                ((RadioButton) missingItemViewHolder.binding.radioButton).setOnClickListener(new ItemClickListener(missingItemViewHolder, missingItemOption, 5));

                final TextView descriptionTextView;
                final Typeface typeface;

                // Reads the state just set above, so the chosen option's description is bold and
                // the others use the default typeface.
                if (((RadioButton) missingItemViewHolder.binding.radioButton).isChecked()) {
                    descriptionTextView = (TextView) missingItemViewHolder.binding.descriptionTextView;
                    typeface = Typeface.DEFAULT_BOLD;
                } else {
                    descriptionTextView = (TextView) missingItemViewHolder.binding.descriptionTextView;
                    typeface = Typeface.DEFAULT;
                }

                descriptionTextView.setTypeface(typeface);

                // The divider line is hidden on the last option
                if (position + 1 == missingItemViewHolder.itemCount) {
                    // The holder's itemCount is the items.size() handed over in
                    // onCreateViewHolder. With three options, only position 2 satisfies position +
                    // 1 == 3.
                    final View line = (View) missingItemViewHolder.binding.line;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(line, "viewBinding.line");
                    line.setVisibility(View.GONE);
                }

                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder tmp;

        // Branches on the field, so the viewType argument RecyclerView passes has no effect.
        switch (this.viewType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view_pager_item, parent, false);

                // Both bannerImageView and publicityContainer must exist. id follows each lookup,
                // so a missing one is named in the exception.
                int id = R.id.bannerImageView;

                ImageView bannerImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.bannerImageView);

                if (bannerImageView != null) {
                    id = R.id.publicityContainer;

                    LinearLayout publicityContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.publicityContainer);

                    if (publicityContainer != null) {
                        final ProductListBinding binding = new ProductListBinding((ConstraintLayout) view, bannerImageView, publicityContainer, 5);

                        tmp = new BannerViewHolder(binding, listener);

                        break;
                    }
                }

                final String missingId = view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_recycler_item, parent, false);

                // Four children are required and are looked up in order: arrow, icon, subtitle,
                // title. id is updated before each lookup, so a missing subTitleTextView is the
                // one reported even though the arrow and icon were found.
                int id = R.id.arrowImageView;

                ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowImageView);

                if (arrowImageView != null) {
                    id = R.id.iconImageView;

                    ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconImageView);

                    if (iconImageView != null) {
                        id = R.id.subTitleTextView;

                        TextView subTitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.subTitleTextView);

                        if (subTitleTextView != null) {
                            id = R.id.titleTextView;

                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);

                            if (titleTextView != null) {
                                final MainMenuBinding binding = new MainMenuBinding((CardView) view, arrowImageView, iconImageView, subTitleTextView, titleTextView, 1);

                                tmp = new MainMenuAdapter(binding, listener);

                                break;
                            }
                        }
                    }
                }

                final String missingId = view.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "viewGroup");

                // Offer cards and missing-item rows use the generated binding's inflate with the
                // parent instead of looking up each child by hand.
                final OfferCardBinding binding = OfferCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

                tmp = new ProductViewHolder2(binding, listener);

                break;
            }

            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

                final CustomBagItemBinding binding = CustomBagItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

                // The list size at creation time is handed to the holder, and onBindViewHolder
                // compares it with the position to find the last row.
                tmp = new MissingItemViewHolder(binding, items.size(), listener);
            }
        }

        return tmp;
    }

    /**
     * Only the label in the null check differs between branches; every branch stores items and
     * listener unchanged. Any viewType outside 1 to 3, including 0, gets the banners label.
     */
    public MultiTypeAdapter(final List items, final kotlin.jvm.functions.Function1 listener, final int viewType) {
        this.viewType = viewType;

        switch (viewType) {
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "mainMenuItems");

                this.items = items;
                this.listener = listener;

                break;
            }

            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "merconnectClubOffers");

                this.items = items;
                this.listener = listener;

                break;
            }

            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "missingItemOptions");

                this.items = items;
                this.listener = listener;

                break;
            }

            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "banners");

                this.items = items;
                this.listener = listener;
            }
        }
    }
}
