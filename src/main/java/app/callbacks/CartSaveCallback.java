/*
 * Receives impulse product recommendations, ad recommendations, impression ids to report and an
 * error string. On success it sends one request per id, tagged with a device id that is created
 * and persisted when first needed. It then resolves the current market and posts the recommended
 * product and ad ids to the API, handing the rest of the flow to
 * ImpulseRecommendationsResultHandler together with the callback. On error it closes the shared
 * loading dialog and runs the callback at once.
 */
package app.callbacks;

import android.app.Dialog;

import com.caltanor.core.activities.CartActivity;
import com.caltanor.core.model.Market;
import com.caltanor.core.model.brand.Module;
import com.caltanor.core.model.impulse.ImpulseRecommendation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import api.ApiClient;
import application.App;
import app.network.RequestSender;
import dialogs.AppDialogs;
import app.session.PreferenceStore;
import app.session.ActivityRouter;
import utils.AppUtils;
import com.github.kittinunf.fuel.core.Request;

public final class CartSaveCallback extends kotlin.jvm.internal.Lambda
        implements kotlin.jvm.functions.Function4 {

    public final CartActivity activity;

    /**
     * Run when the flow ends: directly here on error, otherwise passed on to
     * ImpulseRecommendationsResultHandler.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public CartSaveCallback(CartActivity activity, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(4);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        List productResult = (List) o1;
        List ads = (List) o2;
        Iterable idsUpdate = (List) o3;
        String exception = (String) o4;

        if (exception == null) {
            String marketId = "";
            Market market = null;
            // A null id list only skips the reporting step; the recommendations are still sent.
            if (idsUpdate != null) {
                for (String id : (Iterable<String>) idsUpdate) {
                    Request request = AppUtils.createRequest(id, null);
                    // The cached device id field is filled from the store first; only when the
                    // stored value is empty is a random UUID generated and saved, so later
                    // requests reuse the same id.
                    App.Companion app = App.ContextProvider;
                    // Creates and stores a device id when none was saved yet
                    if (App.uniqueDeviceId == null
                            && (App.uniqueDeviceId = app.getPreferenceStore().getString("UNIQUE_DEVICE_ID")).length() == 0) {
                        App.uniqueDeviceId = UUID.randomUUID().toString();
                        PreferenceStore preferences = app.getPreferenceStore();
                        String newDeviceId = App.uniqueDeviceId;
                        if (newDeviceId == null) {
                            newDeviceId = "";
                        }
                        preferences.putString("UNIQUE_DEVICE_ID", newDeviceId);
                    }
                    String deviceId = App.uniqueDeviceId;
                    if (deviceId == null) {
                        deviceId = "";
                    }
                    // Each request is sent with ResultForwarder3, so its reply is ignored and its
                    // outcome has no effect on the rest of this method.
                    RequestSender.send(request.header("x-user-id", deviceId), ResultForwarder3.INSTANCE);
                }
            }

            CartActivity activity = this.activity;
            List recommendations;
            // Both inputs are copied into read-only lists, and null inputs become empty lists, so
            // the loops below never see null.
            if (productResult == null) {
                recommendations = null;
            } else {
                recommendations = kotlin.collections.CollectionsKt.toList(productResult);
            }
            if (recommendations == null) {
                recommendations = kotlin.collections.CollectionsKt.emptyList();
            }
            List adRecommendations;
            if (ads == null) {
                adRecommendations = null;
            } else {
                adRecommendations = kotlin.collections.CollectionsKt.toList(ads);
            }
            if (adRecommendations == null) {
                adRecommendations = kotlin.collections.CollectionsKt.emptyList();
            }
            kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.callback;

            // Falls back to the market stored in the preferences
            load: {
                // A cached market is used as is. If none is stored, market stays null and marketId
                // stays empty. A parse failure clears the cache and also leaves market null.
                if (ActivityRouter.currentMarket == null) {
                    try {
                        PreferenceStore preferences = App.ContextProvider.getPreferenceStore();
                        if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                            break load;
                        }
                        String json = preferences.getString("CURRENT_MARKET_V7");
                        market = ActivityRouter.currentMarket = new com.google.gson.GsonBuilder().create().fromJson(json, Market.class);
                        break load;
                    } catch (Exception e) {
                        ActivityRouter.currentMarket = null;
                    }
                }
                market = ActivityRouter.currentMarket;
            }
            if (market != null) {
                String id = market.getId();
                if (id != null) {
                    marketId = id;
                }
            }

            // Each recommendation's product id is parsed as an int, so a non-numeric id throws
            // NumberFormatException; for example, ids "12" and "7" become [12, 7].
            ArrayList<Integer> productIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(recommendations, 10));
            Iterator iterator = recommendations.iterator();
            while (iterator.hasNext()) {
                productIds.add(Integer.valueOf(Integer.parseInt(((ImpulseRecommendation) iterator.next()).getProductId())));
            }
            int[] productIdArray = kotlin.collections.CollectionsKt.toIntArray(productIds);
            int[] adIdArray;
            // Ad ids are sent only when the ADS module is enabled; otherwise an empty array goes
            // out even if ads were returned.
            if (ActivityRouter.INSTANCE.hasModule(Module.ADS)) {
                ArrayList<Integer> adIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(adRecommendations, 10));
                Iterator adIterator = adRecommendations.iterator();
                while (adIterator.hasNext()) {
                    adIds.add(Integer.valueOf(Integer.parseInt(((ImpulseRecommendation) adIterator.next()).getProductId())));
                }
                adIdArray = kotlin.collections.CollectionsKt.toIntArray(adIds);
            } else {
                adIdArray = new int[0];
            }
            // The full lists, the callback and the activity go to
            // ImpulseRecommendationsResultHandler, so finishing the flow on success is left to
            // that handler.
            ApiClient.Companion.getApiService().sendImpulseRecommendations(
                marketId,
                productIdArray,
                adIdArray,
                new ImpulseRecommendationsResultHandler(recommendations, adRecommendations, callback, activity)
            );

            return kotlin.Unit.INSTANCE;
        }

        // On error the loading dialog, if it is showing, is dismissed before the callback runs.
        Dialog loadingDialog = AppDialogs.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            Dialog shownDialog = AppDialogs.loadingDialog;
            if (shownDialog != null) {
                shownDialog.dismiss();
            }
        }
        callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
