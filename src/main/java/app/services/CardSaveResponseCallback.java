package app.services;

import kotlin.jvm.functions.Function1;

/**
 * Reads the card vault's answer to saving a card: the callback gets the error text, null on
 * success.
 */
public final class CardSaveResponseCallback extends CrmResponseCallback {

    public CardSaveResponseCallback(Function1<? super String, ?> callback) {
        super(callback);
    }
}
