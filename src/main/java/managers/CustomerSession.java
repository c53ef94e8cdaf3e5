/*
 * A process-wide singleton reached through Companion.getInstance. Its public, mutable document
 * field is shared by every caller and stays null until something assigns it.
 */
package managers;

/**
 * The customer's data typed in during checkout: the document (CPF or CNPJ) the order is billed to.
 */
public final class CustomerSession {

    /** Hands out the one session. */
    public static final class Companion {
        private Companion() {
        }

        public CustomerSession getInstance() {
            return INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    private static final CustomerSession INSTANCE = new CustomerSession();

    public String document;

    private CustomerSession() {
    }
}
