/*
 * Loads the customer's cards for the current market at start and lets the form save a new one.
 * loadCards fetches the cards for MarketMenuActivity.userId() and has CardListUpdater redraw the
 * list. Only after that does it run the caller's follow-up, so callers can chain work after the
 * list is current. saveCard puts the form fields into a JSON object and passes it to
 * CardTokenHandler together with the fragment manager.
 */
package com.caltanor.core.activities;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiClient;
import app.callbacks.CardListUpdater;
import app.callbacks.CardTokenHandler;
import app.network.DigitsUtil;
import app.session.ActivityRouter;
import base.BaseActivity;
import caltanor.fgl.com.queiroz.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.ScrollDialogBinding;

/**
 * The customer's saved cards, and a form to save another in the card vault.
 */
public class CardsActivity extends BaseActivity {
    public ScrollDialogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cards_activity);
        // The binding is built with only the root and recyclerView is assigned right after, so
        // that field must be writable and stays null until this line runs.
        binding = new ScrollDialogBinding(findViewById(android.R.id.content), null, null, null, null, 0);
        binding.recyclerView = findViewById(R.id.recyclerView);
        loadCards(() -> Unit.INSTANCE);
        findViewById(R.id.saveCardButton).setOnClickListener(view -> saveCard());
    }

    /** Reads the customer's cards into the list, then runs andThen. */
    public void loadCards(Function0<?> andThen) {
        ApiClient.service().fetchStoneCards(MarketMenuActivity.userId(), ActivityRouter.currentMarketId(), (cards, error) -> {
            new CardListUpdater(this).invoke(cards, error);
            // andThen runs after the updater whether or not an error came back.
            andThen.invoke();
            return Unit.INSTANCE;
        });
    }

    /** Hands the card's data and the customer to the vault, as the token it keeps. */
    private void saveCard() {
        // LinkedHashMap keeps insertion order, so the JSON fields come out as number, holder_name,
        // expiration, customer_id.
        Map<String, String> card = new LinkedHashMap<>();
        // Only the card number is reduced to digits; the holder name and expiry are sent exactly
        // as typed.
        card.put("number", DigitsUtil.onlyDigits(text(R.id.cardNumberEditText)));
        card.put("holder_name", text(R.id.cardHolderEditText));
        card.put("expiration", text(R.id.cardExpiryEditText));
        card.put("customer_id", String.valueOf(MarketMenuActivity.userId()));
        new CardTokenHandler(this).invoke(new Gson().toJson(card), getSupportFragmentManager());
    }

    private String text(int id) {
        // Fails with ClassCastException if the id does not point at an EditText.
        return ((EditText) findViewById(id)).getText().toString();
    }
}
