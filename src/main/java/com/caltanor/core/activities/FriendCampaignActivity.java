/*
 * Requests the refer-a-friend campaign for the signed-in customer's id, which is 0 when none is
 * known. The reply goes to FriendCampaignUpdateAction with this activity. The binding wraps the
 * content root and the credit, code and rules texts, and the loading dialog shown before the
 * request is not kept in a field.
 */
package com.caltanor.core.activities;

import android.os.Bundle;

import com.caltanor.core.model.FriendCampaignInfo;

import api.ApiClient;
import app.callbacks.FriendCampaignUpdateAction;
import app.impulse.ui.LoadingDialog;
import base.BaseActivity;
import bindings.FriendCampaignBinding;
import caltanor.fgl.com.queiroz.R;

/**
 * Refer a friend: the credit earned, the customer's code to share and the campaign's rules.
 */
public class FriendCampaignActivity extends BaseActivity {
    public FriendCampaignBinding binding;
    public FriendCampaignInfo campaignInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_campaign_activity);
        binding = new FriendCampaignBinding(findViewById(android.R.id.content), findViewById(R.id.creditText),
                findViewById(R.id.codeText), findViewById(R.id.rulesText));
        new LoadingDialog(this).show();
        // The id comes from MarketMenuActivity.userId, which turns a missing id into 0.
        ApiClient.service().getFriendCampaign(MarketMenuActivity.userId(), new FriendCampaignUpdateAction(this));
    }
}
