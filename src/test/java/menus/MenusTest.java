/*
 * Robolectric tests that build the real screens of the market menu, its information screens, the
 * flipbook and card screens, the shared dialogs and sheets, and the sign-in picker, all against
 * TestBackend. Each test starts the backend and stores a user profile, then opens a screen through
 * its full lifecycle so its first requests are already sent. Screen loading is asynchronous, so
 * checks poll with TestBackend.await before reading views or the intents a screen starts. Text is
 * found and tapped through the Screens helpers, and fields the activities expose are read
 * directly.
 */
package menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.laidOut;
import static testing.Screens.shows;
import static testing.Screens.tap;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.caltanor.core.activities.BrandInfoActivity;
import com.caltanor.core.activities.CardsActivity;
import com.caltanor.core.activities.DiscountsActivity;
import com.caltanor.core.activities.FlipbookVizualizationActivity;
import com.caltanor.core.activities.FlipbooksActivity;
import com.caltanor.core.activities.FriendCampaignActivity;
import com.caltanor.core.activities.HelpActivity;
import com.caltanor.core.activities.MarketInfoActivity;
import com.caltanor.core.activities.MarketMenuActivity;
import com.caltanor.core.model.AppUpdate;
import com.caltanor.core.model.Flipbook;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.products.model.Product;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.AppConfig;
import app.impulse.ui.ActionSheet;
import app.impulse.ui.AppUpdateDialog;
import app.impulse.ui.DismissibleDialog;
import app.impulse.ui.ProductsPagerSheet;
import application.App;
import auth.AuthSettings;
import caltanor.fgl.com.queiroz.R;
import helpers.GsonProvider;
import testing.TestBackend;

/** The market menu and the information screens the main menu and the tabs open. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started before any activity is built, because screens begin loading
        // during their lifecycle callbacks in open.
        TestBackend.start();
        // The stored profile is the current user for every test. The friend-campaign entry opens
        // the campaign for this profile with id 1, but only shows a toast for the profile with id
        // 2.
        new UserProfile(1, "Maria Souza", null, "27999990001", null, null, null).createOrUpdateStorage();
    }

    /**
     * setup() runs create, start and resume, so the layout is inflated and the first requests are
     * already sent when the activity is returned.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void marketMenuOpensPromotionsAndTheFriendCampaign() throws Exception {
        MarketMenuActivity menu = open(MarketMenuActivity.class);
        View entries = menu.findViewById(R.id.menuRecyclerView);
        assertTrue(shows(entries, "Horários e pagamentos"));
        tap(entries, "Promoções");
        // peekNextStartedActivity only looks at the intent, so polling does not use it up.
        // getNextStartedActivity then takes it, so the next check sees only the intent that
        // follows.
        assertTrue(TestBackend.await(() -> shadowOf(menu).peekNextStartedActivity() != null));
        assertEquals(DiscountsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        tap(entries, "Indique um amigo");
        assertTrue(TestBackend.await(() -> shadowOf(menu).peekNextStartedActivity() != null));
        assertEquals(FriendCampaignActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // After the stored profile is replaced, the same entry no longer starts
        // FriendCampaignActivity and shows the no_promotions toast instead. The entry's result
        // depends on which user is stored.
        new UserProfile(2, "João Lima", null, "27999990002", null, null, null).createOrUpdateStorage();
        tap(entries, "Indique um amigo");
        assertTrue(TestBackend.await(() -> menu.getString(R.string.no_promotions).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void friendCampaignShowsTheCodeAndRules() throws Exception {
        FriendCampaignActivity campaign = open(FriendCampaignActivity.class);
        // campaignInfo is set only once loading finishes. Reading the binding before that would
        // see text that is not filled in yet.
        assertTrue(TestBackend.await(() -> campaign.campaignInfo != null));
        assertEquals("MARIA10", campaign.binding.codeText.getText().toString());
        assertTrue(campaign.binding.rulesText.getText().toString().startsWith("Indique um amigo: ele ganha"));
    }

    @Test
    public void brandInfoShowsTheChosenMarket() throws Exception {
        BrandInfoActivity brand = open(BrandInfoActivity.class);
        Spinner markets = brand.findViewById(R.id.marketSpinner);
        // The spinner gets its adapter only when the market list arrives. Position 1 holds the
        // second market.
        assertTrue(TestBackend.await(() -> markets.getAdapter() != null));
        assertEquals("Queiroz Bairro Novo", markets.getAdapter().getItem(1));
        // Layout is forced so the spinner's initial selection takes effect and the first market's
        // details load.
        laidOut(markets);
        assertTrue(TestBackend.await(() -> brand.binding.operatingDaysText.getText().toString().startsWith("Próximos horários:\n")));
        assertTrue(shows(brand.binding.paymentTypesList, "Crédito na entrega"));
        // The first market has two photos, one page each in the pager.
        assertEquals(2, ((ViewPager2) brand.findViewById(R.id.photoPager)).getAdapter().getItemCount());

        // Selecting position 1 and laying out again switches to the second market, which has no
        // payment types and one photo.
        markets.setSelection(1);
        laidOut(markets);
        assertTrue(TestBackend.await(() -> brand.binding.paymentTypesList.getAdapter().getItemCount() == 0));
        assertEquals(1, ((ViewPager2) brand.findViewById(R.id.photoPager)).getAdapter().getItemCount());
    }

    @Test
    public void marketInfoShowsDaysAndPayments() throws Exception {
        MarketInfoActivity market = open(MarketInfoActivity.class);
        // The days text and the payment list adapter arrive separately, so both must be ready
        // before rows are searched.
        assertTrue(TestBackend.await(() -> market.binding.operatingDaysText.length() > 0
                && ((RecyclerView) market.binding.paymentTypesList).getAdapter() != null));
        // Either row text is accepted, so the check does not depend on which payment rows the list
        // shows.
        assertTrue(shows(market.binding.paymentTypesList, "Pedido máximo") || shows(market.binding.paymentTypesList, "Dinheiro"));
    }

    @Test
    public void helpHasATabPerAboutText() throws Exception {
        HelpActivity help = open(HelpActivity.class);
        TabLayout tabs = (TabLayout) help.binding.tabLayout;
        // The backend returns a single about text, so exactly one tab is expected, titled by it.
        assertTrue(TestBackend.await(() -> tabs.getTabCount() == 1));
        assertEquals("Sobre o app", tabs.getTabAt(0).getText());
        assertEquals("Compre no Queiroz pelo celular e receba em casa.", ((TextView) help.binding.titleText).getText().toString());
    }

    @Test
    public void flipbooksOpenTheRequestedOne() throws Exception {
        // The flipbook_id extra of 2 asks the list screen to open that flipbook by itself once the
        // list has loaded.
        Intent intent = new Intent(App.Companion.getContext(), FlipbooksActivity.class).putExtra("flipbook_id", 2);
        FlipbooksActivity flipbooks = Robolectric.buildActivity(FlipbooksActivity.class, intent).setup().get();
        assertTrue(TestBackend.await(() -> flipbooks.flipbooks.size() == 2));
        // The first started intent is the one the screen sent by itself for id 2, carrying the
        // Flipbook under the "chosen" extra.
        Intent opened = shadowOf(flipbooks).getNextStartedActivity();
        assertEquals(2, ((Flipbook) opened.getSerializableExtra("chosen")).getId());
        // The loaded list is also cached in preferences under FLIPBOOKS_JSON2.
        assertTrue(App.preferences().getString("FLIPBOOKS_JSON2").contains("Especial de hortifrúti"));
        // A tap on a row starts the viewer again, this time with that row's flipbook, id 1.
        tap(flipbooks.findViewById(R.id.flipbooksRecyclerView), "Ofertas da semana");
        assertEquals(1, ((Flipbook) shadowOf(flipbooks).getNextStartedActivity().getSerializableExtra("chosen")).getId());
    }

    @Test
    public void aFlipbookHasAZoomablePagePerImage() throws Exception {
        // The first page URL is built from the brand base URL so the test backend can serve the
        // image. The second entry only adds to the page count.
        String page1 = AppConfig.getInstance().brandConfig.baseUrl + "/images/flipbook-1-page-1.png";
        Flipbook flipbook = new Flipbook(1, "Ofertas da semana", page1, Arrays.asList(page1, "b.png"));
        Intent intent = new Intent(App.Companion.getContext(), FlipbookVizualizationActivity.class).putExtra("chosen", flipbook);
        FlipbookVizualizationActivity viewer = Robolectric.buildActivity(FlipbookVizualizationActivity.class, intent).setup().get();
        ViewPager2 pages = viewer.findViewById(R.id.pagesPager);
        // The viewer makes one pager page per URL in the flipbook's list, which gives two pages
        // here.
        assertEquals(2, pages.getAdapter().getItemCount());
        laidOut(pages);
        // The first child of ViewPager2 is its inner RecyclerView, and that view's first child is
        // the ImageView of page 0.
        ImageView page = (ImageView) ((RecyclerView) pages.getChildAt(0)).getChildAt(0);
        // The drawable is set only after the image is fetched from the backend.
        assertTrue(TestBackend.await(() -> page.getDrawable() != null));
    }

    @Test
    public void savedCardsAndANewOne() throws Exception {
        CardsActivity cards = open(CardsActivity.class);
        RecyclerView list = (RecyclerView) cards.binding.recyclerView;
        assertTrue(TestBackend.await(() -> list.getAdapter() != null));
        // The saved card from the backend is listed before a new one is added.
        assertTrue(shows(list, "Cartão de Débito"));
        ((EditText) cards.findViewById(R.id.cardNumberEditText)).setText("4111 1111 1111 1112");
        ((EditText) cards.findViewById(R.id.cardHolderEditText)).setText("MARIA SOUZA");
        ((EditText) cards.findViewById(R.id.cardExpiryEditText)).setText("12/30");
        // With the number ending in 1112 the save fails and shows the failure toast, and the test
        // then retries.
        cards.findViewById(R.id.saveCardButton).performClick();
        assertTrue(TestBackend.await(() -> "Não foi possível salvar seu cartão, tente novamente".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) cards.findViewById(R.id.cardNumberEditText)).setText("4111 1111 1111 1111");
        // Only the number changes to the one ending in 1111. Holder and expiry are kept, and this
        // time the save succeeds and the list shows the card by its last digits.
        cards.findViewById(R.id.saveCardButton).performClick();
        assertTrue(TestBackend.await(() -> "Cartão salvo com sucesso".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(list, "1111"));
    }

    @Test
    public void aRequiredUpdateNoticeClosesTheApp() {
        MarketMenuActivity screen = open(MarketMenuActivity.class);
        // The true flag marks the update as required. The dialog's button then finishes the host
        // screen, which is what isFinishing checks.
        AppUpdateDialog required = new AppUpdateDialog(screen, new AppUpdate("Atualize para continuar", true));
        required.show();
        required.findViewById(R.id.actionButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dialogAndSheetButtons() {
        MarketMenuActivity screen = open(MarketMenuActivity.class);
        // For an optional notice the action button only dismisses the dialog.
        DismissibleDialog notice = new DismissibleDialog(screen, "Aviso", "Loja fechada hoje");
        notice.show();
        notice.findViewById(R.id.actionButton).performClick();
        assertFalse(notice.isShowing());

        // A one-element array lets the lambda record the result, since a local variable it
        // captures cannot be reassigned.
        boolean[] confirmed = {false};
        // The callback is a Kotlin function, so it returns Unit. A non-null argument counts as a
        // confirmation.
        ActionSheet sheet = new ActionSheet("Remover", "Remover o item?", "Remover", it -> {
            confirmed[0] = it != null;
            return kotlin.Unit.INSTANCE;
        });
        sheet.show(screen.getSupportFragmentManager(), "action");
        // Idling the main looper runs the fragment transaction, so requireView has a view to
        // return.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(R.id.actionButton).performClick();
        assertTrue(confirmed[0]);

        Product product = GsonProvider.gson().fromJson("{\"id\": 1, \"description\": \"Arroz\", \"price\": 5.0}", Product.class);
        // With two products the next button moves the pager from item 0 to item 1.
        ProductsPagerSheet pager = new ProductsPagerSheet(Arrays.asList(product, product));
        pager.show(screen.getSupportFragmentManager(), "pager");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pager.requireView().findViewById(R.id.nextButton).performClick();
        assertEquals(1, ((ViewPager2) pager.binding.pager).getCurrentItem());
    }

    @Test
    public void signInButtonNeedsTheNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) App.Companion.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the picker.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AuthMethodPickerActivity picker = open(AuthMethodPickerActivity.class);
        View screen = picker.findViewById(android.R.id.content);
        // Tapping the provider button while offline shows the no-connection message and keeps the
        // picker open instead of starting sign-in.
        tap(screen, "google.com");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(screen, "Sem conexão com a internet"));
        assertFalse(picker.isFinishing());
    }
}
