/*
 * Collects a new card in a bottom sheet built from child fragments that are created in
 * onViewCreated. Those children call back into it: the switch through setSameAddress, the postal
 * code field through its focus listener. submit gathers every child's fields into one Form and,
 * when all pass, saveCard posts the card. onCardSaved then records the card in CurrentOrder and
 * passes control to the installments sheet or the payment callback before closing. submit relies
 * on onCreateView and onViewCreated having run, since it reads the binding and the children.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.afollestad.vvalidator.form.Form;
import com.caltanor.core.model.CardInfo;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.caltanor.core.singletons.CurrentOrder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import app.AppConfig;
import app.crm.FocusListener;
import app.network.DigitsUtil;
import app.network.RequestSender;
import app.services.StoneCardService;
import caltanor.fgl.com.queiroz.R;
import inputs.InputBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import mask.MaskTextWatcher;

/**
 * A new card for an online payment: the card (CardFragment), the holder's name, phone
 * (ContactFragment) and e-mail (EmailFragment), and the billing address (AddressInfoFragment, with
 * its postal code here, looked up when the field is left). The e-mail step's button sends it: the
 * card goes to the card vault and only its id stays with the order; then the installments, if
 * any, or the payment is chosen.
 */
public final class AddressFormFragment extends BottomSheetDialogFragment {
    public static final int CLASS_INIT = 0;
    /**
     * Null or empty means there is no installment step, and the payment is set directly once the
     * card is saved.
     */
    public final List<PaymentType.Installment> installments;
    /**
     * May be null; it is invoked only when present, and only on the path without installments.
     */
    public final Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected;
    public final PaymentTypeGroup group;
    public final PaymentType paymentType;
    /** The billing address is the delivery address. */
    public boolean sameAddress;
    /**
     * These four are created in onViewCreated, so they are null before the view exists and
     * replaced each time the view is created again.
     */
    public CardFragment cardFragment;
    public ContactFragment contactFragment;
    public AddressInfoFragment addressInfoFragment;
    public EmailFragment emailFragment;
    /**
     * Set in onCreateView; getBinding returns null before then.
     */
    private Binding binding;

    /** The sheet's own views. */
    public static final class Binding {
        public final ScrollView formScrollView;
        public final View inputContainer;
        public final TextInputLayout inputLayout;
        public final EditText holderNameEditText;
        public final TextInputLayout cepLayout;
        public final EditText cepEditText;

        Binding(View root) {
            // The layout's root must be a ScrollView, or this cast throws.
            formScrollView = (ScrollView) root;
            inputContainer = root.findViewById(R.id.inputContainer);
            inputLayout = root.findViewById(R.id.inputLayout);
            holderNameEditText = root.findViewById(R.id.holderNameEditText);
            cepLayout = root.findViewById(R.id.cepLayout);
            cepEditText = root.findViewById(R.id.cepEditText);
        }
    }

    public AddressFormFragment(List<PaymentType.Installment> installments, Function2<PaymentTypeGroup, PaymentType, Unit> onPaymentSelected,
            PaymentTypeGroup group, PaymentType paymentType) {
        this.installments = installments;
        this.onPaymentSelected = onPaymentSelected;
        this.group = group;
        this.paymentType = paymentType;
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.address_form_fragment, container, false);
        binding = new Binding(root);
        // The mask allows five digits, a dash and three digits: typing 12345678 shows 12345-678.
        binding.cepEditText.addTextChangedListener(new MaskTextWatcher("[00000]-[000]", binding.cepEditText));
        // The postal code is looked up through this listener when the field loses focus, not on
        // every keystroke.
        binding.cepEditText.setOnFocusChangeListener(new FocusListener(this, 1));
        // Terms open in the child fragment manager, so they belong to this sheet.
        root.findViewById(R.id.termsButton).setOnClickListener(v -> new TermsFragment().show(getChildFragmentManager(), "TERMS BOTTOM SHEET"));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cardFragment = new CardFragment();
        contactFragment = new ContactFragment();
        addressInfoFragment = new AddressInfoFragment();
        emailFragment = new EmailFragment();
        // commitNow applies all four replaces at once instead of queuing them, so the children are
        // attached as soon as onViewCreated returns.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.cardContainer, cardFragment)
                .replace(R.id.contactContainer, contactFragment)
                .replace(R.id.addressInfoContainer, addressInfoFragment)
                .replace(R.id.emailContainer, emailFragment)
                .commitNow();
    }

    /** The switch of AddressInfoFragment: with the delivery address, no postal code is asked. */
    public void setSameAddress(boolean sameAddress) {
        this.sameAddress = sameAddress;
        // GONE hides the postal code field and also frees its space in the layout.
        binding.cepLayout.setVisibility(sameAddress ? View.GONE : View.VISIBLE);
    }

    /** Checks every field; when all pass the card is saved in the vault. */
    public void submit() {
        // Fields are added in on-screen order, and the form validates every field added, so the
        // skipped street fields never stop a submit.
        Form form = new Form(requireActivity());
        cardFragment.addFields(form);
        form.input(binding.holderNameEditText, "holder_name", false, (Function1<InputBuilder, Unit>) input -> {
            input.hint().text = "Digite o nome impresso no cartão";
            input.errorHandler = new ShowFieldErrorAndScrollAction(this);
            return Unit.INSTANCE;
        });
        contactFragment.addFields(form);
        form.input(binding.cepEditText, "cep", false, new FieldSetupAction(this));
        if (!sameAddress) {
            // With the delivery address chosen, the billing street and number are left out of
            // validation.
            addressInfoFragment.addressFragment.addFields(form);
        }
        emailFragment.addFields(form);
        // saveCard runs only when all checks pass; failed fields get their errors from each
        // field's own handlers.
        if (form.validate().success()) {
            saveCard();
        }
    }

    private void saveCard() {
        // The raw card data is sent only to the vault URL from the brand config, with the card
        // service's token; the order later keeps only the id.
        JsonObject card = new JsonObject();
        card.addProperty("number", cardFragment.cardNumber());
        card.addProperty("holder_name", binding.holderNameEditText.getText().toString());
        card.addProperty("expiry", cardFragment.expiryEditText.getText().toString());
        card.addProperty("cvv", cardFragment.cvvEditText.getText().toString());
        String url = AppConfig.getInstance().brandConfig.cardVaultUrl;
        RequestSender.exchange(DigitsUtil.post(url, StoneCardService.apiToken, card.toString()).getRequest(), (request, response, result) -> {
            // A non-null error leaves the sheet open with a toast, so the user can try again
            // without retyping.
            String error = RequestSender.errorOf(response, result);
            if (error != null) {
                Toast.makeText(requireContext(), R.string.card_save_error, Toast.LENGTH_LONG).show();
            } else {
                // The vault's answer is read as a JSON object, and its "id" string becomes the
                // card id.
                String cardId = JsonParser.parseString(RequestSender.bodyOf(response)).getAsJsonObject().get("id").getAsString();
                onCardSaved(cardId);
            }
            return Unit.INSTANCE;
        });
    }

    private void onCardSaved(String cardId) {
        String number = cardFragment.cardNumber();
        AddressFragment address = addressInfoFragment.addressFragment;
        CurrentOrder order = CurrentOrder.Companion.getInstance();
        // The earlier card field is cleared so that only the new CardInfo describes the card in
        // the order.
        order.setPagarMeCard(null);
        // Keeps only the last four digits: for a 16-digit number, substring(12) takes positions 12
        // to 15. With the delivery address, the billing postal code, street and number are null
        // and the flag is true.
        order.setCardInfo(new CardInfo(cardId, number.substring(number.length() - 4), binding.holderNameEditText.getText().toString(),
                emailFragment.binding.input.getText().toString(), contactFragment.phone(),
                sameAddress ? null : binding.cepEditText.getText().toString(),
                sameAddress ? null : address.streetEditText.getText().toString(), sameAddress ? null : address.number(), sameAddress));
        // With installments, InstallmentsSheet gets the group, type and callback and makes the
        // choice; otherwise the order and the callback get them here.
        if (installments != null && !installments.isEmpty()) {
            // Shown on the parent's manager because this sheet is dismissed just below and could
            // not host it.
            new InstallmentsSheet(installments, group, paymentType, onPaymentSelected, InstallmentSelectionCallback.INSTANCE)
                    .show(getParentFragmentManager(), "INSTALLMENTS BOTTOM SHEET");
        } else {
            order.setPaymentType(paymentType);
            order.setPaymentTypeGroup(group);
            if (onPaymentSelected != null) {
                onPaymentSelected.invoke(group, paymentType);
            }
        }
        // Runs on both paths, so the sheet closes once the card is saved, whatever comes next.
        dismiss();
    }
}
