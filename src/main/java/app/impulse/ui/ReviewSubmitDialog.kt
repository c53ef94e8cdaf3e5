/*
 * Shows a review form with one row per question. The question adapter reports each answer by
 * question id, and it is stored in answers, replacing any earlier answer to that question. send
 * turns the answers into a map keyed by question text and posts it behind a loading dialog. On an
 * error the form stays open, so it can be sent again.
 */
package app.impulse.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapters.CustomReviewQuestionAdapter
import caltanor.fgl.com.queiroz.R
import com.caltanor.core.model.customreviews.CustomReview

/**
 * The market's review form for an order: one row per question. Sending saves the answers, by
 * question, and runs onSent.
 */
class ReviewSubmitDialog(
    private val activity: Activity,
    private val review: CustomReview,
    private val marketId: String,
    private val customerId: Int,
    private val orderId: Int,
    private val onSent: (() -> Unit)?
) : Dialog(activity) {

    /** The answers so far, by question id. */
    val answers = LinkedHashMap<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.review_submit_dialog)
        val questions = findViewById<RecyclerView>(R.id.questionsRecyclerView)!!
        questions.layoutManager = LinearLayoutManager(context)
        questions.adapter = CustomReviewQuestionAdapter(review.questions) { id, answer -> answers[id] = answer }
        findViewById<TextView>(R.id.sendButton)!!.setOnClickListener { send() }
    }

    private fun send() {
        // Unanswered questions are left out: with answers {3 to "Yes"} and questions 3 and 4, only
        // question 3's text is sent, mapped to "Yes". If two questions share a text, only the
        // later one is kept.
        val byQuestion = review.questions.filter { it.id in answers }.associate { it.question to answers.getValue(it.id) }
        val loading = LoadingDialog(activity)
        // Not cancelable, so it stays up until the request answers.
        loading.setCancelable(false)
        loading.show()
        ApiClient.service().sendReview(orderId, customerId, marketId, byQuestion) { error ->
            loading.dismiss()
            val message = if (error == null) activity.getString(R.string.review_sent) else "Ocorreram erros ao avaliar seu pedido ($error)"
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            // Only a success closes the form and runs onSent; on an error the typed answers
            // remain.
            if (error == null) {
                dismiss()
                onSent?.invoke()
            }
        }
    }
}
