/*
 * Starts a sign-in provider flow from the auth method picker only when the device reports network
 * access; otherwise it shows a no-internet message. The activity, launcher and provider config are
 * fixed at construction and read on each click.
 */
package app.listeners;

import android.net.ConnectivityManager;
import android.view.View;

import auth.AuthSettings;

import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.material.snackbar.Snackbar;

import caltanor.fgl.com.queiroz.R;

import v4.CarouselHelper;

public final class NetworkCheckClickListener implements View.OnClickListener {

    public final AuthMethodPickerActivity activity;
    public final CarouselHelper launcher;
    public final AuthSettings.ProviderConfig provider;

    public NetworkCheckClickListener(AuthMethodPickerActivity activity, CarouselHelper launcher, AuthSettings.ProviderConfig provider) {
        this.activity = activity;
        this.launcher = launcher;
        this.provider = provider;
    }

    @Override
    public final void onClick(View view) {
        AuthMethodPickerActivity activity = this.activity;
        CarouselHelper launcher = this.launcher;
        AuthSettings.ProviderConfig provider = this.provider;

        int n = AuthMethodPickerActivity.N;
        // Connectivity is looked up through the application context at click time, so each tap
        // checks the current state.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService("connectivity");

        // Offline: show a message instead of starting the sign-in flow
        if (!(connectivityManager != null &&
                connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting())) {
            // A missing connectivity service, no active network, or a network neither connected
            // nor connecting all lead here, with the message anchored to the activity's content
            // view.
            Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.fui_no_internet), -1).show();
        } else {
            // The provider id from the stored config is passed with the activity to the launcher's
            // start method.
            launcher.start(activity.S(), activity, provider.providerId);
        }
    }
}
