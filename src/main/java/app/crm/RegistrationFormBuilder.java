package app.crm;

import com.google.android.material.textfield.TextInputEditText;
import com.caltanor.core.activities.crm.ZoomboxUserRegistrationActivity;

import app.databinding.AppBinding;
import caltanor.fgl.com.queiroz.R;

/**
 * The form gets labels and rule sets for six fields: CPF, mobile, email, password, full name and
 * birth date. The confirmation, address and checkbox fields are left to RegistrationSubmitter.
 */
public final class RegistrationFormBuilder extends cf.i_2 implements bf.l_2 {
    public final ZoomboxUserRegistrationActivity activity;
    public RegistrationFormBuilder(ZoomboxUserRegistrationActivity activity) { super(1); this.activity = activity; }

    @Override
    public Object g(Object obj) {
        j2.b form = (j2.b) obj;
        n8.e_2.m(form, "$this$form");
        AppBinding binding = activity.binding;
        if (binding == null) {
            n8.e_2.J("binding");
            throw null;
        }
        TextInputEditText documentCpfEditText = binding.documentCpfEditText;
        n8.e_2.l(documentCpfEditText, "binding.documentCpfEditText");
        form.a(documentCpfEditText, "CPF", false, CpfInputConfig.INSTANCE);
        // The mobile field is referenced by its view id, not through the binding like the other
        // fields.
        j2.b.b(form, R.id.phoneNumberEditText, "Celular", PhoneInputConfig.INSTANCE);
        TextInputEditText emailEditText = binding.emailEditText;
        n8.e_2.l(emailEditText, "binding.emailEditText");
        form.a(emailEditText, "Email", false, EmailInputConfig.INSTANCE);
        TextInputEditText passwordEditText = binding.passwordEditText;
        n8.e_2.l(passwordEditText, "binding.passwordEditText");
        form.a(passwordEditText, "Senha", false, PasswordInputConfig.INSTANCE);
        TextInputEditText fullNameEditText = binding.fullNameEditText;
        n8.e_2.l(fullNameEditText, "binding.fullNameEditText");
        form.a(fullNameEditText, "Nome completo", false, FullNameInputConfig.INSTANCE);
        TextInputEditText birthDateEditText = binding.birthDateEditText;
        n8.e_2.l(birthDateEditText, "binding.birthDateEditText");
        form.a(birthDateEditText, "Data de nascimento", false, BirthDateFieldRule.INSTANCE);
        form.c(new RegistrationSubmitter(activity));
        return re.j.a;
    }
}
