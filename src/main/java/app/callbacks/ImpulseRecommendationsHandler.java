/*
 * Receives impulse recommendation results for ProductDetailActivity: two recommendation lists, a
 * list of URLs and an error text. Without an error it sends a request to each URL, tagged with the
 * device id, and stores both lists on the activity. In every case it then asks the activity to
 * redraw its impulse section.
 */
package app.callbacks;

import com.caltanor.core.activities.ProductDetailActivity;
import com.caltanor.core.model.impulse.ImpulseRecommendation;

import java.util.List;
import java.util.UUID;

import application.App;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import com.github.kittinunf.fuel.core.Request;
import app.session.PreferenceStore;
import kotlin.Unit;
import app.network.RequestSender;
import utils.AppUtils;

public final class ImpulseRecommendationsHandler extends Lambda implements Function4 {
    public final ProductDetailActivity $activity;

    @Override // bf.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Iterable list3 = (List) obj3;
        String str = (String) obj4;
        if (str == null) {
            if (list3 != null) {
                // Each URL gets its own request, and the response is discarded through
                // NoopTripleHandler.
                for (String url : (Iterable<String>) list3) {
                    Request request = AppUtils.createRequest(url, null);
                    App.Companion companion = App.Companion;
                    String deviceId = App.deviceId;
                    String userId = "";
                    // Loads the stored device id, creating and storing a new one when none is saved yet
                    if (deviceId == null && (App.deviceId = companion.getPreferences().getString("UNIQUE_DEVICE_ID")).length() == 0) {
                        App.deviceId = UUID.randomUUID().toString();
                        PreferenceStore preferences = companion.getPreferences();
                        String newDeviceId = App.deviceId;
                        if (newDeviceId == null) {
                            newDeviceId = "";
                        }
                        preferences.putString("UNIQUE_DEVICE_ID", newDeviceId);
                    }
                    // The id is read back after the lookup; if it is still null the header carries
                    // an empty string.
                    String currentDeviceId = App.deviceId;
                    if (currentDeviceId != null) {
                        userId = currentDeviceId;
                    }
                    RequestSender.send(request.header("x-user-id", userId), NoopTripleHandler.INSTANCE);
                }
            }
            // The lists are stored only on success; on an error the activity keeps its previous
            // lists.
            ProductDetailActivity productDetailActivity = this.$activity;
            productDetailActivity.recommendations = list;
            productDetailActivity.relatedRecommendations = list2;
        }
        ProductDetailActivity productDetailActivity2 = this.$activity;
        int i = ProductDetailActivity.DEFAULT_VALUE;
        // Runs on both paths, so the section is redrawn even after an error.
        productDetailActivity2.updateImpulseSection();
        return Unit.INSTANCE;
    }

    public ImpulseRecommendationsHandler(ProductDetailActivity productDetailActivity) {
        super(4);
        this.$activity = productDetailActivity;
    }
}
