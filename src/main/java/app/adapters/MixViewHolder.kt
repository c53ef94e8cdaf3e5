/*
 * Binds one mix row by copying the mix's products into a list the holder keeps and showing them in
 * a nested horizontal RecyclerView. The first bind builds the inner adapter, the layout manager,
 * the pager indicator and the shared view pool. Later binds keep that adapter, set its mix and
 * view mode and refresh it, so the holder's views and the adapter stay paired for the holder's
 * whole life.
 */
package app.adapters

import databinding.MixBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.products.model.Mix
import com.caltanor.core.products.model.Product
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class MixViewHolder(
    val viewBinding: MixBinding,
    private val width: Int?
) : RecyclerView.ViewHolder(viewBinding.j()) {

    /** The row's views (viewBinding) as a field, which the Java adapters read. */
    @JvmField
    val binding = viewBinding

    /**
     * This same list instance is handed to the inner adapter on the first bind, so later binds
     * refill it in place instead of replacing it.
     */
    private val products: ArrayList<Product> = arrayListOf()

    fun bind(mix: Mix, viewPool: RecyclerView.RecycledViewPool, displayMode: ViewMode, onClick: ((Mix, Int) -> Unit)?, onProductSelected: ((Product) -> Unit)?, onAdd: ((Product) -> Unit)?) {

        // With a null width the row keeps the width its layout gives it.
        if(width != null){
            viewBinding.j().layoutParams.width = width
            viewBinding.j().requestLayout()
        }

        // Clearing before adding keeps a reused holder from showing the previous mix's products
        // along with the new ones.
        products.clear()
        products.addAll(mix.products)

        with(viewBinding.d as RecyclerView) {
            // A null adapter marks the first bind of this holder; every later bind takes the else
            // branch.
            if (adapter == null) {
                val mixAdapter = MixViewPagerAdapter(products, mix, displayMode, onClick, onProductSelected, onAdd)
                mixAdapter.setHasStableIds(true)
                itemAnimator = null
                adapter = mixAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                (this@MixViewHolder.viewBinding.c as ScrollingPagerIndicator).attachToPager(this, RecyclerViewAttacher())
                // Rows given the same pool can reuse each other's inner item views.
                setRecycledViewPool(viewPool)
            } else {
                (adapter as MixViewPagerAdapter).mix = mix
                (adapter as MixViewPagerAdapter).viewMode = displayMode
                // A full refresh is needed because the mix, the mode and the product list may all
                // have changed.
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
