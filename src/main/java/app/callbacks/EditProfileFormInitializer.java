package app.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

import caltanor.fgl.com.queiroz.R;

/**
 * Configures the edit-profile form. It registers five fields, each with its label and its input
 * rules, then attaches the submit handler bound to the same activity.
 */
public final class EditProfileFormInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public EditProfileFormInitializer(EditProfileActivity editProfileActivity) {
        super(1);
        this.activity = editProfileActivity;
    }

    @Override
    public Object invoke(Object obj) {
        j2.b form = (j2.b) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(form, "$this$form");
        j2.b.b(form, R.id.cpfEditText, "CPF", CpfInputRules.INSTANCE);
        j2.b.b(form, R.id.phoneEditText, "Telefone", PhoneInputRules.INSTANCE);
        j2.b.b(form, R.id.emailEditText, "Email", EmailInputRules.INSTANCE);
        j2.b.b(form, R.id.userNameEditText, "Nome", NameInputRules.INSTANCE);
        j2.b.b(form, R.id.birthDateEditText, "Data de nascimento", BirthDateInputRules.INSTANCE);
        form.c(new ProfileFormSubmitHandler(activity));
        return kotlin.Unit.INSTANCE;
    }
}
