/*
 * Shows a loading dialog and requests the current market's app infos. The reply goes to
 * HelpTabsLoader, which receives this activity. The binding holds the content root, the title text
 * and the tab layout, and the dialog is not kept in a field.
 */
package com.caltanor.core.activities;

import android.os.Bundle;

import api.ApiClient;
import app.callbacks.HelpTabsLoader;
import app.impulse.ui.LoadingDialog;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import common.HelpBinding;

/**
 * Help: one tab per "about" text the market publishes, showing the chosen tab's text.
 */
public class HelpActivity extends BaseActivity {
    public HelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);
        binding = new HelpBinding(findViewById(android.R.id.content), findViewById(R.id.titleText), findViewById(R.id.tabLayout));
        new LoadingDialog(this).show();
        ApiClient.service().getMarketAppInfos(ActivityRouter.currentMarketId(), new HelpTabsLoader(this));
    }
}
