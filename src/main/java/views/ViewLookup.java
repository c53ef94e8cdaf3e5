/*
 * A static card number check; the class has no state and cannot be instantiated.
 */
package views;

/**
 * The card number check of the card forms.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    /**
     * Whether the digits form a card number: 13 to 19 digits that pass the Luhn check.
     */
    public static Boolean wrap(String digits) {
        if (digits.length() < 13 || digits.length() > 19) {
            return false;
        }
        int sum = 0;
        // The index i counts from the rightmost digit, so every second digit from the right is
        // doubled, and a doubled 7 gives 14, then 5. For sixteen digits 4111111111111111 the sum
        // is 30, so the result is true; ending in 2 instead gives 31, so false.
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
