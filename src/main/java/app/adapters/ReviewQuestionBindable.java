package app.adapters;

import functions.BinaryCallback;
import com.caltanor.core.model.customreviews.CustomReviewQuestion;
import lang.Unit;

/**
 * Implemented by holders that CustomReviewQuestionAdapter binds. Other holders are skipped there.
 */
public interface ReviewQuestionBindable {

    void bind(CustomReviewQuestion question, BinaryCallback<? super Integer, ? super String, Unit> onAnswer);
}
