package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltanor.core.model.ProductListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import api.ApiClient;
import app.AppConfig;
import application.App;
import backend.BackendServer;
import kotlin.Unit;

/** An ApiService call answered by the backend stand-in, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ApiServiceTest {

    /** Runs the main looper until the callback has run (requests are answered on other threads). */
    static void awaitAnswer(Object[] answer) throws InterruptedException {
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listItemsComeWithTheirProductsOnTheMainThread() throws Exception {
        AppConfig.getInstance().brandConfig.baseUrl = BackendServer.start();
        Object[] answer = new Object[2];
        ApiClient.ReminderServiceLocator.getService().getListItems(1, (items, isShared, updatedAt, error) -> {
            answer[0] = Looper.myLooper() == Looper.getMainLooper() ? "main" : "other";
            answer[1] = new Object[]{items, isShared, updatedAt, error};
            return Unit.INSTANCE;
        });
        awaitAnswer(answer);

        assertEquals("main", answer[0]);
        Object[] result = (Object[]) answer[1];
        assertNull(result[3]);
        List<ProductListItem> items = (List<ProductListItem>) result[0];
        assertEquals(2, items.size());
        assertEquals("Feijão carioca 1kg", items.get(1).getDescription());
        assertEquals(2, items.get(1).getAmount());
        assertTrue((Boolean) result[1]);
        assertEquals("2024-03-10T09:30:00.000-0300", result[2]);
    }
}
