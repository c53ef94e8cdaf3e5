/*
 * Asks for a phone number in a bottom sheet with one field. Its button is handled by
 * ClickActionListener with this sheet and kind 14. onPhone and onError are never set here, so they
 * stay null until assigned from outside.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import databinding.PhoneInputBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a phone number. Its button hands the number to onPhone, or a message to onError when
 * the number is too short, and closes the sheet.
 */
public final class PhoneInputSheet extends BottomSheetDialogFragment {
    public PhoneInputBinding binding;
    public Function1<String, Unit> onPhone;
    public Function1<String, Unit> onError;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.phone_input_sheet, container, false);
        // binding stays null until the view is created, and it holds the field as an EditText.
        binding = new PhoneInputBinding(root, (EditText) root.findViewById(R.id.phoneEditText));
        root.findViewById(R.id.confirmPhoneButton).setOnClickListener(new ClickActionListener(this, 14));
        return root;
    }
}
