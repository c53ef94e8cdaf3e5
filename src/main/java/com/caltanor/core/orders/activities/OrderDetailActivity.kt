/*
 * Shows one order loaded through OrderDetailModel and lets the customer act on it. onCreate builds
 * the view binding, observes the model's items, order and charge-change answer, and wires the
 * options menu; it then calls reloadOrder, and each observer fills its part of the screen once the
 * model answers. showOrder fills the header and the chat button, and for an unpaid order with a
 * Pix charge it hands over to showPix. showPix shows the code, its copy and pay buttons, and a
 * countdown to expiry. showCapture shows the accept and deny buttons only while the change is
 * pending.
 */
package com.caltanor.core.orders.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ActionClickListener
import app.adapters.CheckoutClickListener
import application.App
import app.cart.CartManager
import base.BaseActivity
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.activities.OrderEditingCheckoutActivity
import com.caltanor.core.api.responses.CaptureUpResponse
import com.caltanor.core.model.PixInfo
import com.caltanor.core.orders.model.Order
import com.uzairiqbal.circulartimerview.CircularTimerListener
import com.uzairiqbal.circulartimerview.CircularTimerView
import databinding.OrderDetailBinding
import orders.ui.CancelOrderMenuListener
import orders.ui.OrderDetailObserver
import orders.ui.PixPaymentClickListener
import orders.ui.TimerCallback
import utils.AppUtils
import viewmodels.OrderDetailModel

/**
 * One order: its state, delivery window, total and items; its options (change the delivery time,
 * cancel, add products), its chat, paying it by Pix while unpaid, and answering the market's charge change.
 */
class OrderDetailActivity : BaseActivity() {
    lateinit var binding: OrderDetailBinding
    lateinit var model: OrderDetailModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_detail_activity)
        binding = OrderDetailBinding(
            findViewById(android.R.id.content), findViewById(R.id.loadingView), findViewById(R.id.orderItemsRecyclerView),
            findViewById(R.id.timer), findViewById(R.id.timerText), findViewById(R.id.pixContainer),
            findViewById(R.id.pixHowToPayText), findViewById(R.id.copyCodeContainer), findViewById(R.id.paymentNotConcludedContainer)
        )
        binding.orderItemsRecyclerView.layoutManager = LinearLayoutManager(this)
        model = ViewModelProvider(this)[OrderDetailModel::class.java]
        model.orderItems.observe(this, OrderDetailObserver(this, 0))
        model.loadedOrder.observe(this) { showOrder(it) }
        model.captureResponse.observe(this) { showCapture(it) }
        // The menu is built anew on each tap.
        findViewById<View>(R.id.optionsButton)!!.setOnClickListener { button ->
            val menu = PopupMenu(this, button)
            menu.menu.add(R.string.order_options_menu)
            // The edit item below has its own listener, which runs first and returns true, so this
            // menu-wide listener handles only the other item.
            menu.setOnMenuItemClickListener(CancelOrderMenuListener(this))
            menu.menu.add(Menu.NONE, R.id.editOrderItem, Menu.NONE, R.string.edit_order).setOnMenuItemClickListener { editOrder() }
            menu.show()
        }
        reloadOrder()
    }

    /** Loads the order again; the charge change is asked for only on the last order placed. */
    fun reloadOrder() {
        // Without the extra, the id is 0, as in OrderChatActivity.
        val orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)
        model.load(orderId, orderId == App.preferences().getInt("LAST_ORDER_ID_V2"))
    }

    /** Products found from now on go to a new cart that is added to this order. */
    private fun editOrder(): Boolean {
        // The cart is emptied first, so no earlier cart products end up in the edit.
        CartManager.getInstance().clear()
        CartManager.updateEditingOrder(model.order)
        startActivity(Intent(this, OrderEditingCheckoutActivity::class.java))
        // Returning true tells the menu that the click is handled.
        return true
    }

    private fun showOrder(order: Order) {
        findViewById<TextView>(R.id.orderNumberTextView)!!.text = getString(R.string.order_number, order.number)
        val status = findViewById<TextView>(R.id.statusTextView)!!
        status.text = order.status.displayName
        status.setTextColor(Color.parseColor(order.status.color))
        findViewById<TextView>(R.id.deliveryDateTimeTextView)!!.text = order.deliveryDateTimeRangeString
        findViewById<TextView>(R.id.totalPriceTextView)!!.text = AppUtils.formatPrice(order.totalPrice)
        val chatButton = findViewById<View>(R.id.chatButton)!!
        // The click listener is set even when the button is hidden; it sends the id and number
        // that the chat screen reads.
        chatButton.visibility = if (order.canChat) View.VISIBLE else View.GONE
        chatButton.setOnClickListener {
            startActivity(
                Intent(this, OrderChatActivity::class.java)
                    .putExtra(OrderChatActivity.EXTRA_ORDER_ID, order.id)
                    .putExtra(OrderChatActivity.EXTRA_ORDER_NUMBER, order.number)
            )
        }
        val pix = order.pix
        // A paid order, or one without a charge, leaves the Pix views as the layout has them.
        if (pix != null && !order.paid) showPix(order, pix)
    }

    private fun showPix(order: Order, pix: PixInfo) {
        binding.pixContainer.visibility = View.VISIBLE
        binding.pixHowToPayText.visibility = View.VISIBLE
        binding.copyCodeContainer.visibility = View.VISIBLE
        binding.paymentNotConcludedContainer.visibility = View.GONE
        findViewById<TextView>(R.id.pixCodeText)!!.text = pix.pixQrCode
        findViewById<View>(R.id.copyCodeButton)!!.setOnClickListener(CheckoutClickListener(this, pix.pixQrCode, 5))
        val countdown = TimerCallback(this)
        // Milliseconds the charge has left. With no expiry time this is 0 minus now, a large
        // negative, so the charge counts as expired. left / 1000 truncates: 90,500 ms gives 90
        // seconds.
        val left = (pix.expiresAt?.time ?: 0L) - System.currentTimeMillis()
        // The sheet counts the seconds the charge has left, as this screen does.
        findViewById<View>(R.id.pixPayButton)!!.setOnClickListener(PixPaymentClickListener(pix.expiresAt, pix.pixQrCode, (left / 1000).toInt(), order, this))
        // The pay button is wired before this check, so it is set up even when the charge has run
        // out.
        if (left <= 0) {
            countdown.onFinish()
            return
        }
        // The binding holds the timer as a plain view, so it is cast here.
        val timer = binding.timer as CircularTimerView
        // The timer takes whole minutes, rounded up: 90,500 ms left gives (90,500 + 59,999) /
        // 60,000 = 2, and exactly 60,000 ms gives 1. Each tick is shown through TimerCallback's
        // formatTime.
        timer.setCircularTimerListener(object : CircularTimerListener {
            override fun updateDataOnTick(millisUntilFinished: Long): String = countdown.formatTime(millisUntilFinished)
            override fun onTimerFinished() = countdown.onFinish()
        }, (left + 59_999) / 60_000)
        timer.startTimer()
    }

    private fun showCapture(capture: CaptureUpResponse?) {
        val container = findViewById<View>(R.id.captureContainer)!!
        // Only a pending change asks the customer; null or any other status hides the box, so a
        // later answer from the model can hide it again.
        if (capture == null || capture.status != "pending") {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        findViewById<TextView>(R.id.capturePriceText)!!.text = getString(R.string.order_capture_value, AppUtils.formatPrice(capture.orderValue))
        findViewById<View>(R.id.captureAcceptButton)!!.setOnClickListener(CheckoutClickListener(this, capture, 6))
        findViewById<View>(R.id.captureDenyButton)!!.setOnClickListener(ActionClickListener(this, capture, 11))
    }

    companion object {
        const val J = 0
        const val DEFAULT_VALUE = 0
        const val EXTRA_ORDER_ID = "order_id"
    }
}
