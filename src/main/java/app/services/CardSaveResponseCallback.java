/*
 * Builds on CrmResponseCallback's error text: a failure goes straight to the toast callback, while
 * success first reloads the activity's cards so the callback fires only once the list is fresh.
 */
package app.services;

import app.callbacks.CardSaveToast;
import kotlin.Unit;

/**
 * Reads the card vault's answer to saving a card: on success the customer's cards are read again
 * into the list before the callback gets null; on failure it gets the error text.
 */
public final class CardSaveResponseCallback extends CrmResponseCallback {

    public CardSaveResponseCallback(CardSaveToast onSaved) {
        super(error -> {
            if (error != null) {
                return onSaved.invoke(error);
            }
            onSaved.activity.loadCards(() -> onSaved.invoke(null));
            return Unit.INSTANCE;
        });
    }
}
