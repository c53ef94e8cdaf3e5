/*
 * Passes every rating change, whether or not the user made it, to a callback as the question id
 * plus the rating text.
 */
package listeners

import com.caltanor.core.model.customreviews.CustomReviewQuestion
import per.wsj.library.AndRatingBar

/** Reports a scale question's new rating, as whole stars ("4"), under the question's id. */
class RatingChangeListener(
    private val onAnswer: (Int, String) -> Unit,
    private val question: CustomReviewQuestion
) : AndRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(ratingBar: AndRatingBar, rating: Float, fromUser: Boolean) {
        // toInt truncates, so a rating of 3.5 is reported as "3".
        onAnswer(question.id, rating.toInt().toString())
    }
}
