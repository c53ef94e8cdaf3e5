/*
 * Wraps a ProductAdapter2 and forwards item count, ids, holder creation and binding to it, so the
 * wrapper and the inner adapter always agree on the list. Any null callback is swapped for an
 * empty lambda at construction.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product

/**
 * The products of one mix row (shown by ProductAdapter2), with the mix and the display mode
 * changeable between binds. A missing callback leaves its tap unanswered.
 */
class MixViewPagerAdapter(
    products: List<Product>,
    mix: Mix,
    viewMode: ViewMode,
    onMixClick: ((Mix, Int) -> Unit)?,
    onProductClick: ((Product) -> Unit)?,
    onProductAction: ((Product) -> Unit)?
) : RecyclerView.Adapter<ProductViewHolder3>() {

    /**
     * Private, so this wrapper is the only adapter a RecyclerView can be given. The inner adapter
     * never receives a null callback.
     */
    private val adapter = ProductAdapter2(products, mix, viewMode, onMixClick ?: { _, _ -> }, onProductClick ?: {}, onProductAction ?: {})

    /**
     * Reads and writes go straight to the inner adapter's field, so a new mix is used by the next
     * bind.
     */
    var mix: Mix
        get() = adapter.mix
        set(value) {
            adapter.mix = value
        }

    var viewMode: ViewMode
        get() = adapter.displayMode
        set(value) {
            adapter.displayMode = value
        }

    override fun getItemCount(): Int = adapter.itemCount

    /**
     * Ids come from the inner adapter; they only take effect if stable ids are turned on for this
     * wrapper.
     */
    override fun getItemId(position: Int): Long = adapter.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder3 =
        adapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: ProductViewHolder3, position: Int) = adapter.onBindViewHolder(holder, position)
}
