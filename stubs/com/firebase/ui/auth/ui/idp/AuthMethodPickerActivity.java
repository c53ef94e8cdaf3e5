// Stand-in for FirebaseUI's provider picker screen (com.firebase.ui.auth.ui.idp), which no
// registry here serves: one button per provider of AuthSettings.
package com.firebase.ui.auth.ui.idp;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NetworkCheckClickListener;
import auth.AuthSettings;
import v4.CarouselHelper;

/** Lists the sign-in providers; a tap signs in with one while the device is online. */
public class AuthMethodPickerActivity extends AppCompatActivity {
    public static int N;

    private final CarouselHelper launcher = new CarouselHelper();

    /** The sign-in session the providers sign into. */
    public AuthSettings S() {
        return AuthSettings.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (AuthSettings.ProviderConfig provider : S().providers) {
            Button button = new Button(this);
            button.setText(provider.providerId);
            button.setOnClickListener(new NetworkCheckClickListener(this, launcher, provider));
            buttons.addView(button);
        }
        setContentView(buttons);
    }
}
