/*
 * Renders coupons as expandable cards and reports taps through two callbacks. Each bind builds a
 * headline from the discount type, fills the title, description, code and validity texts, and
 * assembles a multi-line details text from the allowed products, minimum value, end date and
 * per-customer limit. A card is ticked when its code matches the coupon code of the CurrentOrder
 * singleton. Its details show according to the item's isExpanded flag, which the adapter only
 * reads, so the caller changes it and rebinds. Card taps go to onCouponSelected with the Coupon;
 * detail-button taps go to onExpand.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.CouponType;
import com.caltanor.core.model.Coupon;
import com.caltanor.core.singletons.CurrentOrder;
import kotlin.NoWhenBranchMatchedException;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import text.HtmlBuilder;
import compat.ColorResources;
import drawables.DrawableTinting;
import kotlin.jvm.functions.Function1;
import databinding.CouponBinding;
import caltanor.fgl.com.queiroz.R;
import kotlin.jvm.internal.Intrinsics;
import strings.HtmlFormatter;
import kotlin.text.StringsKt;
import utils.AppUtils;
import androidx.viewbinding.ViewBindings;

public final class CouponAdapter extends RecyclerView.Adapter {
    public final List<CouponAdapterItem> coupons;
    /**
     * Receives the tapped coupon through the listener set on each card.
     */
    public final Function1<Coupon, Unit> onCouponSelected;
    /**
     * Integer callback wired to the detail button through ActionClickListener on every bind.
     */
    public final Function1<Integer, Unit> onExpand;

    @Override
    public int getItemCount() {
        return this.coupons.size();
    }

    /**
     * Only the list is null-checked here. The two callbacks are checked again on every bind, so a
     * null callback fails at bind time.
     */
    public CouponAdapter(List<CouponAdapterItem> list, Function1<? super Coupon, Unit> onCouponSelected, Function1<? super Integer, Unit> onExpand) {
        Intrinsics.checkNotNullParameter(list, "coupons");
        this.coupons = list;
        this.onCouponSelected = (Function1<Coupon, Unit>) onCouponSelected;
        this.onExpand = (Function1<Integer, Unit>) onExpand;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a CouponViewHolder or
        // throws.
        CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
        CouponAdapterItem couponAdapterItem = this.coupons.get(position);
        Function1<Coupon, Unit> onSelectedCouponCallback = this.onCouponSelected;
        Function1<Integer, Unit> onExpandCallback = this.onExpand;
        Intrinsics.checkNotNullParameter(couponAdapterItem, "adapterItem");
        Intrinsics.checkNotNullParameter(onSelectedCouponCallback, "onSelectedCouponCallback");
        Intrinsics.checkNotNullParameter(onExpandCallback, "onExpandCallback");
        Coupon coupon = couponAdapterItem.coupon;
        // Listeners are replaced on every bind, so a recycled holder never keeps the previous
        // coupon's handlers.
        couponViewHolder.detailButton.setOnClickListener(new ActionClickListener(onExpandCallback, couponViewHolder, 1));
        TextView textView = couponViewHolder.titleTop;
        CouponType discountType = coupon.getDiscountType();
        double discountValue = coupon.getDiscountValue();
        StringBuilder builder;
        String str;
        // The headline depends on the discount type. ABSOLUTE formats the value as currency.
        // FREE_DELIVERY ignores the value. Both percentage cases cast the value to int, so 12.9 is
        // shown from 12 because the cast truncates.
        switch (discountType) {
            case ABSOLUTE:
                str = Intrinsics.stringPlus(AppUtils.formatCurrency(discountValue), " de desconto");
                break;
            case PERCENTAGE:
                builder = new StringBuilder();
                str = HtmlFormatter.appendAndBuild(builder, (int) discountValue, "% de desconto");
                break;
            case FREE_DELIVERY:
                str = "Frete grátis";
                break;
            case FREE_DELIVERY_PLUS_PERCENTAGE:
                builder = HtmlBuilder.startWith("Frete grátis + ");
                str = HtmlFormatter.appendAndBuild(builder, (int) discountValue, "% de desconto");
                break;
            // An enum constant not listed above throws, so adding a CouponType needs a new case
            // here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        textView.setText(str);
        couponViewHolder.couponTitle.setText(coupon.getTitle());
        couponViewHolder.description.setText(coupon.getText());
        couponViewHolder.couponCode.setText(coupon.getCode());
        // Both strings are format resources, filled with the displayed end date and with the
        // currency-formatted minimum purchase.
        couponViewHolder.validatedDate.setText(couponViewHolder.itemView.getContext().getString(R.string.until, coupon.showEndDate()));
        couponViewHolder.copyCodeButton.setText(couponViewHolder.itemView.getContext().getString(R.string.coupons_validity, AppUtils.formatCurrency(Double.valueOf(coupon.getMinPurchaseValue()))));
        // The box is ticked only when this coupon's code equals the order's current coupon code.
        // areEqual also counts two nulls as equal.
        couponViewHolder.checkBox.setChecked(Intrinsics.areEqual(coupon.getCode(), CurrentOrder.Companion.getInstance().getCouponCode()));
        if (couponViewHolder.checkBox.isChecked()) {
            couponViewHolder.buttonLayout.setBackgroundResource(R.drawable.button_outline);
        } else {
            couponViewHolder.buttonLayout.setBackgroundResource(R.drawable.button_gray_outline);
        }
        couponViewHolder.cardView.setOnClickListener(new CheckoutClickListener(onSelectedCouponCallback, coupon, 1));
        Collection allowedProducts = coupon.getAllowedProducts();
        String str2;
        // For the products line, the collection's toString, for example [A, B], has its brackets
        // removed to read A, B. A null or empty collection adds no line.
        if (allowedProducts != null && !allowedProducts.isEmpty()) {
            StringBuilder productsBuilder = HtmlFormatter.builderOf("", "\n - Válido para pedidos que contenham: ");
            productsBuilder.append(StringsKt.replace(StringsKt.replace(coupon.getAllowedProducts().toString(), "[", "", false), "]", "", false));
            str2 = productsBuilder.toString();
        } else {
            str2 = "";
        }
        // A minimum of exactly 0.0 adds no line. With the German locale the decimal separator is a
        // comma, so 10.5 becomes 10,50.
        if (coupon.getMinPurchaseValue() != 0.0d) {
            double minPurchaseValue = coupon.getMinPurchaseValue();
            String format = String.format(Locale.GERMANY, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(minPurchaseValue)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, this, *args)");
            str2 = str2 + "\n - Valor mínimo por produto:  " + StringsKt.replace(format, ".", ",", false);
        }
        // An end date equal to the empty string skips the validity line; otherwise the line uses
        // showEndDate.
        if (!Intrinsics.areEqual(coupon.getEndDate(), "")) {
            str2 = str2 + "\n - Data de validade: até as 23:59 de  " + coupon.showEndDate()
                    + " ou até atingir a quantidade de cupons disponíveis";
        }
        // A limit of 0 adds no usage-limit line. A limit of 2 appends a line ending with 2 por
        // cliente.
        String details = coupon.getMaxPerCustomer() != 0
                ? str2 + "\n - Limite de uso:  " + coupon.getMaxPerCustomer() + " por cliente" : str2;
        couponViewHolder.promotionDetail.setText(details);
        // Both branches set the arrow icon, the button text and the details visibility, so a
        // recycled holder never keeps the other state's look.
        if (couponAdapterItem.isExpanded) {
            Context context = couponViewHolder.itemView.getContext();
            Object lock = ColorResources.lock;
            Drawable drawable = ColorResources.Drawables.getDrawable(context, R.drawable.ic_keyboard_arrow_up_black_24dp);
            // If the drawable cannot be loaded, the icon stays as it was, but the text and
            // visibility still change.
            if (drawable != null) {
                DrawableTinting.wrap(drawable).setTint(ColorResources.getColor(couponViewHolder.itemView.getContext(), R.color.app_color));
                couponViewHolder.detailButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            }
            couponViewHolder.detailButton.setText(couponViewHolder.itemView.getContext().getString(R.string.ocult));
            // 0 is View.VISIBLE.
            couponViewHolder.promotionDetail.setVisibility(0);
            return;
        }
        Context context = couponViewHolder.itemView.getContext();
        Object lock = ColorResources.lock;
        Drawable drawable = ColorResources.Drawables.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24);
        if (drawable != null) {
            DrawableTinting.wrap(drawable).setTint(ColorResources.getColor(couponViewHolder.itemView.getContext(), R.color.app_color));
            couponViewHolder.detailButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
        }
        couponViewHolder.detailButton.setText(couponViewHolder.itemView.getContext().getString(R.string.see_details));
        // 8 is View.GONE, so collapsed details take up no space.
        couponViewHolder.promotionDetail.setVisibility(8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promotion_item_activity, viewGroup, false);
        // The layout root must be a CardView; it is passed as both of the first two binding
        // arguments.
        CardView cardView = (CardView) inflate;
        // missingId is advanced before each lookup, so the exception at the end names the first
        // child that is absent.
        int missingId = R.id.checkBox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.checkBox);
        if (checkBox != null) {
            missingId = R.id.description_coupon_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description_coupon_text_view);
            if (textView != null) {
                missingId = R.id.imageView2;
                // imageView2 must exist but is not kept; the check only makes a layout without it
                // fail here.
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView2)) != null) {
                    missingId = R.id.layout_button;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_button);
                    if (linearLayout != null) {
                        missingId = R.id.promotion_detail_text_view;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.promotion_detail_text_view);
                        if (textView2 != null) {
                            missingId = R.id.title_code_coupon_text_view;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_code_coupon_text_view);
                            if (textView3 != null) {
                                missingId = R.id.title_copy_code_button;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_copy_code_button);
                                if (textView4 != null) {
                                    missingId = R.id.title_coupon_text_view;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_coupon_text_view);
                                    if (textView5 != null) {
                                        missingId = R.id.title_detail;
                                        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.title_detail);
                                        if (button != null) {
                                            missingId = R.id.title_top_coupon;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_top_coupon);
                                            if (textView6 != null) {
                                                missingId = R.id.validated_date;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.validated_date);
                                                if (textView7 != null) {
                                                    CouponBinding binding = new CouponBinding(cardView, cardView, checkBox, textView, linearLayout, textView2, textView3, textView4, textView5, button, textView6, textView7);
                                                    return new CouponViewHolder(binding);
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
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
