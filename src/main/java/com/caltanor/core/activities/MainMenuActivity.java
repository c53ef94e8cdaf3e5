/*
 * Lists every MainMenuItem value in declaration order through a MultiTypeAdapter in mode 1. A tap
 * starts the item's target activity. It then sets up the bottom tabs and selects tab 1.
 */
package com.caltanor.core.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.enums.MainMenuItem;
import com.caltanor.core.model.brand.Module;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import app.adapters.MultiTypeAdapter;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import ui.tabs.MainTabs;

/** The "menu" tab: the main menu's cards, each opening its screen. */
public class MainMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu_activity);

        RecyclerView list = findViewById(R.id.menuRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MultiTypeAdapter(Arrays.asList(MainMenuItem.values()), item -> {
            startActivity(new Intent(this, ((MainMenuItem) item).getTarget()));
            return kotlin.Unit.INSTANCE;
        }, 1));

        // The flag is set before setupTabs, so the tabs built here include flipbooks when the
        // module is present. This code only sets the flag and never clears it.
        if (ActivityRouter.INSTANCE.hasModule(Module.FLIPBOOKS)) MainTabs.showFlipbooks = true;
        TabLayout tabs = findViewById(R.id.bottomTabMenu);
        MainTabs.setupTabs(this, tabs);
        MainTabs.selectTab(this, 1, tabs);
    }
}
