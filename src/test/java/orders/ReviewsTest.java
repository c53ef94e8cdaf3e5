/*
 * Robolectric tests of rating the last order, first from the market menu and then from the rate
 * button on an orders list row. setUp stores the last-order keys before building the menu, so the
 * reviews entry has an order to rate. openForm goes through the menu entry to the ReviewDialog
 * prompt, which shows the order number and others' comments, and then to the ReviewSubmitDialog
 * form. The form's answers are read through getAnswers, and a sent comment is checked by asking
 * the API for the market's reviews.
 */
package orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Screens.shows;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.Review;
import com.caltanor.core.orders.activities.OrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.ApiClient;
import app.impulse.ui.ReviewDialog;
import app.impulse.ui.ReviewSubmitDialog;
import app.session.PreferenceStore;
import application.App;
import caltanor.fgl.com.queiroz.R;
import per.wsj.library.AndRatingBar;
import testing.Screens;
import testing.TestBackend;

/** Rating the last order from the market menu: the prompt with others' comments, then the form. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private MarketMenuActivity menu;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        PreferenceStore preferences = App.preferences();
        // These keys describe the last order: id 2 at market "1" for customer 1, with the number
        // shown in the prompt title. The tests change the id to 1 when they need an order that is
        // already rated.
        preferences.put("LAST_ORDER_ID_V2", 2);
        preferences.putString("LAST_ORDER_MARKET_ID_V2", "1");
        preferences.put("LAST_ORDER_CUSTOMER_ID_V2", 1);
        preferences.putString("LAST_ORDER_NUMBER_V2", "100198");
        menu = Robolectric.buildActivity(MarketMenuActivity.class).setup().get();
    }

    private View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /**
     * Layout is forced first, because findViewHolderForAdapterPosition finds only rows that have
     * been laid out.
     */
    private static View row(RecyclerView list, int position) {
        Screens.laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The reviews entry of the menu, then "Avaliar" on the prompt. */
    private ReviewSubmitDialog openForm() throws Exception {
        RecyclerView entries = menu.findViewById(R.id.menuRecyclerView);
        Screens.tap(entries, menu.getString(R.string.market_menu_reviews));
        // The prompt appears only after an asynchronous check, so the test waits for it as the
        // latest dialog.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ReviewDialog));
        ReviewDialog prompt = (ReviewDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(root(prompt), "Avalie o pedido Nº 100198"));
        // Others' comments load after the prompt is shown, so they are awaited separately.
        assertTrue(TestBackend.await(() -> shows(root(prompt), "Chegou tudo certinho e antes do horário.")));
        prompt.findViewById(R.id.rateButton).performClick();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ReviewSubmitDialog));
        return (ReviewSubmitDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void everyQuestionKindIsAnsweredAndSent() throws Exception {
        ReviewSubmitDialog form = openForm();
        RecyclerView questions = form.findViewById(R.id.questionsRecyclerView);
        // The form has three kinds of question: a star rating, radio options and a free-text
        // comment.
        assertTrue(shows(questions, "Como foi a entrega?") && shows(questions, "Deixe um comentário"));
        ((AndRatingBar) row(questions, 0).findViewById(R.id.rating_bar)).setRating(4);
        RadioGroup options = row(questions, 1).findViewById(R.id.radio_group);
        // Bound again, as scrolling does, the question keeps its own options only.
        int count = options.getChildCount();
        questions.getAdapter().bindViewHolder(questions.findViewHolderForAdapterPosition(1), 1);
        assertEquals(count, options.getChildCount());
        ((RadioButton) options.getChildAt(0)).setChecked(true);
        ((EditText) row(questions, 2).findViewById(R.id.rate_edit_text)).setText("Muito bom");
        // getAnswers is keyed by question id, with ids 1 to 3 here. The rating is stored as the
        // text "4", the first radio option as its label, and the comment as typed.
        assertEquals("4", form.getAnswers().get(1));
        assertEquals("Sim", form.getAnswers().get(2));
        assertEquals("Muito bom", form.getAnswers().get(3));

        form.findViewById(R.id.sendButton).performClick();
        assertTrue(TestBackend.await(() -> menu.getString(R.string.review_sent).equals(ShadowToast.getTextOfLatestToast())));
        // The array holds the callback's result, which arrives asynchronously.
        Object[] comments = new Object[1];
        ApiClient.service().getReviews("1", (reviews, error) -> {
            comments[0] = reviews;
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> comments[0] != null));
        // The comment just sent is second in market "1"'s list, after the comment that was already
        // there.
        assertEquals("Muito bom", ((List<Review>) comments[0]).get(1).getText());
    }

    @Test
    public void anOrderAlreadyRatedHasNoPendingReview() throws Exception {
        // Order 1 is already rated, so opening the reviews item directly through menu.open gives
        // the no-pending toast instead of the prompt.
        App.preferences().put("LAST_ORDER_ID_V2", 1);
        menu.open(PrivacyMenuItem.REVIEWS);
        assertTrue(TestBackend.await(() -> "Não há avaliações pendentes.".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theRateButtonOfAnOrderOpensThePrompt() throws Exception {
        App.preferences().putString("MAIN_PHONE_NUMBER", "27999990001");
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.ordersRecyclerView);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null));
        Screens.laidOut(list);
        // Row 1 is the order with the number 100198. Its rate button opens the prompt at once,
        // with no wait.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rateOrderButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReviewDialog);
        assertTrue(shows(root(ShadowDialog.getLatestDialog()), "Avalie o pedido Nº 100198"));
    }
}
