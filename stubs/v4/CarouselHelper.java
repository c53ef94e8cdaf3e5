// Stand-in for the sign-in library's provider launcher (FirebaseUI's ProviderSignInBase), which no
// registry here serves. No sign-in service is reached: the chosen provider counts as signed in.
package v4;

import android.app.Activity;

import auth.AuthSettings;

/** Starts the sign-in with one provider for the screen that asked. */
public class CarouselHelper {

    /** Signs in with the provider and closes the asking screen with RESULT_OK. */
    public void start(AuthSettings auth, Activity activity, String providerId) {
        auth.signedInProvider = providerId;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
