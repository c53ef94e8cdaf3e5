/*
 * Fragment for the contact phone field. Its views live in a nested Binding built in onCreateView
 * and exposed through getBinding, so the ConfigureFieldAction that receives this fragment can
 * reach the field, its layout and the scroll view. phone and addFields both need onCreateView to
 * have run first.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.afollestad.vvalidator.form.Form;
import com.google.android.material.textfield.TextInputLayout;

import app.network.DigitsUtil;
import caltanor.fgl.com.queiroz.R;

/**
 * The card holder's contact phone. Its error shows on the field's layout, scrolled into view.
 */
public final class ContactFragment extends Fragment {
    private Binding binding;

    /** The fragment's views. */
    public static final class Binding {
        public final ScrollView scrollView;
        public final View fieldContainer;
        public final TextInputLayout fieldLayout;
        public final EditText field;

        Binding(View root) {
            // The layout's root must itself be the ScrollView; any other root fails this cast.
            scrollView = (ScrollView) root;
            fieldContainer = root.findViewById(R.id.fieldContainer);
            fieldLayout = root.findViewById(R.id.fieldLayout);
            field = root.findViewById(R.id.contactEditText);
        }
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.contact_fragment, container, false);
        binding = new Binding(root);
        return root;
    }

    public String phone() {
        // Reads the field at call time, so the result reflects the latest text.
        return DigitsUtil.onlyDigits(binding.field.getText().toString());
    }

    /** Adds the phone field to the form. */
    public void addFields(Form form) {
        // The input is keyed "phone", and all of its settings come from the ConfigureFieldAction
        // holding this fragment.
        form.input(binding.field, "phone", false, new ConfigureFieldAction(this));
    }
}
