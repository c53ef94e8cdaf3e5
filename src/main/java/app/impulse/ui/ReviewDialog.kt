/*
 * Shows a rating prompt titled with the order number, above a list of the market's reviews fetched
 * when the dialog is created. The two buttons differ: "later" only closes, while rate closes first
 * and then runs onConfirm.
 */
package app.impulse.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.PaymentCardReviewAdapter
import caltanor.fgl.com.queiroz.R

/**
 * Invites the customer to rate an order, above the comments other customers left about the
 * market. "Avaliar" closes it and runs onConfirm, which opens the review form.
 */
class ReviewDialog(
    activity: Activity,
    private val marketId: String,
    private val orderNumber: String?,
    private val onConfirm: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.review_dialog)
        findViewById<TextView>(R.id.titleTextView)!!.text = context.getString(R.string.review_title, orderNumber)
        val comments = findViewById<RecyclerView>(R.id.commentsRecyclerView)!!
        comments.layoutManager = LinearLayoutManager(context)
        // The reviews arrive asynchronously. If the call fails or returns null, the list stays
        // empty and the error is ignored.
        ApiClient.service().getReviews(marketId) { reviews, _ ->
            if (reviews != null) comments.adapter = PaymentCardReviewAdapter(reviews, 1)
        }
        findViewById<TextView>(R.id.laterButton)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.rateButton)!!.setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
