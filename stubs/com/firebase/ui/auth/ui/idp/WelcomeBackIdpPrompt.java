// Stand-in for FirebaseUI's "welcome back" screen (com.firebase.ui.auth.ui.idp), which no registry
// here serves: signs in again with the provider named by the "provider" extra.
package com.firebase.ui.auth.ui.idp;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionClickListener;
import auth.AuthSettings;
import v4.CarouselHelper;

/** One button: sign in with the provider used before. */
public class WelcomeBackIdpPrompt extends AppCompatActivity {
    public final CarouselHelper I = new CarouselHelper();

    public AuthSettings S() {
        return AuthSettings.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String providerId = getIntent().getStringExtra("provider");
        Button button = new Button(this);
        button.setText(providerId);
        button.setOnClickListener(new ActionClickListener(this, providerId, 0));
        setContentView(button);
    }
}
