/*
 * Runs once the profile form is valid. It builds a new UserProfile from the form fields, keeping
 * the id and gender of the current profile, and sends it to the backend. When the reply comes, it
 * stores and adopts the saved profile and then passes the result on to ProfileSaveCallback.
 * Loading is switched on before the request, and this handler switches it off only when the save
 * fails.
 */
package app.callbacks;

import com.caltanor.core.activities.EditProfileActivity;
import com.caltanor.core.model.UserProfile;

import api.ApiClient;
import app.network.DigitsUtil;
import app.session.ActivityRouter;

/**
 * Saves the profile form once its rules pass: the profile goes to the backend, is kept as the
 * current one, and ProfileSaveCallback carries on with the club.
 */
public final class ProfileFormSubmitHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public ProfileFormSubmitHandler(EditProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        UserProfile current = activity.profile;
        // Name and e-mail are trimmed, CPF and phone pass through DigitsUtil.onlyDigits, and the
        // birth date is sent exactly as typed.
        UserProfile profile = new UserProfile(current.getId(),
                String.valueOf(activity.binding.userNameEditText.getText()).trim(),
                DigitsUtil.onlyDigits(String.valueOf(activity.binding.cpfEditText.getText())),
                DigitsUtil.onlyDigits(String.valueOf(activity.binding.phoneEditText.getText())),
                String.valueOf(activity.binding.emailEditText.getText()).trim(),
                current.getGender(),
                String.valueOf(activity.binding.birthDateEditText.getText()));
        activity.setLoading(true);
        // The callback is built before the request, so it keeps the module that was current at
        // submit time.
        ProfileSaveCallback callback = new ProfileSaveCallback(ActivityRouter.INSTANCE.getCurrentModule(), activity);
        ApiClient.INSTANCE.getService().saveProfile(profile, (saved, error) -> {
            if (saved != null) {
                saved.createOrUpdateStorage();
                activity.profile = saved;
            } else {
                // On success the loading state stays on here; the callback chain that follows
                // decides what happens next.
                activity.setLoading(false);
            }
            callback.invoke(saved, error);
            return kotlin.Unit.INSTANCE;
        });
        return kotlin.Unit.INSTANCE;
    }
}
