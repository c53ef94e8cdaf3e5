/*
 * Reads the card vault key from resources on first use of the class, so App.onCreate must already
 * have run.
 */
package app.services;

import application.App;
import caltanor.fgl.com.queiroz.R;

/**
 * Stone's card vault, where card tokens are saved; apiToken is the app's key to it, from the
 * settings.
 */
public final class StoneCardService {
    public static String apiToken = App.Companion.getContext().getString(R.string.settings_card_vault_token);

    private StoneCardService() {
    }
}
