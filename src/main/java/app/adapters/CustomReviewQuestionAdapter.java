/*
 * Shows a list of custom review questions, one row per question, with a layout chosen by the
 * question's kind: free text, rating scale or option select. getItemViewType maps each kind to a
 * number, and onCreateViewHolder inflates the matching layout and checks that every required child
 * view exists. onBindViewHolder then hands the question and the shared onAnswer callback to any
 * holder that implements ReviewQuestionBindable. The question list is held by reference and never
 * changed here.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import com.caltanor.core.model.customreviews.CustomReviewQuestion;
import kotlin.NoWhenBranchMatchedException;

import androidx.viewbinding.ViewBindings;
import bindings.TextRatingItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

import caltanor.fgl.com.queiroz.R;

import per.wsj.library.AndRatingBar;

import bindings.CustomBagItemBinding;
import unnamed.ScrollDialogBinding;

public final class CustomReviewQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<CustomReviewQuestion> questions;
    /**
     * Passed unchanged to every bind call; the adapter never invokes it itself and does not check
     * it for null.
     */
    public final Function2<Integer, String, Unit> onAnswer;

    public CustomReviewQuestionAdapter(
            List<CustomReviewQuestion> customReviewQuestions,
            Function2<? super Integer, ? super String, Unit> onAnswer
    ) {
        // Only the list is checked; a null list fails here instead of later in getItemCount.
        Intrinsics.checkNotNullParameter(customReviewQuestions, "customReviewQuestions");
        questions = customReviewQuestions;
        this.onAnswer = (Function2<Integer, String, Unit>) onAnswer;
    }

    // View types: 0 = text, 1 = scale, 2 = options select.
    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, so this get stays in range.
        final CustomReviewQuestion question = questions.get(position);

        // Switching on a null kind throws NullPointerException before any case is tried.
        switch (question.getKind()) {
            case SCALE:
                return 1;
            case TEXT:
                return 0;
            case OPTIONS_SELECT:
                return 2;
            default:
                // Reached only if the kind enum gains a constant that is not handled above.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        switch (viewType) {
            // The default case covers view type 1 (scale) and any other unexpected number, so an
            // unknown type inflates the scale layout instead of failing.
            default: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.scale_rating_view_pager_item, parent, false);

                // Each lookup first stores its ID in i, so when a lookup returns null the
                // exception below names that view; for example, a layout lacking rating_bar
                // reports the resource name of R.id.rating_bar.
                int i = R.id.order_number_text_view;
                final TextView orderNumberTextView = (TextView) ViewBindings.findChildViewById(view, i);
                if (orderNumberTextView != null) {
                    i = R.id.question_text_view;
                    final TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (questionTextView != null) {
                        i = R.id.rating_bar;
                        final AndRatingBar ratingBar = (AndRatingBar) ViewBindings.findChildViewById(view, i);
                        if (ratingBar != null) {
                            i = R.id.title_text_view;
                            final TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (titleTextView != null) {
                                final ScrollDialogBinding binding = new ScrollDialogBinding((ConstraintLayout) view, orderNumberTextView, questionTextView, ratingBar, titleTextView, 9);
                                // The scale layout goes into a ReviewQuestionHolder, the same
                                // holder class as the option-select case.
                                return new ReviewQuestionHolder(binding);
                            }
                        }
                    }
                }

                // Reached only when a required child is missing; the message is the fixed prefix
                // followed by the full resource name.
                final String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Option-select questions need a RadioGroup and a subtitle instead of an order number
            // or a rating bar.
            case 2: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.options_select_rating_view_pager_item, parent, false);

                int i = R.id.question_text_view;
                final TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, i);
                if (questionTextView != null) {
                    i = R.id.radio_group;
                    final RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                    if (radioGroup != null) {
                        i = R.id.subtitle_text_view;
                        final TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (subtitleTextView != null) {
                            i = R.id.title_text_view;
                            final TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (titleTextView != null) {
                                final CustomBagItemBinding binding = new CustomBagItemBinding((ConstraintLayout) view, questionTextView, radioGroup, subtitleTextView, titleTextView, 7);
                                // Shares ReviewQuestionHolder with the scale case, but through a
                                // CustomBagItemBinding.
                                return new ReviewQuestionHolder(binding);
                            }
                        }
                    }
                }

                final String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Text questions take an EditText for the answer and get their own TextRatingHolder.
            case 0: {
                final View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.text_rating_view_pager_item, parent, false);

                int i = R.id.order_number_text_view;
                final TextView orderNumberTextView = (TextView) ViewBindings.findChildViewById(view, i);
                if (orderNumberTextView != null) {
                    i = R.id.question_text_view;
                    final TextView questionTextView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (questionTextView != null) {
                        i = R.id.rate_edit_text;
                        final EditText rateEditText = (EditText) ViewBindings.findChildViewById(view, i);
                        if (rateEditText != null) {
                            i = R.id.title_text_view;
                            final TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (titleTextView != null) {
                                final TextRatingItemBinding binding = new TextRatingItemBinding((ConstraintLayout) view, orderNumberTextView, questionTextView, rateEditText, titleTextView, 3);
                                return new TextRatingHolder(binding);
                            }
                        }
                    }
                }

                final String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders that do not implement ReviewQuestionBindable are left as inflated, and no
        // question is bound to them.
        if (holder instanceof ReviewQuestionBindable) {
            final CustomReviewQuestion question = questions.get(position);
            ((ReviewQuestionBindable) holder).bind(question, onAnswer);
        }
    }

    @Override
    public int getItemCount() {
        // Read on every call, so items added to or removed from the held list are seen once the
        // adapter is notified.
        return questions.size();
    }
}
