/*
 * One listener is made per question; it holds that question and the callback the answer goes to.
 */
package app.adapters

import android.widget.RadioButton
import android.widget.RadioGroup
import com.caltanor.core.model.customreviews.CustomReviewQuestion

/** Reports the option chosen for an options question, by its text, under the question's id. */
class RadioCheckedChangeListener(
    private val onAnswer: (Int, String) -> Unit,
    private val question: CustomReviewQuestion
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // When the group is cleared, checkedId is -1, so no button is found and nothing is
        // reported.
        val button = group.findViewById<RadioButton>(checkedId) ?: return
        onAnswer(question.id, button.text.toString())
    }
}
