/*
 * Shows an order's chat as a flat list in which each message follows a header row for its day, and
 * sends new messages. onCreate reads the order id and number from the intent, gives the adapter
 * the items list, loads the history and wires the send button. Both the loaded history and each
 * sent message go through addMessage, which alone grows items and refreshes the list.
 */
package com.caltanor.core.orders.activities

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.ChatAdapter
import app.adapters.ChatListItem
import base.BaseActivity
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.chat.model.ChatMessage
import dates.DateFormatter

/**
 * An order's chat with the market: the messages under a header per day, and a field to send one.
 */
class OrderChatActivity : BaseActivity() {
    /**
     * Headers and messages in display order: a header item has only a date, and a message item has
     * only a message. The adapter is given this list and is notified after each change.
     */
    private val items = ArrayList<ChatListItem>()
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_chat_activity)
        // Without the extra, the id is 0.
        val orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0)
        findViewById<TextView>(R.id.titleTextView)!!.text = getString(R.string.order_number, intent.getStringExtra(EXTRA_ORDER_NUMBER))
        list = findViewById<RecyclerView>(R.id.chatRecyclerView)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = ChatAdapter(items)
        ApiClient.service().getChat(orderId) { messages, error ->
            if (messages != null) messages.forEach(::addMessage) else toast(error)
        }
        val input = findViewById<EditText>(R.id.messageEditText)!!
        findViewById<TextView>(R.id.sendButton)!!.setOnClickListener {
            val text = input.text.toString().trim()
            // Blank or all-space text sends nothing.
            if (text.isEmpty()) return@setOnClickListener
            ApiClient.service().sendChatMessage(orderId, text) { message, error ->
                if (message != null) {
                    // The field is cleared only once the server returns the message, so text that
                    // failed to send stays in place to be sent again.
                    input.setText("")
                    addMessage(message)
                } else {
                    toast(error)
                }
            }
        }
    }

    /** Adds a message, after a header when it starts a new day. */
    private fun addMessage(message: ChatMessage) {
        val day = DateFormatter.format(message.createdAt)
        // Compares with the last header anywhere in the list, not with the last item. Messages on
        // days A, A, then B give header A, message, message, header B, message.
        if (items.lastOrNull { it.date != null }?.date != day) items.add(ChatListItem(day, null))
        items.add(ChatListItem(null, message))
        list.adapter?.notifyDataSetChanged()
        // Keeps the newest message in view.
        list.scrollToPosition(items.size - 1)
    }

    private fun toast(error: String?) = Toast.makeText(this, error, Toast.LENGTH_LONG).show()

    companion object {
        const val EXTRA_ORDER_ID = "order_id"
        const val EXTRA_ORDER_NUMBER = "order_number"
    }
}
