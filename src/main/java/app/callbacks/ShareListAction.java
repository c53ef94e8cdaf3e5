/*
 * Shares the current list through the system chooser. It formats R.string.list_share_text with the
 * current market's name, the app name and the brand's application id, and sends that text as both
 * subject and body of a plain-text ACTION_SEND intent. When no market is cached, it reads the one
 * saved in the preferences.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.caltanor.core.activities.ProductListDetailActivity;
import com.caltanor.core.model.Market;

import java.util.Objects;

import application.App;
import app.AppConfig;
import app.BrandConfig;
import app.session.PreferenceStore;
import app.session.ActivityRouter;
import caltanor.fgl.com.queiroz.R;

public final class ShareListAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ProductListDetailActivity activity;

    public ShareListAction(ProductListDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Context context = activity;
        Object[] args = new Object[3];
        Market current = ActivityRouter.currentMarket;
        Market market;
        // Falls back to the market stored in the preferences
        load: {
            // A cached market is used directly. With no stored JSON the market name becomes null,
            // and a parse failure clears the cache and also leaves market null.
            if (current == null) {
                try {
                    PreferenceStore preferences = App.ContextProvider.getPreferenceStore();
                    if (preferences.getString("CURRENT_MARKET_V7").length() == 0) {
                        market = null;
                        break load;
                    }
                    String json = preferences.getString("CURRENT_MARKET_V7");
                    market = new com.google.gson.GsonBuilder().create().fromJson(json, Market.class);
                    ActivityRouter.currentMarket = market;
                    break load;
                } catch (Exception e) {
                    ActivityRouter.currentMarket = null;
                }
            }
            market = ActivityRouter.currentMarket;
        }
        String marketName = market != null
            ? market.getName()
            : null;

        args[0] = marketName;
        args[1] = activity.getString(R.string.app_name);
        BrandConfig brandConfig = AppConfig.instance.get().brandConfig;
        // requireNonNull throws NullPointerException when no brand config is set, so sharing stops
        // before any intent is built.
        Objects.requireNonNull(brandConfig);
        args[2] = brandConfig.applicationId;
        String text = context.getString(R.string.list_share_text, args);

        Intent send = new Intent("android.intent.action.SEND");
        send.setType("text/plain");
        send.putExtra("android.intent.extra.SUBJECT", text);
        send.putExtra("android.intent.extra.TEXT", text);

        // createChooser makes the user pick the target app each time instead of using a default.
        activity.startActivity(Intent.createChooser(send, "Compartilhe usando..."));
        return kotlin.Unit.INSTANCE;
    }
}
