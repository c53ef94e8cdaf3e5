/*
 * Resolves app_color through ContextCompat from the application context, again on every call, with
 * nothing cached.
 */
package theme;

import androidx.core.content.ContextCompat;

import application.App;
import caltanor.fgl.com.queiroz.R;

/**
 * The brand's colours.
 */
public final class AppTheme {

    private AppTheme() {
    }

    public static int primaryColor() {
        return ContextCompat.getColor(App.Companion.getContext(), R.color.app_color);
    }
}
