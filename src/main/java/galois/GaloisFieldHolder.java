/*
 * Exposes the shared GaloisField INSTANCE through an instance field.
 */
package galois;

public final class GaloisFieldHolder {
    public final GaloisField field = GaloisField.INSTANCE;
}
