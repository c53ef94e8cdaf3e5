/*
 * RecyclerView adapter that shows products as ProductItemBinding rows inside ProductViewHolder3,
 * in a grid or a list look chosen by displayMode. onCreateViewHolder hands the product click and
 * action callbacks to each holder. onBindViewHolder rebuilds every part of a reused row from one
 * product: price and per-kilo texts, offer, club and free-delivery badges, promotion labels, stock
 * fading and click listeners. The mix and displayMode fields are read on each bind, so rows must
 * be rebound to reflect a change. Root clicks get a ProductMixClickListener built from onMixClick,
 * the current mix and the holder.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.KindForPromotionCalculation;
import com.caltanor.core.model.brand.Brand;
import com.caltanor.core.products.model.Mix;
import com.caltanor.core.products.model.Offer;
import com.caltanor.core.products.model.Product;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.listeners.ActionClickListener;
import application.App;
import databinding.ProductItemBinding;
import graphics.DrawableUtils;
import listeners.DeleteClickListener;
import app.session.ActivityRouter;
import common.CategoryCache;
import styling.TextStyler;
import utils.AppUtils;
import caltanor.fgl.com.queiroz.R;
import androidx.core.content.ContextCompat;

public final class ProductAdapter2 extends RecyclerView.Adapter<ProductViewHolder3> {

  public final List<Product> products;
  @NotNull
  public Mix mix;
  @NotNull
  public ViewMode displayMode;
  @NotNull
  public final kotlin.jvm.functions.Function2<Mix, Integer, kotlin.Unit> onMixClick;
  @NotNull
  public final kotlin.jvm.functions.Function1<Product, kotlin.Unit> onProductClick;
  @NotNull
  public final kotlin.jvm.functions.Function1<Product, kotlin.Unit> onProductAction;

  /**
   * products, mix and displayMode fail fast when null; the three callbacks are not checked and are
   * cast from their wildcard types without a runtime check.
   */
  public ProductAdapter2(List<Product> products, @NotNull Mix mix, @NotNull ViewMode viewMode, @NotNull kotlin.jvm.functions.Function2<? super Mix, ? super Integer, kotlin.Unit> onMixClick, @NotNull kotlin.jvm.functions.Function1<? super Product, kotlin.Unit> onProductClick, @NotNull kotlin.jvm.functions.Function1<? super Product, kotlin.Unit> onProductAction) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(products, "products");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mix, "mix");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewMode, "displayMode");
    this.products = products;
    this.mix = mix;
    this.displayMode = viewMode;
    this.onMixClick = (kotlin.jvm.functions.Function2<Mix, Integer, kotlin.Unit>) onMixClick;
    this.onProductClick = (kotlin.jvm.functions.Function1<Product, kotlin.Unit>) onProductClick;
    this.onProductAction = (kotlin.jvm.functions.Function1<Product, kotlin.Unit>) onProductAction;
  }

  @Override
  public int getItemCount() {
    return this.products.size();
  }

  @Override
  public long getItemId(int position) {
    // Used by RecyclerView as the item id when stable ids are turned on.
    return this.products.get(position).getId();
  }

  @Override
  @NonNull
  public ProductViewHolder3 onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Each holder receives onProductClick and onProductAction here; onMixClick is attached later,
    // on each bind.
    ProductItemBinding viewBinding = ProductItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
    return new ProductViewHolder3(viewBinding, onProductClick, onProductAction);
  }

  @Override
  public void onBindViewHolder(@NonNull ProductViewHolder3 holder, int position) {
    ProductViewHolder3 productViewHolder = (ProductViewHolder3) holder;
    Product product = this.products.get(position);
    Mix mix = this.mix;
    ViewMode viewMode = this.displayMode;
    kotlin.jvm.functions.Function2 onMixClick = this.onMixClick;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mix, "mix");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewMode, "displayMode");
    // Logs the description and the mix callback under the ONCLICK tag on every bind.
    Log.d("ONCLICK", product.getDescription() + ' ' + onMixClick);
    // The holder's bottomMargin, when set, is applied as the row width; a null value leaves the
    // layout width untouched.
    Number itemWidth = productViewHolder.bottomMargin;
    if (itemWidth != null) {
      productViewHolder.binding.root.getLayoutParams().width = itemWidth.intValue();
      productViewHolder.binding.root.requestLayout();
    }
    productViewHolder.binding.root.setOnClickListener(new ProductMixClickListener(onMixClick, mix, productViewHolder));
    // Price goes to the content description here; the visible price text is set further down,
    // after the badge logic.
    productViewHolder.binding.priceTextView.setContentDescription(AppUtils.formatPrice(product.getPrice()));
    // Both name views get the text; which one shows is decided by the view mode near the end.
    productViewHolder.binding.gridNameTextView.setText(product.getDescription());
    productViewHolder.binding.nameTextView.setText(product.getDescription());
    Context context = App.contextProvider.getContext();
    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(product.getImageUrl()).centerCrop()).into(productViewHolder.binding.productImageView);
    // Offer styling applies only to offers without free delivery and without a CRM offer; a CRM
    // offer is handled by the club badge step instead.
    if (product.isOffer() && !product.getHasFreeDelivery() && product.getOfferCRM() == null) {
      Offer highestPriorityOffer = product.getHighestPriorityOffer();
      Object unit;
      // unit stays null only when the product has no highest-priority offer; both badge paths set
      // it non-null.
      if (highestPriorityOffer == null) {
        unit = null;
      } else {
        Brand brand = ActivityRouter.Instance.getBrand();
        String offerImageForKind = brand == null ? null : brand.offerImageForKind(highestPriorityOffer.getKind());
        if (offerImageForKind != null) {
          unit = com.bumptech.glide.Glide.with(productViewHolder.binding.root).load(offerImageForKind).into(productViewHolder.binding.offerBadgeImageView);
        } else {
          // Without a brand image the badge falls back by kind: app_exclusive and club_exclusive
          // get their own drawables, any other kind gets offer_badge.
          String kind = highestPriorityOffer.getKind();
          int badgeRes = R.drawable.offer_badge;
          if (kotlin.jvm.internal.Intrinsics.areEqual(kind, "app_exclusive")) {
            badgeRes = R.drawable.app_exclusive_badge;
          } else if (kotlin.jvm.internal.Intrinsics.areEqual(kind, "club_exclusive")) {
            badgeRes = R.drawable.crm_badge;
          }
          productViewHolder.binding.offerBadgeImageView.setImageDrawable(ContextCompat.getDrawable(productViewHolder.binding.root.getContext(), badgeRes));
          unit = kotlin.Unit.INSTANCE;
        }
      }
      // With no offer to show, the old price is hidden and the generic badge is used; the price
      // comparison below may still show the old price again.
      if (unit == null) {
        productViewHolder.binding.oldPriceTextView.setVisibility(8);
        productViewHolder.binding.offerBadgeImageView.setImageDrawable(ContextCompat.getDrawable(productViewHolder.binding.root.getContext(), R.drawable.offer_badge));
      }
      // The old price shows only when it is strictly above the current price, e.g. original 10.0
      // against price 8.0; equal prices hide it. Its suffix is the kilo amount when a kilogram
      // price exists, else /un.
      if (product.getOriginalPrice() <= product.getPrice()) {
        productViewHolder.binding.oldPriceTextView.setVisibility(8);
      } else {
        productViewHolder.binding.oldPriceTextView.setVisibility(0);
        if (product.getKilogramPrice() > 0.0d) {
          productViewHolder.binding.oldPriceTextView.setText(Html.fromHtml(((Object) AppUtils.formatPrice(product.getOriginalPrice())) + "<small>/" + product.getAmountInKiloString() + "</small>"));
        } else {
          productViewHolder.binding.oldPriceTextView.setText(Html.fromHtml(kotlin.jvm.internal.Intrinsics.stringPlus(AppUtils.formatPrice(product.getOriginalPrice()), "<small>/un</small>")));
        }
      }
      productViewHolder.binding.offerBadgeImageView.setVisibility(0);
    } else {
      // Visibility values follow the View constants: 0 visible, 4 invisible, 8 gone. The old price
      // stays invisible so it still reserves its space in non-offer rows.
      productViewHolder.binding.oldPriceTextView.setVisibility(4);
      productViewHolder.binding.offerBadgeImageView.setVisibility(8);
      productViewHolder.binding.priceTextView.setTextColor(ContextCompat.getColor(productViewHolder.binding.root.getContext(), R.color.app_color));
    }
    kotlin.Unit clubUnit;
    // A CRM offer shows the club badge and hides the offer badge; clubUnit records that this
    // branch ran, so the club badge is hidden otherwise.
    if (product.getOfferCRM() == null) {
      clubUnit = null;
    } else {
      Brand brand = ActivityRouter.Instance.getBrand();
      String offerImageForKind = brand == null ? null : brand.offerImageForKind("club_exclusive");
      if (offerImageForKind != null) {
        // The drawable is cleared before loading so a reused row does not show the previous
        // product's club image while the new one loads.
        productViewHolder.binding.clubBadgeImageView.setImageDrawable(null);
        com.bumptech.glide.Glide.with(productViewHolder.binding.root).load(offerImageForKind).into(productViewHolder.binding.clubBadgeImageView);
      }
      productViewHolder.binding.clubBadgeImageView.setVisibility(0);
      productViewHolder.binding.offerBadgeImageView.setVisibility(8);
      clubUnit = kotlin.Unit.INSTANCE;
    }
    if (clubUnit == null) {
      productViewHolder.binding.clubBadgeImageView.setVisibility(8);
    }
    if (product.getHasFreeDelivery()) {
      productViewHolder.binding.freeDeliveryView.setVisibility(0);
    } else {
      productViewHolder.binding.freeDeliveryView.setVisibility(8);
    }
    // Delegates to ProductViewHolder3.updateAmountState with this product; ProductClickListener
    // calls it again after an add click.
    ProductViewHolder3.updateAmountState(productViewHolder, product);
    // A product counts as sold by kilo only when getSoldInKg is 1, which switches the price suffix
    // from /un to the kilo amount string.
    if (product.getKilogramPrice() > 0.0d) {
      if (product.getSoldInKg() == null || product.getSoldInKg().intValue() != 1) {
        productViewHolder.binding.priceTextView.setText(Html.fromHtml(((Object) AppUtils.formatPrice(Double.valueOf(product.getPrice()))) + "<small>/un</small>"));
      } else {
        productViewHolder.binding.priceTextView.setText(Html.fromHtml(((Object) AppUtils.formatPrice(Double.valueOf(product.getPrice()))) + "<small>/" + product.getAmountInKiloString() + "</small>"));
      }
      productViewHolder.binding.amountInKiloTextView.setVisibility(0);
      productViewHolder.binding.kilogramPriceTextView.setVisibility(0);
      productViewHolder.binding.amountInKiloTextView.setText(product.getAmountInKiloString());
      productViewHolder.binding.kilogramPriceTextView.setText(productViewHolder.binding.root.getContext().getString(R.string.kilogram_price, AppUtils.formatPrice(Double.valueOf(product.getKilogramPrice()))));
      productViewHolder.binding.kilogramPriceTextView.setContentDescription(((Object) AppUtils.formatPrice(product.getKilogramPrice())) + " o Kilograma");
      // The kilo badge background is tinted with the section color from CategoryCache, parsed by
      // Color.parseColor, which throws on a malformed string; with no section color it uses
      // app_color.
      String colorForSection = CategoryCache.instance.getColorForSection(product.getSectionId());
      if (colorForSection != null) {
        Drawable background = productViewHolder.binding.amountInKiloTextView.getBackground();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(background, "viewBinding.amountInKiloTextView.background");
        DrawableUtils.tint(background, Color.parseColor(colorForSection));
      } else {
        Drawable background2 = productViewHolder.binding.amountInKiloTextView.getBackground();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(background2, "viewBinding.amountInKiloTextView.background");
        DrawableUtils.tint(background2, ContextCompat.getColor(productViewHolder.binding.root.getContext(), R.color.app_color));
      }
    } else {
      // Without a kilogram price the price always ends in /un and both kilo views are gone.
      productViewHolder.binding.priceTextView.setText(Html.fromHtml(kotlin.jvm.internal.Intrinsics.stringPlus(AppUtils.formatPrice(Double.valueOf(product.getPrice())), "<small>/un</small>")));
      productViewHolder.binding.amountInKiloTextView.setVisibility(8);
      productViewHolder.binding.kilogramPriceTextView.setVisibility(8);
    }
    // Grid promotion labels show when a promotion id exists and the calculation kind is missing or
    // FULL_PRICE.
    if (product.getPromotionId() != null && (product.getKindForPromotionCalculation() == null || product.getKindForPromotionCalculation() == KindForPromotionCalculation.FULL_PRICE)) {
      productViewHolder.binding.promotionContainer.setVisibility(0);
      productViewHolder.binding.promotionLabelsContainer.setVisibility(0);
      List<? extends View> labelViews = kotlin.collections.CollectionsKt.listOf(productViewHolder.binding.tvUm, productViewHolder.binding.tvDois, productViewHolder.binding.tvTres, productViewHolder.binding.tvQuatro, productViewHolder.binding.tvCinco);
      // A reused row may hold another product's labels: each slot is hidden until filled below.
      for (View labelView : labelViews) labelView.setVisibility(View.GONE);
      // This promotion kind uses two fixed labels in the first two slots, and the other three
      // slots stay hidden.
      if (kotlin.jvm.internal.Intrinsics.areEqual(product.getPromotionKind(), "buying_x_product_take_y_product_per_z_price")) {
        productViewHolder.binding.tvUm.setVisibility(0);
        productViewHolder.binding.tvUm.setText("OFERTA");
        TextView offerLabel = productViewHolder.binding.tvUm;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offerLabel, "viewBinding.tvUm");
        TextStyler.bold(offerLabel);
        productViewHolder.binding.tvDois.setVisibility(0);
        productViewHolder.binding.tvDois.setText("LEVE +");
        TextView takeMoreLabel = productViewHolder.binding.tvDois;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(takeMoreLabel, "viewBinding.tvDois");
        TextStyler.bold(takeMoreLabel);
        productViewHolder.binding.tvTres.setVisibility(8);
        productViewHolder.binding.tvQuatro.setVisibility(8);
        productViewHolder.binding.tvCinco.setVisibility(8);
      } else if (product.getPromotionLabels() != null) {
        // Label i goes to slot i and makes it visible; text and bold style are applied to slots 0
        // to 3 only.
        int index = 0;
        for (Object item : product.getPromotionLabels()) {
          int nextIndex = index + 1;
          // index turns negative only after wrapping past Integer.MAX_VALUE; that case ends in a
          // throw.
          if (index < 0) {
            AppUtils.throwIndexOverflow();
            throw null;
          }
          String label = (String) item;
          try {
            labelViews.get(index).setVisibility(0);
            if (index < 4) {
              ((TextView) labelViews.get(index)).setText(label);
              TextStyler.bold((TextView) labelViews.get(index));
            }
          } catch (ArrayIndexOutOfBoundsException ignored) {
          }
          index = nextIndex;
        }
      }
    } else {
      // Without a qualifying promotion both containers hide, though list mode below re-shows the
      // labels container when a promotion id exists.
      productViewHolder.binding.promotionContainer.setVisibility(8);
      productViewHolder.binding.promotionLabelsContainer.setVisibility(8);
    }
    // List mode repeats the promotion label logic with the list slots, checking only the promotion
    // id, not the calculation kind.
    if (viewMode == ViewMode.LIST) {
      productViewHolder.binding.gridNameTextView.setVisibility(8);
      productViewHolder.binding.listLayout.setVisibility(0);
      // The list add button uses type 0, which calls onProductClick; the grid add button at the
      // end uses type 1.
      productViewHolder.binding.listAddButton.setOnClickListener(new ProductClickListener(productViewHolder, product, 0));
      if (product.getPromotionId() != null) {
        productViewHolder.binding.promotionLabelsContainer.setVisibility(0);
        productViewHolder.binding.promotionContainer.setVisibility(8);
        List<? extends View> listLabelViews = kotlin.collections.CollectionsKt.listOf(productViewHolder.binding.tvUmL, productViewHolder.binding.tvDoisL, productViewHolder.binding.tvTresL, productViewHolder.binding.tvQuatroL, productViewHolder.binding.tvCincoL);
        for (View labelView : listLabelViews) labelView.setVisibility(View.GONE);
        // Here the two fixed labels take slots one and three, unlike the grid version, which uses
        // slots one and two.
        if (kotlin.jvm.internal.Intrinsics.areEqual(product.getPromotionKind(), "buying_x_product_take_y_product_per_z_price")) {
          productViewHolder.binding.tvUmL.setVisibility(0);
          productViewHolder.binding.tvUmL.setText("OFERTA");
          TextView offerLabel = productViewHolder.binding.tvUmL;
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offerLabel, "viewBinding.tvUmL");
          TextStyler.bold(offerLabel);
          productViewHolder.binding.tvTresL.setVisibility(0);
          productViewHolder.binding.tvTresL.setText("LEVE +");
          TextView takeMoreLabel = productViewHolder.binding.tvTresL;
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(takeMoreLabel, "viewBinding.tvTresL");
          TextStyler.bold(takeMoreLabel);
          productViewHolder.binding.tvDoisL.setVisibility(8);
          productViewHolder.binding.tvQuatroL.setVisibility(8);
          productViewHolder.binding.tvCincoL.setVisibility(8);
        } else if (product.getPromotionLabels() != null) {
          int index = 0;
          for (Object item : product.getPromotionLabels()) {
            int nextIndex = index + 1;
            if (index < 0) {
              AppUtils.throwIndexOverflow();
              throw null;
            }
            String label = (String) item;
            try {
              listLabelViews.get(index).setVisibility(0);
              if (index < 4) {
                ((TextView) listLabelViews.get(index)).setText(label);
                TextStyler.bold((TextView) listLabelViews.get(index));
              }
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
            index = nextIndex;
          }
        }
      } else {
        productViewHolder.binding.promotionLabelsContainer.setVisibility(8);
        productViewHolder.binding.promotionContainer.setVisibility(8);
      }
    } else {
      // Grid mode hides promotionLabelsContainer even if the promotion step above showed it, so of
      // the two promotion containers only promotionContainer can stay visible in grid rows.
      productViewHolder.binding.gridNameTextView.setVisibility(0);
      productViewHolder.binding.promotionLabelsContainer.setVisibility(8);
      productViewHolder.binding.listLayout.setVisibility(8);
    }
    // Stock of zero or below fades the whole row to 0.4 alpha; any positive stock keeps it fully
    // opaque.
    final boolean outOfStock = product.getStock() <= 0;
    View root = productViewHolder.binding.root;
    float alpha = 1.0f;
    if (outOfStock) {
      alpha = 0.4f;
    }
    root.setAlpha(alpha);
    View sponsoredView = productViewHolder.binding.sponsoredTextView;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sponsoredView, "viewBinding.sponsoredTextView");
    // Shown only for publicity products while the ADS module is enabled; otherwise invisible,
    // keeping its space.
    sponsoredView.setVisibility(product.isPublicity() && ActivityRouter.Instance.isModuleEnabled(com.caltanor.core.model.brand.Module.ADS) ? 0 : 4);
    // Every listener is set again on each bind so a reused row never keeps callbacks bound to the
    // previous product.
    productViewHolder.binding.root.setOnLongClickListener(new ItemLongClickListener(product, productViewHolder, 0));
    productViewHolder.binding.deleteButton.setOnClickListener(new DeleteClickListener(productViewHolder, product, 5));
    productViewHolder.binding.actionButton.setOnClickListener(new ActionClickListener(productViewHolder, product, 6));
    productViewHolder.binding.addButton.setOnClickListener(new ProductClickListener(productViewHolder, product, 1));
  }
}
