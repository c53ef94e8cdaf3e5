/*
 * Lists every PrivacyMenuItem value through a ContentAdapter in mode 1, and routes a tap in open.
 * Promotions shows an uncancelable loading dialog and requests the coupons. Reviews checks for a
 * pending review of the last stored order, and the friend campaign is requested for userId. Any
 * other item opens MarketInfoActivity directly, while the three requests leave the next step to
 * their handlers, which receive this activity.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.PrivacyMenuItem;
import com.caltanor.core.model.UserProfile;

import java.util.Arrays;

import api.ApiClient;
import app.adapters.ContentAdapter;
import app.callbacks.FriendCampaignHandler;
import app.callbacks.PendingReviewsCallback;
import app.callbacks.PromotionsResultHandler;
import app.impulse.ui.LoadingDialog;
import app.session.ActivityRouter;
import app.session.PreferenceStore;
import application.App;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import network.ApiService;

/**
 * The market's menu: its promotions, rating the last order, the refer-a-friend campaign and the
 * market's opening times and payment methods.
 */
public class MarketMenuActivity extends BaseActivity {
    public final PreferenceStore preferences = App.preferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_menu_activity);
        RecyclerView menu = findViewById(R.id.menuRecyclerView);
        menu.setLayoutManager(new LinearLayoutManager(this));
        menu.setAdapter(new ContentAdapter(Arrays.asList(PrivacyMenuItem.values()), item -> {
            open((PrivacyMenuItem) item);
            return kotlin.Unit.INSTANCE;
        }, 1));
    }

    public void open(PrivacyMenuItem item) {
        ApiService service = ApiClient.service();
        switch (item) {
            case PROMOTIONS:
                LoadingDialog loading = new LoadingDialog(this);
                loading.setCancelable(false);
                loading.show();
                service.getCoupons(ActivityRouter.currentMarketId(), new PromotionsResultHandler(this));
                break;
            case REVIEWS:
                // The order id is the one stored in preferences under LAST_ORDER_ID_V2.
                service.checkPendingReview(preferences.getInt("LAST_ORDER_ID_V2"), new PendingReviewsCallback(this));
                break;
            case FRIEND_CAMPAIGN:
                service.getFriendCampaign(userId(), new FriendCampaignHandler(this));
                break;
            // The default branch takes every item without its own case, so any added item opens
            // the market info unless it is given a case.
            default:
                startActivity(new Intent(this, MarketInfoActivity.class));
        }
    }

    /** The signed-in customer's id; 0 when none is known. */
    static int userId() {
        // The Integer is unboxed only after the null check, so a profile without an id gives 0.
        Integer id = UserProfile.Companion.getCurrent().getId();
        return id == null ? 0 : id;
    }
}
