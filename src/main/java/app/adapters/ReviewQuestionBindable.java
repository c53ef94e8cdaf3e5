/*
 * Lets CustomReviewQuestionAdapter fill any holder that implements it with a question and the
 * shared answer callback.
 */
package app.adapters;

import kotlin.jvm.functions.Function2;
import com.caltanor.core.model.customreviews.CustomReviewQuestion;
import kotlin.Unit;

public interface ReviewQuestionBindable {

    void bind(CustomReviewQuestion question, Function2<? super Integer, ? super String, Unit> onAnswer);
}
