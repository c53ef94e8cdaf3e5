/*
 * One View.OnClickListener class serving several kinds of row. target and item are untyped, and
 * onClick casts them according to kind. Most kinds pass item to a nullable callback on the view
 * holder given as target, and do nothing when that callback is null. Kind 8 builds a price tooltip
 * itself, and the default case opens a payment bottom sheet for an order.
 */
package listeners;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.adapters.BannerViewHolder;
import app.adapters.PrivacyMenuViewHolder;
import app.adapters.ProductItemViewHolder;
import app.adapters.ProductListViewHolder;
import app.adapters.ProductViewHolder3;
import app.adapters.ProductViewHolder4;
import app.impulse.ui.PixPaymentBottomSheet;

import com.caltanor.core.model.OnlineBuy;
import com.caltanor.core.model.OrderShowResponse;
import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.model.ProductListItem;
import com.caltanor.core.orders.model.Banner;
import com.caltanor.core.products.model.Product;

import caltanor.fgl.com.queiroz.R;
import me.tooltip.TooltipBuilder;
import products.impulse.HomeFragment;
import utils.AppUtils;

/**
 * Click handler of several rows; kind picks what the tap does with (target, item):
 * 2 banner, 5 the tile's "−", 7 privacy menu item, 8 the "?" of a product priced per kilo,
 * 9 a list item's "+", 10 a list's delete button, 11 the home's Pix "pay" button.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int kind;

    public DeleteClickListener(Object target, Object item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                BannerViewHolder holder = (BannerViewHolder) target;
                if (holder.onClick != null) {
                    // The cast to Banner happens inside the null check, so item is not touched
                    // when no callback is set.
                    holder.onClick.invoke((Banner) item);
                }
                return;
            }
            case 5: {
                ProductViewHolder3 holder = (ProductViewHolder3) target;
                Product product = (Product) item;
                if (holder.onRemoveClick != null) {
                    holder.onRemoveClick.invoke(product);
                }
                // updateAmountState runs whether or not a remove callback is set, so the tile's
                // amount view is refreshed on every tap.
                ProductViewHolder3.updateAmountState(holder, product);
                return;
            }
            case 7: {
                PrivacyMenuViewHolder holder = (PrivacyMenuViewHolder) target;
                if (holder.onItemClick != null) {
                    holder.onItemClick.invoke((PrivacyMenuItem) item);
                }
                return;
            }
            case 8: {
                ProductViewHolder4 holder = (ProductViewHolder4) target;
                Product product = (Product) item;
                TooltipBuilder tooltip = new TooltipBuilder(view);
                // The tooltip text is HTML built from a string resource with three arguments: the
                // price in bold, the amount in kilos, and the per-kilo price with "/kg" appended.
                // Both prices go through AppUtils.formatPrice.
                tooltip.text = Html.fromHtml(holder.binding.root.getContext().getString(R.string.weight_product_kilo,
                        "<b>" + AppUtils.formatPrice(Double.valueOf(product.getPrice())) + "</b>",
                        product.getAmountInKiloString(),
                        AppUtils.formatPrice(Double.valueOf(product.getKilogramPrice())) + "/kg"));
                tooltip.textColor = ColorStateList.valueOf(Color.WHITE);
                tooltip.backgroundColor = holder.binding.root.getResources().getColor(R.color.strong_dark);
                tooltip.gravity = Gravity.START;
                tooltip.maxWidth = 850;
                tooltip.textSize = 15.0F;
                tooltip.cancelable = true;
                tooltip.show();
                return;
            }
            case 9: {
                ProductItemViewHolder holder = (ProductItemViewHolder) target;
                if (holder.onAddClick != null) {
                    holder.onAddClick.invoke((ProductListItem) item);
                }
                return;
            }
            case 10: {
                ProductListViewHolder holder = (ProductListViewHolder) target;
                if (holder.onClick != null) {
                    holder.onClick.invoke((ProductList) item);
                }
                return;
            }
            // The default case covers every kind not listed above. Here target must be the order
            // response and item the home fragment, or the casts throw.
            default: {
                OrderShowResponse response = (OrderShowResponse) target;
                FragmentActivity activity = ((HomeFragment) item).getHostActivity();
                // Without a host activity there is no fragment manager to show the sheet on, so
                // the tap is ignored.
                if (activity == null) {
                    return;
                }
                OnlineBuy onlineBuy = response.getOnlineBuy();
                // When onlineBuy is missing, the expiry date and QR code are null and the duration
                // is 0.0. When onlineBuy is present but expiresIn is null, the duration is also
                // 0.0.
                Integer expiresIn = onlineBuy == null ? null : onlineBuy.getExpiresIn();
                // The conditional is promoted to double, so an expiresIn of 300 reaches the
                // constructor as 300.0.
                new PixPaymentBottomSheet(onlineBuy == null ? null : onlineBuy.getExpiresAt(),
                        onlineBuy == null ? null : onlineBuy.getPixQrCode(),
                        expiresIn == null ? 0.0 : expiresIn.intValue(),
                        response.getTotalPrice(), response.getNumber())
                        .show(activity.getSupportFragmentManager(), "Pix bottom sheet");
            }
        }
    }
}
