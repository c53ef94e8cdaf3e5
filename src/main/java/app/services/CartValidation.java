/*
 * Holds the cart check's shared static flag and turns the backend's per-item errors into display
 * messages.
 */
package app.services;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The cart check before an order: verified says the cart passed since it last changed, and
 * collectErrors gives the messages of a refused cart.
 */
public final class CartValidation {
    /**
     * Static, so one value is shared by every screen in the process.
     */
    public static boolean verified;

    private CartValidation() {
    }

    /** The non-blank messages among the errors the backend gave for the cart items. */
    public static Collection<String> collectErrors(List errors) {
        List<String> messages = new ArrayList<>();
        if (errors != null) {
            for (Object error : errors) {
                // [null, " ", "Sem estoque"] gives ["Sem estoque"]; non-text items are turned into
                // text, and kept messages are not trimmed.
                if (error != null && !String.valueOf(error).trim().isEmpty()) {
                    messages.add(String.valueOf(error));
                }
            }
        }
        return messages;
    }
}
