/*
 * Holds the state of an order detail screen and fills it from up to three service calls that load
 * starts together. Each call answers on its own, so the order, its items and the pending charge
 * change can arrive in any order, and an observer of one LiveData must not expect the others to be
 * set yet.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiClient
import com.caltanor.core.api.responses.CaptureUpResponse
import com.caltanor.core.orders.model.Order
import com.caltanor.core.orders.model.OrderItem

/**
 * What the order detail screen shows: the order, its items and the market's charge change waiting
 * for the customer's answer.
 */
class OrderDetailModel : ViewModel() {
    /** The order once loaded; null before. */
    @JvmField
    var order: Order? = null

    val loadedOrder = MutableLiveData<Order>()

    /** The items; empty when they could not be had. */
    val orderItems = MutableLiveData<List<OrderItem>>()

    val captureResponse = MutableLiveData<CaptureUpResponse?>()

    /** Loads the order and its items; with withCapture, the pending charge change as well. */
    fun load(orderId: Int, withCapture: Boolean) {
        val service = ApiClient.service()
        // A failed order lookup leaves both order and loadedOrder as they were, so a reload keeps
        // any order already shown.
        service.getOrder(orderId) { order, _ ->
            if (order != null) {
                this.order = order
                loadedOrder.value = order
            }
        }
        // A failed item lookup still posts a value, an empty list, so item observers always hear
        // back.
        service.getOrderItems(orderId) { items, _ -> orderItems.value = items ?: emptyList() }
        if (withCapture) {
            // The answer is posted as it comes, null included; without withCapture this LiveData
            // is never set.
            service.getPendingCapture(orderId) { capture, _ -> captureResponse.value = capture }
        }
    }
}
