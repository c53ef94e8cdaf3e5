/*
 * A single-method callback; implementers react in onCartUpdated, which receives no arguments.
 */
package host;

/** A screen hosting product lists, told when a list changed the cart. */
public interface CartUpdateListener {
    void onCartUpdated();
}
