/*
 * Holds one product tile and offers two static helpers that the adapters call with a holder. One
 * starts a drag of the product from the tile's image. The other switches the tile between an add
 * button and an amount counter and adjusts the image's bottom margin to match. The counter helper
 * reads the product's cart amount on each call, so it has to run again whenever that amount
 * changes.
 */
package app.adapters

import android.content.ClipData
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import application.App
import com.caltanor.core.products.model.Product
import databinding.ProductItemBinding
import ui.tabs.ScaledDragShadowBuilder
import utils.ViewBindings
import adapters.ProductAmountViewHolder

class ProductViewHolder3(
    val viewBinding: ProductItemBinding,
    private val onProductSelected: ((Product) -> Unit)?,
    private val onAdd: ((Product) -> Unit)?
) : ProductAmountViewHolder(viewBinding.root, onProductSelected) {

    private val amountContainerHeight: Int? = null

    /** The tile's views (viewBinding) as a field, which the Java adapters read. */
    @JvmField
    val binding: ProductItemBinding = viewBinding

    /** A fixed row width for the adapter to apply; this holder never sets one. */
    @JvmField
    val bottomMargin: Int? = null

    /** The add callback, for the tile's add button (ProductClickListener). */
    @JvmField
    val onAddClick: ((Product) -> Unit)? = onProductSelected

    /** The callback that takes one out, for the "−" button (DeleteClickListener). */
    @JvmField
    val onRemoveClick: ((Product) -> Unit)? = onAdd

     companion object{
         @JvmStatic
         fun startProductDrag(product: Product, currentHolder: ProductViewHolder3) {
             // The drag carries the product as JSON text under the label "product", for a drop
             // target to parse.
             val data = ClipData.newPlainText("product", product.toJson())
             val imageView = currentHolder.viewBinding.imageView
             val shadowBuilder = ScaledDragShadowBuilder(imageView, currentHolder.viewBinding.root.context)
             // startDragAndDrop exists only from API 24 (N); older devices use startDrag with the
             // same arguments.
             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                 currentHolder.viewBinding.imageView.startDragAndDrop(data, shadowBuilder, null, 0)
             } else {
                 currentHolder.viewBinding.imageView.startDrag(data, shadowBuilder, null, 0)
             }
         }

         /**
          * An amount of 3 shows the counter with the product's amount text and lifts the image by
          * a 25 dp margin; an amount of 0 or less shows the add button with a 5 dp margin.
          */
         @JvmStatic
         fun updateAmountState(holder: ProductViewHolder3, product: Product) {
             val params = holder.viewBinding.imageView.layoutParams as ViewGroup.MarginLayoutParams
             if (product.amountInCart > 0) {
                 params.bottomMargin = ViewBindings.dpToPx(25, App.app.appContext)
                 holder.viewBinding.apply {
                     amountContainer.visibility = View.VISIBLE
                     primaryAddButton.visibility = View.GONE
                     amountTextView.text = product.amountInCartText
                 }
             } else {
                 params.bottomMargin = ViewBindings.dpToPx(5, App.app.appContext)
                 holder.viewBinding.apply {
                     primaryAddButton.visibility = View.VISIBLE
                     amountContainer.visibility = View.GONE
                 }
             }
             // Setting the params back, rather than only editing them, makes the view lay itself
             // out again with the new margin.
             holder.viewBinding.imageView.layoutParams = params
         }
     }
}
