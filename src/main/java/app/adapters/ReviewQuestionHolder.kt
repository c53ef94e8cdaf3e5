/*
 * Serves two kinds of review question with one holder type. The constructor chosen by binding type
 * records a kind tag, and bind branches on that tag to cast the stored binding back and fill
 * either a radio group of options or a rating bar. Both branches report answers through the
 * callback passed to bind, using listener objects built around that callback and the question.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.caltanor.core.model.customreviews.CustomReviewQuestion
import listeners.RatingChangeListener
import caltanor.fgl.com.queiroz.R
import bindings.CustomBagItemBinding
import unnamed.ScrollDialogBinding

/**
 * The private constructor guarantees that kind always matches the binding's type, which makes the
 * casts in bind hold.
 */
class ReviewQuestionHolder private constructor(
    private val kind: Int,
    private val binding: Any,
    itemView: View
) : RecyclerView.ViewHolder(itemView), ReviewQuestionBindable {

    companion object {
        private const val KIND_SELECT = 0
        private const val KIND_RATING = 1
    }

    constructor(binding: ScrollDialogBinding) : this(KIND_RATING, binding, binding.root)
    constructor(binding: CustomBagItemBinding) : this(KIND_SELECT, binding, binding.root)

    override fun bind(question: CustomReviewQuestion, updateAswersCallback: (Int, String) -> Unit) {
        // Only the two constants are ever set, so the when needs no other branch.
        when (kind) {
            KIND_SELECT -> {
                val b = binding as CustomBagItemBinding
                b.questionTextView.text = question.question
                // A reused holder drops the options of the question it showed before.
                b.optionsGroup.removeAllViews()
                // A null options list leaves the group empty.
                question.selectOptions?.forEach { option ->
                    val rb = LayoutInflater.from(b.root.context).inflate(R.layout.default_radio_button, null) as RadioButton
                    // Each button gets a unique id because RadioGroup tracks the checked button by
                    // its id.
                    rb.id = View.generateViewId()
                    rb.text = option
                    b.optionsGroup.addView(rb)
                }
                b.optionsGroup.setOnCheckedChangeListener(RadioCheckedChangeListener(updateAswersCallback, question))
            }
            KIND_RATING -> {
                val b = binding as ScrollDialogBinding
                b.questionTextView.text = question.question
                b.ratingBar.setOnRatingChangeListener(RatingChangeListener(updateAswersCallback, question))
            }
        }
    }
}
