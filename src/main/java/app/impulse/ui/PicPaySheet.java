/*
 * Collects the payer's details in a bottom sheet, prefilled from the current UserProfile. On
 * confirm it writes what was typed, together with the payment type and group, to the CurrentOrder
 * singleton. It then calls onPaymentSelected if one was given and closes. The order fields and the
 * callback both get the group and type given to the constructor.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.model.UserProfile;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;

import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The payer PicPay charges: first and last name, CPF, e-mail and phone, filled from the profile.
 * They are kept with the current order, in that order, for the payment request.
 */
public final class PicPaySheet extends BottomSheetDialogFragment {
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
    public final PaymentTypeGroup group;
    public final PaymentType paymentType;

    public PicPaySheet(Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected, PaymentTypeGroup group, PaymentType paymentType) {
        this.onPaymentSelected = onPaymentSelected;
        this.group = group;
        this.paymentType = paymentType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.picpay_sheet, container, false);
        EditText firstName = root.findViewById(R.id.firstNameEditText);
        EditText lastName = root.findViewById(R.id.lastNameEditText);
        EditText document = root.findViewById(R.id.documentEditText);
        EditText email = root.findViewById(R.id.emailEditText);
        EditText phone = root.findViewById(R.id.phoneEditText);
        UserProfile profile = UserProfile.Companion.getCurrent();
        // A null name becomes empty. Trimming stops a leading space from giving an empty first
        // name.
        String name = profile.getName() == null ? "" : profile.getName().trim();
        // Splits at the first space only: "x y z" gives first "x" and last "y z", and a single
        // word leaves last empty. A double space keeps the extra space at the start of the last
        // name.
        int space = name.indexOf(' ');
        firstName.setText(space < 0 ? name : name.substring(0, space));
        lastName.setText(space < 0 ? "" : name.substring(space + 1));
        // Any of these may be null on the profile; setText then shows an empty field.
        document.setText(profile.getDocument());
        email.setText(profile.getEmail());
        phone.setText(profile.getPhoneNumber());
        root.findViewById(R.id.confirmButton).setOnClickListener(v -> {
            CurrentOrder order = CurrentOrder.Companion.getInstance();
            // The values are stored only by position, in the fixed order first, last, document,
            // e-mail, phone. Edits made in the fields win over the profile's values.
            order.setPicPayUserInfo(Arrays.asList(firstName.getText().toString(), lastName.getText().toString(),
                    document.getText().toString(), email.getText().toString(), phone.getText().toString()));
            order.setPaymentType(paymentType);
            order.setPaymentTypeGroup(group);
            // The order is updated even when no callback was given.
            if (onPaymentSelected != null) {
                onPaymentSelected.invoke(group, paymentType);
            }
            dismiss();
        });
        return root;
    }
}
