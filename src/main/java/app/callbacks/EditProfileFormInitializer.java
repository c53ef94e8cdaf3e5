/*
 * Sets up the profile edit form when run as the builder block of a vvalidator form. It registers
 * the CPF, phone, email, name and birth date fields, each with its own validation config, and ties
 * the save button to a ProfileFormSubmitHandler for the same activity.
 */
package app.callbacks;

import com.caltanor.core.activities.EditProfileActivity;

import app.crm.CpfInputConfig;
import app.crm.EmailInputConfig;
import app.crm.FullNameInputConfig;
import app.crm.PhoneInputConfig;
import com.afollestad.vvalidator.form.Form;
import caltanor.fgl.com.queiroz.R;

public final class EditProfileFormInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public EditProfileFormInitializer(EditProfileActivity editProfileActivity) {
        super(1);
        this.activity = editProfileActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be the Form receiver; a null one fails the parameter check.
        Form form = (Form) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(form, "$this$form");
        form.input(R.id.cpfEditText, "CPF", false, CpfInputConfig.INSTANCE);
        form.input(R.id.phoneEditText, "Telefone", false, PhoneInputConfig.INSTANCE);
        form.input(R.id.emailEditText, "Email", false, EmailInputConfig.INSTANCE);
        form.input(R.id.userNameEditText, "Nome", false, FullNameInputConfig.INSTANCE);
        form.input(R.id.birthDateEditText, "Data de nascimento", false, DateInputConfigurer.INSTANCE);
        form.submitWith(R.id.saveButton, new ProfileFormSubmitHandler(activity));
        return kotlin.Unit.INSTANCE;
    }
}
