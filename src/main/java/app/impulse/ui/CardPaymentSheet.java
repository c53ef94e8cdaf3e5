/*
 * Lists the saved cards in a RecyclerView and tracks which one is chosen. The chosen card starts
 * as the first saved card and changes whenever the adapter reports a tap.
 * InstallmentSelectionCallback later reads the public card, paymentTypeGroups and fragmentManager
 * fields of this sheet to build the CVV sheet.
 */
package app.impulse.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.core.model.PagarMeCard;
import com.caltanor.core.model.PaymentType;
import com.caltanor.core.model.PaymentTypeGroup;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import app.adapters.PaymentCardAdapter;
import app.callbacks.ClickActionListener;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The customer's saved cards for an online card payment, and a row to add a new one. Continue goes
 * on with the card picked (none: a new card).
 */
public final class CardPaymentSheet extends BottomSheetDialogFragment {
    public final List<PagarMeCard> cards;
    public PagarMeCard card;
    public final PaymentType paymentType;
    public final PaymentTypeGroup group;
    public final Function2<PaymentTypeGroup, PaymentType, Unit> callback;
    public final List<PaymentTypeGroup> paymentTypeGroups;
    public final FragmentManager fragmentManager;

    public CardPaymentSheet(List<PagarMeCard> cards, PaymentType paymentType, PaymentTypeGroup group,
            Function2<PaymentTypeGroup, PaymentType, Unit> callback, List<PaymentTypeGroup> paymentTypeGroups, FragmentManager fragmentManager) {
        this.cards = cards;
        // An empty list leaves card null. Otherwise the first saved card starts selected and the
        // adapter receives it as its initial selection.
        this.card = cards.isEmpty() ? null : cards.get(0);
        this.paymentType = paymentType;
        this.group = group;
        this.callback = callback;
        this.paymentTypeGroups = paymentTypeGroups;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.card_payment_sheet, container, false);
        RecyclerView list = root.findViewById(R.id.cardsRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The one-element array lets the selection lambda reach the adapter it is passed to, since
        // the adapter does not exist yet when the lambda is written.
        PaymentCardAdapter[] adapter = new PaymentCardAdapter[1];
        adapter[0] = new PaymentCardAdapter(cards, card, selected -> {
            // Updates both this sheet's card and the adapter's selectedCard, then rebinds every
            // row so the rows redraw with the new selection.
            card = selected;
            adapter[0].selectedCard = selected;
            adapter[0].notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        list.setAdapter(adapter[0]);
        // The listener receives this sheet, so it sees whatever card holds when the button is
        // tapped, not the value it had when the view was built.
        root.findViewById(R.id.continueButton).setOnClickListener(new ClickActionListener(this, 11));
        return root;
    }
}
