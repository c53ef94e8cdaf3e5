// Stand-in for ZXing's com.google.zxing.pdf417.decoder.ec.ModulusPoly (zxing core), under the
// shrunk name the app uses: the served class and its constructor are package-private, and its
// field type is the app's own galois.GaloisField. Only the constructor the app calls.
package j2;

import galois.GaloisField;

/** A polynomial over GaloisField, coefficients from the highest degree down. */
public final class d {
    final GaloisField field;
    final int[] coefficients;

    public d(GaloisField field, int[] coefficients) {
        this.field = field;
        // Unlike ModulusPoly, there is no empty-array check and no stripping of leading zeros.
        this.coefficients = coefficients;
    }
}
