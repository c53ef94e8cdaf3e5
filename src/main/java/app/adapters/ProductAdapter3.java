/*
 * Shows a list of products, one detail item per product, with one Category shared by every row.
 * onCreateViewHolder inflates the item layout, checks that each required child exists and wraps
 * them in a ProductDetailBinding inside a ProductViewHolder4. onBindViewHolder then fills that
 * binding from the Product at the position: unit and price text, a wholesale box price, offer and
 * CRM badges, free delivery, per-kilo pricing with a help toggle, and up to four promotion labels.
 * Many checks set a visibility in both outcomes, so a recycled holder shows only the current
 * product's state. The category color, when present, tints the kilo amount background.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import application.App;
import app.databinding.ProductDetailBinding;
import app.listeners.ActionClickListener;
import app.listeners.CloseClickAction;
import listeners.DeleteClickListener;
import app.session.ActivityRouter;
import utils.AppUtils;
import app.util.ExtensionsKt;
import styling.TextStyler;

import com.caltanor.core.enums.KindForPromotionCalculation;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.products.model.Category;
import com.caltanor.core.products.model.Offer;
import com.caltanor.core.products.model.Product;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import caltanor.fgl.com.queiroz.R;

public final class ProductAdapter3 extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder and counted by getItemCount; the adapter keeps the
     * given list reference.
     */
    public final List<Product> products;
    /**
     * Shared by all rows; its color string, when not null, must be a form Color.parseColor
     * accepts, or that call throws IllegalArgumentException during binding.
     */
    public final Category category;

    public ProductAdapter3(List<Product> products, Category category) {
        this.products = products;
        this.category = category;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only returns ProductViewHolder4.
        ProductViewHolder4 viewHolder = (ProductViewHolder4) holder;
        Product product = this.products.get(i);
        Category category2 = this.category;
        // Only products with a kilo amount switch the unit label to the portion string; there is
        // no else branch, so otherwise the label keeps what it already shows.
        if (product.getAmountInKilo() != null) {
            ProductDetailBinding binding = viewHolder.binding;
            binding.unitTextView.setText(binding.root.getContext().getString(R.string.portion));
        }
        // The content description carries the formatted price for accessibility services, apart
        // from the visible price text set further down.
        viewHolder.binding.priceTextView.setContentDescription(AppUtils.formatCurrency(product.getPrice()));
        TextView priceView = viewHolder.binding.priceTextView;
        // This resize works on the text the view holds now; the price text is replaced later in
        // the kilo check, and the same resize runs again after that.
        TextStyler.resizeSpan(priceView, ExtensionsKt.defaultFontFamily(), 16);
        viewHolder.binding.shortDescriptionTextView.setText(product.getDescription());
        // A missing wholesale pack amount counts as 1, which keeps the box price hidden, since the
        // box row needs more than one unit per pack and a promotion id.
        Integer wholesalePackAmount = product.getWholesalePackAmount();
        int packAmount;
        if (wholesalePackAmount == null) {
            packAmount = 1;
        } else {
            packAmount = wholesalePackAmount;
        }
        if (packAmount > 1 && product.getPromotionId() != null) {
            ProductDetailBinding binding = viewHolder.binding;
            // Example: a pack of 6 fills box_amount with 6, and the box word, lower-cased for the
            // default locale, is passed to resizeSpan with size 12.
            binding.wholesaleUnitTextView.setText(binding.root.getContext().getString(R.string.box_amount, Integer.valueOf(packAmount)));
            TextView wholesaleUnitView = viewHolder.binding.wholesaleUnitTextView;
            String string = viewHolder.binding.root.getContext().getString(R.string.box);
            Locale locale = Locale.getDefault();
            String lowerCase = string.toLowerCase(locale);
            TextStyler.resizeSpan(wholesaleUnitView, lowerCase, 12);
            // The wholesale pack price is formatted as currency and given the default font family
            // at size 12.
            viewHolder.binding.wholesalePriceTextView.setText(AppUtils.formatCurrency(Double.valueOf(product.getWholesalePackPrice())));
            TextView wholesalePriceView = viewHolder.binding.wholesalePriceTextView;
            TextStyler.resizeSpan(wholesalePriceView, ExtensionsKt.defaultFontFamily(), 12);
            if (product.getPromotionId() != null) {
                viewHolder.binding.wholesalePriceContainer.setVisibility(0);
            } else {
                viewHolder.binding.wholesalePriceContainer.setVisibility(8);
            }
        } else {
            // GONE (8) removes the wholesale row from the layout when there is no multi-unit pack
            // or no promotion id.
            viewHolder.binding.wholesalePriceContainer.setVisibility(8);
        }
        // The product image is loaded center-cropped by Glide through the application context.
        Context context = App.Companion.getContext();
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(product.getImageUrl()).centerCrop())
                .into(viewHolder.binding.imageView);
        // A tap on the product image goes to a CloseClickAction built with this holder.
        viewHolder.binding.imageView.setOnClickListener(new CloseClickAction(viewHolder, 7));
        if (product.isOffer()) {
            // Only the highest-priority offer picks the badge; the current brand maps its kind to
            // an image URL, and with no brand the URL is null and Glide is still asked to load it.
            Offer offer = product.getHighestPriorityOffer();
            com.bumptech.glide.request.target.ViewTarget<ImageView, Drawable> badgeTarget;
            if (offer == null) {
                badgeTarget = null;
            } else {
                Brand brand = ActivityRouter.Instance.currentBrand();
                String badgeUrl = brand == null ? null : brand.offerImageForKind(offer.getKind());
                badgeTarget = com.bumptech.glide.Glide.with(viewHolder.binding.root).load(badgeUrl).into(viewHolder.binding.offerBadgeImageView);
            }
            // badgeTarget is null only when there is no offer, since Glide's into returns a
            // target; the bundled offer_badge drawable is then shown, and the original price set
            // GONE here is set again by both branches of the next check.
            if (badgeTarget == null) {
                viewHolder.binding.originalPriceTextView.setVisibility(8);
                ProductDetailBinding binding = viewHolder.binding;
                ImageView image = binding.offerBadgeImageView;
                Context badgeContext = binding.root.getContext();
                image.setImageDrawable(ContextCompat.getDrawable(badgeContext, R.drawable.offer_badge));
            }
            // An original price at or below the current price hides the crossed-out price with
            // INVISIBLE (4); a higher one is shown with a small-text suffix, the amount-in-kilo
            // string when a kilogram price exists, else /un.
            if (product.getOriginalPrice() <= product.getPrice()) {
                viewHolder.binding.originalPriceTextView.setVisibility(4);
            } else {
                double kilogramPrice = product.getKilogramPrice();
                viewHolder.binding.originalPriceTextView.setText(Html.fromHtml(kilogramPrice > 0.0
                        ? AppUtils.formatCurrency(Double.valueOf(product.getOriginalPrice())) + "<small>/"
                        + product.getAmountInKiloString() + "</small>"
                        : AppUtils.formatCurrency(Double.valueOf(product.getOriginalPrice())) + "<small>/un</small>"));
                viewHolder.binding.originalPriceTextView.setVisibility(0);
            }
            TextView originalPriceView = viewHolder.binding.originalPriceTextView;
            // 0x10 is Paint.STRIKE_THRU_TEXT_FLAG; OR-ing it in keeps the view's other paint
            // flags, and the flag stays on the view for later binds.
            originalPriceView.setPaintFlags(0x10 | originalPriceView.getPaintFlags());
            TextView originalPriceView2 = viewHolder.binding.originalPriceTextView;
            TextStyler.resizeSpan(originalPriceView2, ExtensionsKt.defaultFontFamily(), 12);
            // The offer badge is shown here, but a CRM offer below hides it again in favour of the
            // CRM badge.
            viewHolder.binding.offerBadgeImageView.setVisibility(0);
        } else {
            // Products without an offer remove both the crossed-out price and the offer badge.
            viewHolder.binding.originalPriceTextView.setVisibility(8);
            viewHolder.binding.offerBadgeImageView.setVisibility(8);
        }
        // crmShown is a marker, Unit.INSTANCE when a CRM offer exists and null otherwise, and null
        // hides the CRM badge.
        Unit crmShown;
        if (product.getOfferCRM() == null) {
            crmShown = null;
        } else {
            viewHolder.binding.crmBadgeImageView.setVisibility(0);
            viewHolder.binding.offerBadgeImageView.setVisibility(8);
            crmShown = Unit.INSTANCE;
        }
        if (crmShown == null) {
            viewHolder.binding.crmBadgeImageView.setVisibility(8);
        }
        // The free delivery icon is shown or removed with GONE on each bind.
        if (product.getHasFreeDelivery()) {
            viewHolder.binding.freeDeliveryImageView.setVisibility(0);
        } else {
            viewHolder.binding.freeDeliveryImageView.setVisibility(8);
        }
        // A positive kilogram price turns on the per-kilo details; soldInKg equal to 1 prices per
        // amount-in-kilo string and gives the question mark a DeleteClickListener, while null or
        // any other value prices per unit with an ActionClickListener.
        if (product.getKilogramPrice() > 0.0) {
            Integer soldInKg = product.getSoldInKg();
            View questionMark;
            View.OnClickListener listener;
            if (soldInKg == null || soldInKg.intValue() != 1) {
                viewHolder.binding.priceTextView.setText(Html.fromHtml(AppUtils.formatCurrency(Double.valueOf(product.getPrice()))
                        + "<small>/un</small>"));
                questionMark = viewHolder.binding.questionMark;
                listener = new ActionClickListener(viewHolder, product, 10);
            } else {
                viewHolder.binding.priceTextView.setText(Html.fromHtml(AppUtils.formatCurrency(Double.valueOf(product.getPrice())) + "<small>/"
                        + product.getAmountInKiloString() + "</small>"));
                questionMark = viewHolder.binding.questionMark;
                listener = new DeleteClickListener(viewHolder, product, 8);
            }
            // In both soldInKg cases the question mark gets its listener and is made visible.
            questionMark.setOnClickListener(listener);
            questionMark.setVisibility(View.VISIBLE);
            viewHolder.binding.amountInKiloTextView.setVisibility(0);
            viewHolder.binding.priceInKiloTextView.setVisibility(0);
            viewHolder.binding.amountInKiloTextView.setText(product.getAmountInKiloString());
            // The per-kilo price shows as formatted currency with a /Kg suffix, and its content
            // description gives the price with a spoken kilogram phrase.
            viewHolder.binding.priceInKiloTextView.setText(AppUtils.formatCurrency(Double.valueOf(product.getKilogramPrice())) + "/Kg");
            viewHolder.binding.priceInKiloTextView.setContentDescription(AppUtils.formatCurrency(product.getKilogramPrice()) + " o Kilograma");
            Drawable background;
            int parseColor;
            // With a category color, the parsed color tints the kilo background with SRC_ATOP, and
            // the call after the branch applies the same filter again; without one, the app_color
            // resource is used.
            if (category2.getColor() != null) {
                viewHolder.binding.amountInKiloTextView.getBackground().setColorFilter(Color.parseColor(category2.getColor()), PorterDuff.Mode.SRC_ATOP);
                background = viewHolder.binding.amountInKiloTextView.getBackground();
                parseColor = Color.parseColor(category2.getColor());
            } else {
                background = viewHolder.binding.amountInKiloTextView.getBackground();
                parseColor = ContextCompat.getColor(viewHolder.binding.root.getContext(), R.color.app_color);
            }
            background.setColorFilter(parseColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Products without a kilogram price hide the question mark and both kilo views and
            // show the price per unit.
            View questionMark = viewHolder.binding.questionMark;
            questionMark.setVisibility(8);
            viewHolder.binding.priceTextView.setText(Html.fromHtml(AppUtils.formatCurrency(Double.valueOf(product.getPrice())) + "<small>/un</small>"));
            viewHolder.binding.amountInKiloTextView.setVisibility(8);
            viewHolder.binding.priceInKiloTextView.setVisibility(8);
        }
        // The default font family is applied again at size 16 because the price text has just been
        // replaced with new HTML text.
        TextStyler.resizeSpan(priceView, ExtensionsKt.defaultFontFamily(), 16);
        // Promotion labels appear only with a promotion id and a calculation kind that is null or
        // FULL_PRICE; any other case removes the container.
        if (product.getPromotionId() != null && (product.getKindForPromotionCalculation() == null
                || product.getKindForPromotionCalculation() == KindForPromotionCalculation.FULL_PRICE)) {
            viewHolder.binding.promotionContainer.setVisibility(0);
            // The four label views in display order, tvUm first through tvQuatro last; the list
            // built from them has a fixed size of four.
            TextView[] labelViews = new TextView[4];
            ProductDetailBinding binding = viewHolder.binding;
            labelViews[0] = binding.tvUm;
            labelViews[1] = binding.tvDois;
            labelViews[2] = binding.tvTres;
            labelViews[3] = binding.tvQuatro;
            List labelViewList = kotlin.collections.CollectionsKt.listOf(labelViews);
            Iterable promotionLabels = product.getPromotionLabels();
            // A null label list leaves the container shown with the label views untouched.
            if (promotionLabels != null) {
                int index = 0;
                for (Object label : promotionLabels) {
                    int nextIndex = index + 1;
                    // The index can only be negative after int wrap-around; throwIndexOverflow is
                    // then called, and throw null raises a NullPointerException if it returns.
                    if (index < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }
                    String labelText = (String) label;
                    // For the first four labels the view is shown and its text set; a fifth or
                    // later label makes the get throw ArrayIndexOutOfBoundsException before
                    // setVisibility, and the catch lets the loop go on.
                    try {
                        ((TextView) labelViewList.get(index)).setVisibility(0);
                        if (index < 4) {
                            ((TextView) labelViewList.get(index)).setText(labelText);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // more labels than label views
                    }
                    index = nextIndex;
                }
            }
        } else {
            viewHolder.binding.promotionContainer.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView adds the item view itself; the
        // root must be a ConstraintLayout for the cast below.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_detail_viewpager_item, viewGroup, false);
        // missingId tracks the id about to be looked up, so when any lookup returns null the
        // nested checks fall through and the exception names the first absent view.
        int missingId = R.id.amountInKiloTextView;
        TextView amountInKiloTextView = (TextView) ViewBindings.findChildViewById(view, R.id.amountInKiloTextView);
        if (amountInKiloTextView != null) {
            missingId = R.id.boxImageView;
            // boxImageView, kiloContainer and priceContainer are only checked for presence and are
            // not passed to the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.boxImageView) != null) {
                missingId = R.id.crmBadgeImageView;
                ImageView crmBadgeImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.crmBadgeImageView);
                if (crmBadgeImageView != null) {
                    missingId = R.id.freeDeliveryImageView;
                    ImageView freeDeliveryImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.freeDeliveryImageView);
                    if (freeDeliveryImageView != null) {
                        missingId = R.id.imageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                        if (imageView != null) {
                            missingId = R.id.kiloContainer;
                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.kiloContainer) != null) {
                                missingId = R.id.offerBadgeImageView;
                                ImageView offerBadgeImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.offerBadgeImageView);
                                if (offerBadgeImageView != null) {
                                    missingId = R.id.originalPriceTextView;
                                    TextView originalPriceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.originalPriceTextView);
                                    if (originalPriceTextView != null) {
                                        missingId = R.id.priceContainer;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.priceContainer) != null) {
                                            missingId = R.id.priceInKiloTextView;
                                            TextView priceInKiloTextView = (TextView) ViewBindings.findChildViewById(view, R.id.priceInKiloTextView);
                                            if (priceInKiloTextView != null) {
                                                missingId = R.id.priceTextView;
                                                TextView priceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.priceTextView);
                                                if (priceTextView != null) {
                                                    missingId = R.id.promotionContainer;
                                                    LinearLayout promotionContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.promotionContainer);
                                                    if (promotionContainer != null) {
                                                        missingId = R.id.questionMark;
                                                        CheckBox questionMark = (CheckBox) ViewBindings.findChildViewById(view, R.id.questionMark);
                                                        if (questionMark != null) {
                                                            missingId = R.id.shortDescriptionTextView;
                                                            TextView shortDescriptionTextView = (TextView) ViewBindings.findChildViewById(view, R.id.shortDescriptionTextView);
                                                            if (shortDescriptionTextView != null) {
                                                                missingId = R.id.tvDois;
                                                                TextView tvDois = (TextView) ViewBindings.findChildViewById(view, R.id.tvDois);
                                                                if (tvDois != null) {
                                                                    missingId = R.id.tvQuatro;
                                                                    TextView tvQuatro = (TextView) ViewBindings.findChildViewById(view, R.id.tvQuatro);
                                                                    if (tvQuatro != null) {
                                                                        missingId = R.id.tvTres;
                                                                        TextView tvTres = (TextView) ViewBindings.findChildViewById(view, R.id.tvTres);
                                                                        if (tvTres != null) {
                                                                            missingId = R.id.tvUm;
                                                                            TextView tvUm = (TextView) ViewBindings.findChildViewById(view, R.id.tvUm);
                                                                            if (tvUm != null) {
                                                                                missingId = R.id.unitTextView;
                                                                                TextView unitTextView = (TextView) ViewBindings.findChildViewById(view, R.id.unitTextView);
                                                                                if (unitTextView != null) {
                                                                                    missingId = R.id.wholesalePriceContainer;
                                                                                    LinearLayout wholesalePriceContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.wholesalePriceContainer);
                                                                                    if (wholesalePriceContainer != null) {
                                                                                        missingId = R.id.wholesalePriceTextView;
                                                                                        TextView wholesalePriceTextView = (TextView) ViewBindings.findChildViewById(view, R.id.wholesalePriceTextView);
                                                                                        if (wholesalePriceTextView != null) {
                                                                                            missingId = R.id.wholesaleUnitTextView;
                                                                                            TextView wholesaleUnitTextView = (TextView) ViewBindings.findChildViewById(view, R.id.wholesaleUnitTextView);
                                                                                            if (wholesaleUnitTextView != null) {
                                                                                                // The root and nineteen children are passed
                                                                                                // positionally in this order.
                                                                                                return new ProductViewHolder4(new ProductDetailBinding((ConstraintLayout) view, amountInKiloTextView, crmBadgeImageView, freeDeliveryImageView, imageView, offerBadgeImageView, originalPriceTextView, priceInKiloTextView, priceTextView, promotionContainer, questionMark, shortDescriptionTextView, tvDois, tvQuatro, tvTres, tvUm, unitTextView, wholesalePriceContainer, wholesalePriceTextView, wholesaleUnitTextView));
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message carries the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemCount() {
        // One item per product, so an empty list shows nothing.
        return this.products.size();
    }
}
