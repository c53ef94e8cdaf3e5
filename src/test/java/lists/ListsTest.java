/*
 * Robolectric tests of saved shopping lists: the overview screen, a list's detail screen, the
 * detail screen's menu actions, and links that arrive from outside the app. Every test starts from
 * Shop.reset and talks to TestBackend. Asynchronous results are polled with TestBackend.await.
 * Detail screens are opened through detail(), which waits until the list has loaded. Menu actions
 * are sent to a ShareMenuListener directly with fake menu items. Dialog buttons are pressed with
 * Shop.press on the latest dialog, and a new dialog is told apart from the previous one by
 * reference.
 */
package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopping.Shop.latestDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.activities.ProductListReminderConfigActivity;
import com.caltanor.core.activities.ProductListsActivity;
import com.caltanor.core.activities.SplashActivity;
import com.caltanor.core.model.ProductList;
import com.caltanor.core.model.ProductListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.ApiClient;
import app.cart.CartManager;
import application.App;
import caltanor.fgl.com.queiroz.R;
import listeners.ShareMenuListener;
import shopping.Shop;
import testing.Bars;
import testing.TestBackend;

/** The saved lists, a list's items and its menu (sharing, renaming, reminder). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
    }

    public static ProductListDetailActivity detail(int id, String name) throws Exception {
        // The list reaches the screen as a serializable extra under "list".
        Intent intent = new Intent(App.Companion.getContext(), ProductListDetailActivity.class).putExtra("list", new ProductList(id, name));
        ProductListDetailActivity activity = Robolectric.buildActivity(ProductListDetailActivity.class, intent).setup().get();
        // setup returns before the backend has answered. A non-null update time is used as the
        // sign that the list's items have arrived.
        assertTrue(TestBackend.await(() -> activity.getUpdatedAt() != null));
        return activity;
    }

    public static View row(ProductListDetailActivity activity, int position) {
        // The RecyclerView is laid out first because findViewHolderForAdapterPosition returns null
        // for a position without a bound holder. That null would then throw here.
        return Shop.laidOut(activity.findViewById(R.id.listItemsRecyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }


    /** The list's items as the backend keeps them. */
    private static List<ProductListItem> stored(int listId) throws Exception {
        // The lookup goes straight to the backend through ApiClient, bypassing the screen. Only
        // the items are kept. On an error the reference stays null, so the await times out and the
        // assertion fails.
        AtomicReference<List<ProductListItem>> items = new AtomicReference<>();
        ApiClient.service().getListItems(listId, (found, shared, updatedAt, error) -> {
            items.set(found);
            // The callback is a Kotlin function type, so it has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(TestBackend.await(() -> items.get() != null));
        return items.get();
    }

    private static void menu(ProductListDetailActivity activity, int itemId) {
        // The menu item is delivered straight to a ShareMenuListener built with the activity and
        // 9, so no toolbar menu has to be inflated or opened.
        new ShareMenuListener(activity, 9).onMenuItemClick(new RoboMenuItem(itemId));
    }

    @Test
    public void savedListsOpenAndDelete() throws Exception {
        ProductListsActivity activity = Robolectric.buildActivity(ProductListsActivity.class).setup().get();
        // The overview loads asynchronously and holds two lists once the backend has answered.
        assertTrue(TestBackend.await(() -> activity.lists.size() == 2));
        RecyclerView rows = Shop.laidOut(activity.findViewById(R.id.listsRecyclerView));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen receives the tapped list in the "list" extra.
        assertEquals("Compras do mês", ((ProductList) opened.getSerializableExtra("list")).getName());

        ImageButton delete = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteButton);
        // A positive intrinsic width shows that the delete icon's drawable actually loaded.
        assertTrue(delete.getDrawable().getIntrinsicWidth() > 0);
        // A long click asks for confirmation. Confirming deletes the list at position 1 and leaves
        // only the list at position 0.
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Shop.press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> activity.lists.size() == 1));
        assertEquals("Compras do mês", activity.lists.get(0).getName());
    }

    @Test
    public void aListShowsItsItemsAndWhenItChanged() throws Exception {
        ProductListDetailActivity activity = detail(1, "Compras do mês");
        assertEquals("Compras do mês", ((TextView) activity.findViewById(R.id.list_name_text_view)).getText().toString());
        Bars.assertReadable(activity.findViewById(R.id.toolbarLayout), "Compras do mês");
        String updated = ((TextView) activity.findViewById(R.id.lastUpdatedAtTextView)).getText().toString();
        // The day and the minutes are fixed, while the hour is matched by pattern.
        assertTrue(updated, updated.matches("Atualizado em: 10/03/2024 às \\d\\d:30"));
        assertEquals(2, activity.getItems().size());
        assertEquals("Alterado por: João", ((TextView) row(activity, 1).findViewById(R.id.authorTextView)).getText().toString());

        // A row reused from a product sold by weight shows no weight for one sold by the unit.
        ProductListDetailActivity churrasco = detail(2, "Churrasco");
        RecyclerView rows = Shop.laidOut(churrasco.findViewById(R.id.listItemsRecyclerView));
        RecyclerView.ViewHolder tomato = rows.findViewHolderForAdapterPosition(1);
        assertEquals("500 g", ((TextView) tomato.itemView.findViewById(R.id.amountInKiloTextView)).getText().toString());
        // bindViewHolder is called directly, which rebinds the tomato's holder to item 0 and
        // reproduces reuse without scrolling. The weight text has to go from "500 g" to an empty
        // string.
        rows.getAdapter().bindViewHolder(tomato, 0);
        assertEquals("", ((TextView) tomato.itemView.findViewById(R.id.amountInKiloTextView)).getText().toString());
    }

    @Test
    public void amountsChangeAndAreSavedOnLeaving() throws Exception {
        ProductListDetailActivity activity = detail(1, "Compras do mês");
        row(activity, 1).findViewById(R.id.addButton).performClick();
        // The add button raises the amount of row 1 to 3. The remove button on row 0 takes that
        // item out of the list entirely.
        assertEquals(3, activity.getItems().get(1).getAmount());
        row(activity, 0).findViewById(R.id.removeButton).performClick();
        assertEquals(1, activity.getItems().size());

        // Changes are written to the backend only when the screen is left.
        activity.onBackPressed();
        assertTrue(TestBackend.await(() -> {
            // stored throws a checked exception, so it is wrapped here, and a failure counts as
            // "not yet" and keeps the polling going.
            try {
                List<ProductListItem> items = stored(1);
                return items.size() == 1 && items.get(0).getAmount() == 3;
            } catch (Exception e) {
                return false;
            }
        }));
        // Reopening the list shows the backend's copy: the former row 1 is now row 0 and keeps its
        // author line.
        assertEquals("Alterado por: João", ((TextView) row(detail(1, "Compras do mês"), 0).findViewById(R.id.authorTextView)).getText().toString());
    }

    @Test
    public void theWholeListGoesIntoTheCart() throws Exception {
        ProductListDetailActivity activity = detail(1, "Compras do mês");
        activity.findViewById(R.id.addListToCartButton).performClick();
        // The whole list is added asynchronously as two cart entries with a total quantity of 3.
        // The cart screen is then started.
        assertTrue(TestBackend.await(() -> CartManager.getInstance().getItems().size() == 2));
        assertEquals(3, (int) CartManager.getInstance().getTotalItems());
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneNumberIsInvitedToTheList() throws Exception {
        ProductListDetailActivity activity = detail(2, "Churrasco");
        menu(activity, R.id.share_list);
        AlertDialog invite = latestDialog();
        // The invite dialog has two fields, found by their index: the area code first, then the
        // number.
        EditText areaCode = findEditText(invite, 0);
        EditText number = findEditText(invite, 1);
        // Area code and number are entered with their punctuation, as a user would type them.
        areaCode.setText("(27)");
        number.setText("99999-0002");
        Shop.press(invite, DialogInterface.BUTTON_POSITIVE);
        // Once the backend answers, a second AlertDialog replaces the invite dialog. The reference
        // check makes sure the old dialog is not pressed again.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog() != invite));
        Shop.press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> "Convite enviado!".equals(ShadowToast.getTextOfLatestToast())));
        // The screen marks the list as shared only after the backend answers, so this is polled
        // too.
        assertTrue(TestBackend.await(activity::isShared));
    }

    @Test
    public void aNumberWithoutAccountGetsTheListThroughOtherApps() throws Exception {
        ProductListDetailActivity activity = detail(2, "Churrasco");
        menu(activity, R.id.share_list);
        AlertDialog invite = latestDialog();
        findEditText(invite, 0).setText("11");
        findEditText(invite, 1).setText("91234-5678");
        Shop.press(invite, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && latestDialog() != invite));
        Shop.press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // For this number, confirming the second dialog opens a chooser instead of sending an
        // invite. The wrapped send intent's text includes the market name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Queiroz Centro"));
    }

    @Test
    public void theListIsSentByEmail() throws Exception {
        ProductListDetailActivity activity = detail(2, "Churrasco");
        menu(activity, R.id.share_list);
        // The neutral button of the invite dialog switches to the e-mail dialog.
        Shop.press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog email = latestDialog();
        // The address is entered with spaces around it. The expected toast has the bare address,
        // so the input must be trimmed.
        findEditText(email, 0).setText(" maria@example.com ");
        Shop.press(email, DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> "Lista enviada para maria@example.com".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void whoTheListIsSharedWithAndEndingIt() throws Exception {
        ProductListDetailActivity activity = detail(1, "Compras do mês");
        // List 1 is already shared when it opens.
        assertTrue(activity.isShared());
        menu(activity, R.id.verUsers);
        // The users dialog appears only after the backend answers. Its adapter items are plain
        // name strings.
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ListView users = latestDialog().getListView();
        assertEquals("João Lima", users.getAdapter().getItem(0));

        menu(activity, R.id.encerrarShare);
        // Ending the share asks for confirmation, and the shared state clears only after the
        // backend answers.
        Shop.press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(TestBackend.await(() -> !activity.isShared()));
    }

    @Test
    public void renamingAndTheReminderScreen() throws Exception {
        ProductListDetailActivity activity = detail(2, "Churrasco");
        menu(activity, R.id.rename_list);
        AlertDialog rename = latestDialog();
        findEditText(rename, 0).setText("Churrasco de domingo");
        Shop.press(rename, DialogInterface.BUTTON_POSITIVE);
        // Renaming updates the title without waiting on the backend, so it is checked immediately.
        assertEquals("Churrasco de domingo", ((TextView) activity.findViewById(R.id.list_name_text_view)).getText().toString());

        menu(activity, R.id.config_reminder);
        Intent reminder = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListReminderConfigActivity.class.getName(), reminder.getComponent().getClassName());
        // The reminder screen gets the list id as an int extra under "list_id", which
        // ReminderTest's open also uses.
        assertEquals(2, reminder.getIntExtra("list_id", 0));
    }

    @Test
    public void aLinkFromOutsideRestartsTheApp() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/lista/1"))
                .setClass(App.Companion.getContext(), ProductListDetailActivity.class);
        // Only create runs. On a view link, the screen starts the splash screen from the
        // application and finishes itself, so the start is recorded on App.app's shadow, not on
        // the activity's.
        ProductListDetailActivity activity = Robolectric.buildActivity(ProductListDetailActivity.class, intent).create().get();
        Intent splash = shadowOf(App.app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The flags are compared exactly, so the restart has to clear the task and start a new
        // one, with no other flag added.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertTrue(activity.isFinishing());

        // A link delivered to the open list screen
        Intent list = new Intent(App.Companion.getContext(), ProductListDetailActivity.class).putExtra("list", new ProductList(1, "Compras do mês"));
        // Delivering the link through newIntent to a list screen that is already open also
        // restarts through the splash screen.
        Robolectric.buildActivity(ProductListDetailActivity.class, list).setup().newIntent(intent);
        assertEquals(SplashActivity.class.getName(), shadowOf(App.app).getNextStartedActivity().getComponent().getClassName());
    }

    private static EditText findEditText(Dialog dialog, int index) {
        // Fields are picked by their index in the order Shop.fields returns them from the dialog's
        // decor view. An index out of range throws.
        return Shop.fields(dialog.getWindow().getDecorView()).get(index);
    }
}
