/*
 * Checks the shared GaloisField: multiplication modulo 929, an inverse for every nonzero element,
 * and how monomial treats a zero coefficient or a negative degree.
 */
package galois;

import static org.junit.Assert.*;

import org.junit.Test;

public class GaloisFieldTest {
    final GaloisField field = new GaloisFieldHolder().field;

    @Test public void arithmeticModulo929() {
        assertSame(GaloisField.INSTANCE, field);
        assertEquals(3 * 5, field.multiply(3, 5));
        // 500 times 2 is 1000, which wraps to 71 modulo 929.
        assertEquals(500 * 2 % 929, field.multiply(500, 2));
        assertEquals(0, field.multiply(0, 7));
        // 929 is prime, so every residue from 1 to 928 has an inverse, and each one is checked.
        for (int a = 1; a < 929; a++) {
            assertEquals(1, field.multiply(a, field.inverse(a)));
        }
        // A zero coefficient yields the field's shared zero polynomial whatever the degree.
        assertSame(field.zero, field.monomial(3, 0));
        assertNotNull(field.monomial(2, 5));
    }

    @Test(expected = ArithmeticException.class)
    public void zeroHasNoInverse() {
        field.inverse(0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeDegreeIsRefused() {
        field.monomial(-1, 1);
    }
}
