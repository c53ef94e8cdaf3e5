/*
 * Builds the club offers screen. It sets the layout and wires the bottom tab bar with tab 0
 * selected. On a first start it adds a ClubOffersFragment to clubOffersContainer, passing on the
 * USER_CPF extra it was started with as the fragment's argument.
 */
package com.caltanor.core.activities.crm;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

import app.crm.ClubOffersFragment;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import ui.tabs.MainTabs;

/**
 * The club tab of a logged-in customer: the club offers (ClubOffersFragment) of the CPF it is
 * opened with (USER_CPF), or of the one the club login saved, over the bottom tabs.
 */
public final class MercaCRMClubOffersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_offers_activity);
        TabLayout tabs = findViewById(R.id.bottomTabMenu);
        MainTabs.setupTabs(this, tabs);
        MainTabs.selectTab(getApplicationContext(), 0, tabs);
        // Only on a first start, because after a recreation the fragment manager restores the
        // fragment it already holds, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            ClubOffersFragment fragment = new ClubOffersFragment();
            Bundle arguments = new Bundle();
            arguments.putString("USER_CPF", getIntent().getStringExtra("USER_CPF"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.clubOffersContainer, fragment).commit();
        }
    }
}
