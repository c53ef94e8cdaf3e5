/*
 * Handles a tap on a home banner: it opens the banner's link when one is set, then acts on the
 * banner's kind, either showing a BannerDialog or fetching a flipbook. On the flipbook path it
 * shows a loading dialog held in the shared AppDialogs.currentDialog slot and resolves the current
 * market from the ActivityRouter cache or from stored JSON. It then asks ApiClient for the
 * flipbook. FlipbookResultAction receives the reply and dismisses that same dialog, so the dialog
 * has to be stored before the request starts.
 */
package products.impulse;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import api.ApiClient;

import app.impulse.ui.BannerDialog;
import app.impulse.ui.LoadingDialog;

import application.App;

import com.caltanor.core.enums.BannerKind;
import com.caltanor.core.model.Market;
import com.caltanor.core.orders.model.Banner;

import app.session.ActivityRouter;
import app.session.PreferenceStore;

import dialogs.AppDialogs;

import java.util.Objects;

/**
 * One-argument function handed to the banner pager's adapter; invoke always returns Unit once the
 * tap has been handled.
 */
public final class BannerClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final HomeFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Banner banner = (Banner) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(banner, "it");
        HomeFragment homeFragment = this.fragment;
        int tag = HomeFragment.TAG;
        Objects.requireNonNull(homeFragment);
        // An empty link skips the VIEW intent, but a non-empty one still falls through to the kind
        // handling below, so one tap can both open a link and show a dialog or start a flipbook
        // request.
        if (banner.getLink().length() > 0) {
            homeFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(banner.getLink())));
        }
        BannerKind kind = banner.getKind();
        int kindCase;
        // A null kind maps to -1, which matches neither branch, so only the link step above
        // applies.
        if (kind == null) {
            kindCase = -1;
        } else {
            // The kind's ordinal indexes a lookup table: result 1 takes the flipbook path, 2 the
            // dialog path, and any other value does nothing.
            kindCase = HomeFragment.a.$SwitchMap$com$caltanor$core$enums$BannerKind[kind.ordinal()];
        }
        if (kindCase != 1) {
            if (kindCase == 2) {
                // Without a host activity there is no fragment manager, so the dialog is skipped.
                FragmentActivity activity = homeFragment.getHostActivity();
                if (activity != null) {
                    BannerDialog bannerDialog = new BannerDialog(banner);
                    bannerDialog.show(activity.getSupportFragmentManager(), bannerDialog.getTag());
                }
            }
        } else {
            int flipbookId = banner.getFlipbookId();
            FragmentActivity activity = homeFragment.getHostActivity();
            if (activity != null) {
                Market market = null;
                (AppDialogs.currentDialog = new LoadingDialog(activity, null, 1)).setCancelable(false);
                // A finishing activity still gets the dialog stored in the slot, but it is not
                // shown.
                if (!activity.isFinishing()) {
                    LoadingDialog loadingDialog = AppDialogs.currentDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                }
                // Use the cached market, or restore it from the stored JSON
                marketLookup: {
                    if (ActivityRouter.Companion.currentMarket == null) {
                        try {
                            PreferenceStore store = App.ContextProvider.getPreferenceStore();
                            // With no stored JSON, market stays null and the request goes out with
                            // an empty market id.
                            if (store.getStringOrEmpty("CURRENT_MARKET_V7").length() == 0) {
                                break marketLookup;
                            }
                            Market.Companion companion = Market.Companion;
                            String json = store.getStringOrEmpty("CURRENT_MARKET_V7");
                            Objects.requireNonNull(companion);
                            // The parsed market is cached, so later taps skip the preference read
                            // and the parse.
                            market = ActivityRouter.Companion.currentMarket = new com.google.gson.GsonBuilder().create().fromJson(json, Market.class);
                            break marketLookup;
                        } catch (Exception e) {
                            // A parse failure clears the cache, and the read just below then
                            // yields null.
                            ActivityRouter.Companion.currentMarket = null;
                        }
                    }
                    market = ActivityRouter.Companion.currentMarket;
                }
                String id;
                // A missing market or market id becomes an empty string rather than stopping the
                // request.
                if (market == null || (id = market.getId()) == null) {
                    id = "";
                }
                ApiClient.INSTANCE.getService().getFlipbook(id, flipbookId, new FlipbookResultAction(activity, homeFragment));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public BannerClickAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }
}
