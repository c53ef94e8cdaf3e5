/*
 * Shows the market's flipbooks in a two-column grid under the main tabs, with tab 2 selected. The
 * adapter is bound to the flipbooks list, which FlipbooksLoadCallback fills after the request
 * returns. The callback receives this activity, with selectedId read from the intent. open starts
 * the viewer with the flipbook under the key the viewer reads.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.Flipbook;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapters.ContentAdapter;
import app.callbacks.FlipbooksLoadCallback;
import app.session.ActivityRouter;
import app.session.PreferenceStore;
import application.App;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import ui.tabs.MainTabs;

/**
 * The flipbooks tab: the market's leaflets; a tap opens one. Started with "flipbook_id", it opens
 * that flipbook as soon as the list arrives.
 */
public class FlipbooksActivity extends BaseActivity {
    public static final String EXTRA_FLIPBOOK_ID = "flipbook_id";

    public final List<Flipbook> flipbooks = new ArrayList<>();
    public final PreferenceStore preferences = App.preferences();
    public int selectedId;
    public RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flipbooks_activity);
        TabLayout tabs = findViewById(R.id.tabLayout);
        MainTabs.setupTabs(this, tabs);
        MainTabs.selectTab(this, 2, tabs);
        // The id is 0 when the extra is absent.
        selectedId = getIntent().getIntExtra(EXTRA_FLIPBOOK_ID, 0);
        RecyclerView list = findViewById(R.id.flipbooksRecyclerView);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter holds the flipbooks field itself, so that list must be changed in place, not
        // replaced.
        adapter = new ContentAdapter(flipbooks, flipbook -> {
            open((Flipbook) flipbook);
            return kotlin.Unit.INSTANCE;
        }, 0);
        list.setAdapter(adapter);
        ApiClient.service().getFlipbooks(ActivityRouter.currentMarketId(), new FlipbooksLoadCallback(this));
    }

    public void open(Flipbook flipbook) {
        // "chosen" must match the key that FlipbookVizualizationActivity reads.
        startActivity(new Intent(this, FlipbookVizualizationActivity.class).putExtra("chosen", flipbook));
    }
}
