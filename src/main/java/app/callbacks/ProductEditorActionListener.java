/*
 * Handles the editor action on the product detail quantity field. On Done it restores the field's
 * gray outline and reads the typed quantity. It then asks the shared cart to set that amount for
 * the product on the pager's current page, reporting back through AddToCartCallback, and drops the
 * field's focus.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.products.model.Product;

import java.util.ArrayList;

import app.cart.CartManager;
import caltanor.fgl.com.queiroz.R;
import androidx.core.content.ContextCompat;

public final class ProductEditorActionListener implements TextView.OnEditorActionListener {
    public final ProductDetailActivity activity;

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
            ProductDetailActivity productDetailActivity = this.activity;
            // IME_ACTION_DONE
            if(action == 6) {
                View quantityInput = productDetailActivity.binding.quantityInput;
                quantityInput.setBackground(ContextCompat.getDrawable(productDetailActivity, R.drawable.button_gray_outline));
                ArrayList products = productDetailActivity.products;
                // The pager index is also the index into products, so both must stay in the same
                // order.
                Product product = (Product) products.get(productDetailActivity.binding.pager.getCurrentItem());
                String quantity = String.valueOf(productDetailActivity.binding.quantityInput.getText());
                Integer parsed = kotlin.text.StringsKt.toIntOrNull(quantity);
                // Empty or non-numeric input becomes 0; for example, "" or "2a" both give amount
                // 0.
                int amount = parsed == null ? 0 : parsed.intValue();

                CartManager.Companion.getInstance().changeAmount(product, amount, true, productDetailActivity, productDetailActivity.getOrigin(), new AddToCartCallback(productDetailActivity));
                productDetailActivity.binding.quantityInput.clearFocus();
            }

            // Returning false leaves the event unconsumed, so the framework's default handling
            // still applies.
            return false;
    }

    public ProductEditorActionListener(ProductDetailActivity activity) {
            this.activity = activity;
    }
}
