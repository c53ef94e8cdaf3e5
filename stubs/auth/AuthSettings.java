// Stand-in for the sign-in library's settings and session (FirebaseUI's AuthUI and the sign-in
// service behind it), which no registry here serves: the providers offered and the one signed in.
package auth;

import java.util.Arrays;
import java.util.List;

/** The sign-in providers offered, and the provider the customer last signed in with. */
public final class AuthSettings {
    public static final AuthSettings INSTANCE = new AuthSettings();

    public final List<ProviderConfig> providers = Arrays.asList(new ProviderConfig("google.com"), new ProviderConfig("phone"));

    /** The provider of the last sign-in; null before any. */
    public String signedInProvider;

    /** One sign-in provider, e.g. "google.com". */
    public static final class ProviderConfig {
        public final String providerId;

        public ProviderConfig(String providerId) {
            this.providerId = providerId;
        }
    }
}
