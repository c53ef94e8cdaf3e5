/*
 * Acts only as a redirect: on creation it starts LoginCRMActivity and finishes itself at once, so
 * leaving the login does not come back here.
 */
package com.caltanor.core.activities.crm;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * The club tab of a brand with its own club when no one is logged in: the customer signs in to
 * the club in the club login screen, which this opens in its place.
 */
public final class MercaCRMLoginWebViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginCRMActivity.class));
        finish();
    }
}
