/*
 * Builds lookup tables for arithmetic modulo the prime 929. expTable holds successive powers of 3
 * and logTable maps each power back to its exponent, so multiply and inverse become table lookups.
 * INSTANCE is a shared, prebuilt copy, and zero and one are d values created over this field.
 */
package galois;

import j2.d;

public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField();

    public final int[] expTable;
    public final d zero;
    public final d one;
    public final int[] logTable;

    public GaloisField() {
        expTable = new int[929];
        logTable = new int[929];
        int x = 1;

        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = (x * 3) % 929;
        }

        // The loop stops at 928 because 3^928 is 1 again modulo 929; going one step further would
        // overwrite logTable[1] with 928 instead of 0. logTable[0] stays 0 and is never a valid
        // logarithm.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new d(this, new int[]{0});
        one = new d(this, new int[]{1});
    }

    public final d monomial(final int degree, final int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        final int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new d(this, coefficients);
    }

    public final int inverse(final int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Since 3^928 is 1, 3^(928 - log a) cancels a. For example, inverse(3) reads
        // expTable[927].
        return expTable[929 - logTable[a] - 1];
    }

    public final int multiply(final int a, final int b) {
        // Exponents add modulo 928. For example, multiply(3, 9) gives expTable[1 + 2] = 27.
        return (a == 0) || (b == 0) ? 0 : expTable[(logTable[a] + logTable[b]) % 928];
    }
}
