/*
 * Builds the registration form on the Zoombox registration activity. It registers six inputs, each
 * with its own rule object, and attaches RegistrationSubmitter to the save button, so submission
 * runs through that class. The activity's binding must be set before this runs; otherwise an
 * uninitialized-property exception is thrown.
 */
package app.crm;

import com.afollestad.vvalidator.form.Form;
import com.google.android.material.textfield.TextInputEditText;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import databinding.RegistrationBinding;
import caltanor.fgl.com.queiroz.R;

public final class RegistrationFormBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ZoomboxUserRegistrationActivity activity;
    public RegistrationFormBuilder(ZoomboxUserRegistrationActivity activity) { super(1); this.activity = activity; }

    @Override
    public Object invoke(Object obj) {
        Form form = (Form) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(form, "$this$form");
        RegistrationBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText documentCpfEditText = binding.documentCpfEditText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(documentCpfEditText, "binding.documentCpfEditText");
        // Each input gets a display name and a shared, stateless config instance; the rules for a
        // field live in that config, not here.
        form.input(documentCpfEditText, "CPF", false, CpfInputConfig.INSTANCE);
        // The phone field is registered by its view id instead of through the binding.
        form.input(R.id.phoneNumberEditText, "Celular", false, PhoneInputConfig.INSTANCE);
        TextInputEditText emailEditText = binding.emailEditText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emailEditText, "binding.emailEditText");
        form.input(emailEditText, "Email", false, EmailInputConfig.INSTANCE);
        TextInputEditText passwordEditText = binding.passwordEditText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(passwordEditText, "binding.passwordEditText");
        form.input(passwordEditText, "Senha", false, PasswordInputConfig.INSTANCE);
        TextInputEditText fullNameEditText = binding.fullNameEditText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullNameEditText, "binding.fullNameEditText");
        form.input(fullNameEditText, "Nome completo", false, FullNameInputConfig.INSTANCE);
        TextInputEditText birthDateEditText = binding.birthDateEditText;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(birthDateEditText, "binding.birthDateEditText");
        form.input(birthDateEditText, "Data de nascimento", false, BirthDateFieldRule.INSTANCE);
        // A new RegistrationSubmitter is created on each build and keeps a reference to the
        // activity, whose pendingFields it fills on save.
        form.submitWith(R.id.saveButton, new RegistrationSubmitter(activity));
        return kotlin.Unit.INSTANCE;
    }
}
