/*
 * One long-press listener serves two kinds of row, and type decides how the two untyped fields are
 * cast and used. Type 0 expects a Product and a ProductViewHolder3 and starts a drag of that
 * product. Any other type expects a ProductListViewHolder and a ProductList and hands the list to
 * the holder's onClick callback.
 */
package app.adapters;

import android.view.View;

import com.caltanor.core.model.ProductList;
import com.caltanor.core.products.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Object first;
    public final Object second;
    public final int type;

    public ItemLongClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    // type 0: product item; any other type: product list
    @Override
    public final boolean onLongClick(View view) {
        // Every branch returns true, so the long press is consumed even when no callback is set. A
        // first and second pair that does not match the type fails with ClassCastException.
        switch (this.type) {
            case 0:
                ProductViewHolder3.startProductDrag((Product) this.first, (ProductViewHolder3) this.second);
                return true;
            default:
                ProductListViewHolder productListViewHolder = (ProductListViewHolder) this.first;
                ProductList productList = (ProductList) this.second;
                int defaultValue = ProductListViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(productListViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(productList, "$list");
                Function1<ProductList, Unit> function1 = productListViewHolder.onClick;
                if (function1 != null) {
                    function1.invoke(productList);
                    return true;
                }
                return true;
        }
    }
}
