/*
 * Models the customer's profile and keeps the current one both in a memory cache and as Gson JSON
 * in the preferences. getCurrent reads the cache first, then the stored JSON, else returns an
 * empty profile, and caches whatever it found. createOrUpdateStorage replaces both the cache and
 * the stored copy. parseBirthDate converts the typed birth date from dd/MM/yyyy to yyyy-MM-dd.
 */
package com.caltanor.core.model

import androidx.annotation.Keep
import application.App
import com.caltanor.core.enums.Gender
import com.google.gson.annotations.SerializedName
import helpers.GsonProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The customer using the app. The current profile is kept in the preferences under
 * "USER_PROFILE"; birthDate is typed as "dd/MM/yyyy".
 */
@Keep
data class UserProfile(
    val id: Int? = null,
    val name: String? = null,
    var document: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    val email: String? = null,
    val gender: Gender? = null,
    @SerializedName("birth_date") val birthDate: String? = null
) {
    /**
     * The birth date as "yyyy-MM-dd", or null when there is none or it is not a valid date.
     */
    fun parseBirthDate(): String? {
        val text = birthDate ?: return null
        val locale = Locale("pt", "BR")
        return try {
            // Non-lenient, so an impossible day or month, such as day 32 or month 13, throws and
            // yields null instead of rolling over into the next month or year.
            val input = SimpleDateFormat("dd/MM/yyyy", locale).apply { isLenient = false }
            SimpleDateFormat("yyyy-MM-dd", locale).format(input.parse(text) ?: return null)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Makes this the current profile and saves it.
     */
    fun createOrUpdateStorage() {
        // The cache is set before writing, so a later getCurrent returns this same object without
        // rereading the preferences.
        stored = this
        App.contextProvider.getPreferences().putString(STORAGE_KEY, GsonProvider.gson().toJson(this))
    }

    companion object {
        private const val STORAGE_KEY = "USER_PROFILE"
        private var stored: UserProfile? = null

        /**
         * The current profile: the saved one, or an empty one when none was saved.
         */
        fun getCurrent(): UserProfile {
            stored?.let { return it }
            val json = App.contextProvider.getPreferences().getString(STORAGE_KEY)
            // An empty result means nothing was saved. That empty profile is cached too, so it
            // stays current until createOrUpdateStorage is called.
            val profile = if (json.isEmpty()) UserProfile() else GsonProvider.gson().fromJson(json, UserProfile::class.java)
            stored = profile
            return profile
        }
    }
}
