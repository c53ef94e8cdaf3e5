/*
 * Lists the customer's orders, found by the phone number saved in preferences, and routes taps to
 * the order, chat and rating screens. onCreate observes orders before loading, so OrdersObserver
 * draws every result. With no saved number it asks for one first, and loads once the number is
 * confirmed. rateOrder chains a prompt, a fetch of the market's review form and the submit dialog,
 * then reloads the list.
 */
package com.caltanor.core.orders.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.databinding.RecommendedProductsBinding
import app.impulse.ui.LoadingDialog
import app.impulse.ui.ReviewDialog
import app.impulse.ui.ReviewSubmitDialog
import app.network.DigitsUtil
import application.App
import base.BaseActivity
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.model.UserProfile
import com.caltanor.core.orders.model.Order
import orders.ui.OrdersObserver

/**
 * "My orders": the orders placed with the customer's phone number. A tap opens the order, and
 * its buttons rate it or open its chat with the market.
 */
class OrdersActivity : BaseActivity() {
    lateinit var binding: RecommendedProductsBinding

    /** The loaded orders, shown by OrdersObserver. */
    val orders = MutableLiveData<List<Order>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.orders_activity)
        binding = RecommendedProductsBinding(findViewById(R.id.containerPedidos), findViewById(R.id.ordersRecyclerView))
        orders.observe(this, OrdersObserver(this, true))
        val phone = App.preferences().getString("MAIN_PHONE_NUMBER")
        // With no saved number the customer is asked for one, and the number that reaches
        // onPhoneNumberConfirmed is then loaded.
        if (phone.isEmpty()) askPhoneNumber() else loadOrders(phone)
    }

    override fun onPhoneNumberConfirmed(phoneNumber: String) = loadOrders(phoneNumber)

    private fun loadOrders(phone: String) {
        val loading = LoadingDialog(this)
        loading.setCancelable(false)
        loading.show()
        // The number goes through DigitsUtil.onlyDigits before the request. A failed request posts
        // an empty list instead of null, so the observer always gets a list.
        ApiClient.service().getOrders(DigitsUtil.onlyDigits(phone)) { list, _ -> orders.value = list ?: emptyList() }
    }

    fun openOrder(order: Order) {
        startActivity(Intent(this, OrderDetailActivity::class.java).putExtra(OrderDetailActivity.EXTRA_ORDER_ID, order.id))
    }

    fun openChat(order: Order) {
        startActivity(
            Intent(this, OrderChatActivity::class.java)
                .putExtra(OrderChatActivity.EXTRA_ORDER_ID, order.id)
                .putExtra(OrderChatActivity.EXTRA_ORDER_NUMBER, order.number)
        )
    }

    /** Asks to rate the order, then shows its market's review form. */
    fun rateOrder(order: Order) {
        val marketId = order.marketId.toString()
        ReviewDialog(this, marketId, order.number) {
            val loading = LoadingDialog(this)
            loading.setCancelable(false)
            loading.show()
            // This runs from the dialog's confirm action. The loading dialog cannot be cancelled
            // and is dismissed on either result.
            ApiClient.service().getCustomReview(marketId) { review, error ->
                loading.dismiss()
                if (review != null) {
                    // A profile without an id submits as customer 0.
                    val customerId = UserProfile.getCurrent().id ?: 0
                    // After submitting, the list is loaded again with the saved number, so the
                    // rated order shows its new state.
                    ReviewSubmitDialog(this, review, marketId, customerId, order.id) { loadOrders(App.preferences().getString("MAIN_PHONE_NUMBER")) }.show()
                } else {
                    Toast.makeText(this, "Ocorreram erros ao avaliar seu pedido ($error)", Toast.LENGTH_LONG).show()
                }
            }
        }.show()
    }

    companion object {
        const val J = 0
    }
}
