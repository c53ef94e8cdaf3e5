/*
 * A single watcher is added when the holder is created, and it reads the question and callback
 * from fields. Each bind therefore only swaps those fields instead of stacking more watchers on a
 * reused row.
 */
package app.adapters

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import bindings.TextRatingItemBinding
import com.caltanor.core.model.customreviews.CustomReviewQuestion

/** Row of a question answered in words: each change of the text is reported as the answer. */
class TextRatingHolder(private val binding: TextRatingItemBinding) :
    RecyclerView.ViewHolder(binding.root), ReviewQuestionBindable {

    private var question: CustomReviewQuestion? = null
    private var onAnswer: ((Int, String) -> Unit)? = null

    init {
        binding.rateEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null question means a bind is in progress or none has happened yet, so the
                // text change is ignored.
                val question = question ?: return
                onAnswer?.invoke(question.id, s.toString())
            }
        })
    }

    override fun bind(question: CustomReviewQuestion, onAnswer: (Int, String) -> Unit) {
        // The row may be reused: the old question stops receiving the text before it is reset.
        this.question = null
        binding.questionTextView.text = question.question
        // Clearing the field fires the watcher, which returns early because question is null at
        // this point. The new question therefore starts without an empty answer being reported.
        binding.rateEditText.setText("")
        this.question = question
        this.onAnswer = onAnswer
    }
}
