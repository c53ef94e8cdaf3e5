/*
 * Wraps one private SharedPreferences file and reads every value through getAll, so a getter can
 * convert whatever type was stored instead of throwing on a mismatch. Writes use apply, so they
 * reach memory at once and the disk later.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings over one SharedPreferences file. Getters never return null and
 * accept a value stored under another type (a number read as text, text read as a number), since
 * some keys are written and read in both forms.
 */
public final class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The stored value as text, "" when absent. */
    public String getString(String key) {
        // getAll gives the raw stored object, so an int 5 reads as "5" and a stored true as
        // "true".
        Object value = preferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public String getStringOrEmpty(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    /** The stored value as a whole number, 0 when absent or not a number. */
    public int getInt(String key) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // " 42 " reads as 42 after trimming, and "abc" gives 0; a stored Long or Float is cut
            // down by intValue.
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The stored value as a flag, false when absent. */
    public boolean getBoolean(String key) {
        Object value = preferences.getAll().get(key);
        // An absent key becomes the text "null", and only the text "true", in any letter case,
        // reads as true.
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Stores booleans and whole numbers under their own type and anything else as text. */
    public void put(String key, Object value) {
        // An Integer is stored as an int, so getInt reads it directly; a Long or Double falls
        // through to text.
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            preferences.edit().putInt(key, (Integer) value).apply();
        } else {
            putString(key, value == null ? null : String.valueOf(value));
        }
    }
}
