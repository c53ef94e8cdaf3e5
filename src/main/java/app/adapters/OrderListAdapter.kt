/*
 * Shows a list of orders as cards, one per position. onCreateViewHolder inflates the item layout
 * and looks up every child view by id, throwing with the resource name of the first one it cannot
 * find. onBindViewHolder then fills that holder from the order at the position and wires the card,
 * rate and chat buttons to the callbacks given to the constructor. The adapter reads the list it
 * was given directly for both position and size, so whoever changes that list must notify the
 * adapter.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.orders.model.Order
import databinding.OrderBinding as OrderInfoItemBinding
import utils.AppUtils
import caltanor.fgl.com.queiroz.R
import androidx.viewbinding.ViewBindings
import java.util.Locale

class OrderListAdapter(
    private val orders: List<Order>,
    private val onCardClick: ((Order) -> Unit)?,
    private val onRateClick: ((Order) -> Unit)?,
    private val onChatClick: ((Order) -> Unit)?,
    private val chatEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each lookup is nested inside the previous one's success, and missingId is set just before
     * each lookup, so on failure it names the first absent view; for example, a layout without
     * cardView stops with missingId set to R.id.cardView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_info_recyclerview_item, parent, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.addressTextView
        val addressTextView = ViewBindings.findChildViewById(view, R.id.addressTextView) as TextView?
        if (addressTextView != null) {
            missingId = R.id.cardView
            val cardView = ViewBindings.findChildViewById(view, R.id.cardView) as CardView?
            if (cardView != null) {
                missingId = R.id.chatButton
                val chatButton = ViewBindings.findChildViewById(view, R.id.chatButton) as ImageButton?
                if (chatButton != null) {
                    missingId = R.id.deliveryDateTimeTextView
                    val deliveryDateTimeTextView = ViewBindings.findChildViewById(view, R.id.deliveryDateTimeTextView) as TextView?
                    if (deliveryDateTimeTextView != null) {
                        missingId = R.id.deliveryMonthTimeTextView
                        val deliveryMonthTimeTextView = ViewBindings.findChildViewById(view, R.id.deliveryMonthTimeTextView) as TextView?
                        if (deliveryMonthTimeTextView != null) {
                            missingId = R.id.orderNumberTextView
                            val orderNumberTextView = ViewBindings.findChildViewById(view, R.id.orderNumberTextView) as TextView?
                            if (orderNumberTextView != null) {
                                missingId = R.id.rateOrderButton
                                val rateOrderButton = ViewBindings.findChildViewById(view, R.id.rateOrderButton) as ImageButton?
                                if (rateOrderButton != null) {
                                    missingId = R.id.statusTextView
                                    val statusTextView = ViewBindings.findChildViewById(view, R.id.statusTextView) as TextView?
                                    if (statusTextView != null) {
                                        missingId = R.id.totalPriceTextView
                                        val totalPriceTextView = ViewBindings.findChildViewById(view, R.id.totalPriceTextView) as TextView?
                                        if (totalPriceTextView != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with another root type fails here with a
                                            // ClassCastException.
                                            val binding = OrderInfoItemBinding(view as ConstraintLayout, addressTextView, cardView, chatButton,
                                                deliveryDateTimeTextView, deliveryMonthTimeTextView, orderNumberTextView, rateOrderButton,
                                                statusTextView, totalPriceTextView)
                                            // chatEnabled goes to the holder, and bind reads
                                            // holder.showActions when deciding whether to show the
                                            // chat button.
                                            return OrderViewHolder(binding, onCardClick, onRateClick, onChatClick, chatEnabled)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is a precondition: any holder not built by onCreateViewHolder fails here with a
        // ClassCastException.
        holder as OrderViewHolder
        val order = orders[position]
        // An order numbered 42 shows "Pedido Nº 42".
        holder.binding.orderNumberTextView.text = "Pedido Nº ${order.number}"
        // Drive-thru orders show the store pickup text in place of a delivery address.
        holder.binding.addressTextView.text = if (order.isDrivethru) "Retirada em loja" else order.address
        holder.binding.totalPriceTextView.text = AppUtils.formatPrice(order.totalPrice)
        holder.binding.deliveryDateTimeTextView.text = order.deliveryDateTimeRangeString
        // Uppercasing uses the device locale, so the result can differ between languages.
        holder.binding.deliveryMonthTimeTextView.text = order.deliveryMonthTimeRangeString.uppercase(Locale.getDefault())
        holder.binding.statusTextView.text = order.status.displayName
        // parseColor throws IllegalArgumentException if the status color string is not a format it
        // accepts, such as "#RRGGBB".
        holder.binding.statusTextView.setTextColor(Color.parseColor(order.status.color))
        
        // Show the rate button only while the order can still be rated
        if (order.canRate && order.hasNotExpiratedRate) {
	    holder.binding.rateOrderButton.visibility = View.VISIBLE
            // A new listener is set on every bind so that a recycled card reports the order it now
            // shows, not the one it showed before.
            holder.binding.rateOrderButton.setOnClickListener {
	    	onRateClick?.invoke(order)
            }
	} else {
	    // The hidden state is set explicitly because a recycled holder would otherwise keep
	    // VISIBLE from an earlier order; GONE also frees the button's space.
	    holder.binding.rateOrderButton.visibility = View.GONE
	}

	holder.binding.cardView.setOnClickListener {
		onCardClick?.invoke(order)
	}

	// Show or hide chat button based on order state and feature flag
	if (holder.showActions && order.canChat) {
		// Like the rate button, this listener is rebuilt on each bind to capture the current
		// order.
		holder.binding.chatButton.visibility = View.VISIBLE
		holder.binding.chatButton.setOnClickListener {
			onChatClick?.invoke(order)
		}
	} else {
		// Both branches set visibility so a recycled holder never keeps the chat button from a
		// previous order.
		holder.binding.chatButton.visibility = View.GONE
	}
    }

    /**
     * The count is the live size of the list passed in.
     */
    override fun getItemCount(): Int {
        return orders.size
    }
}
