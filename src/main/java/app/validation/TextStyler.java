/*
 * Validates CPF numbers by recomputing both check digits with checkDigit and comparing them with
 * the last two digits.
 */
package app.validation;

/**
 * Checks CPF numbers (11 digits) by their two check digits.
 */
public final class TextStyler {

    private TextStyler() {
    }

    public static boolean isValid(String cpf) {
        // Numbers of one repeated digit, such as "11111111111", pass the arithmetic, so they are
        // rejected here first.
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.chars().distinct().count() == 1) {
            return false;
        }
        return checkDigit(cpf, 9) == cpf.charAt(9) - '0' && checkDigit(cpf, 10) == cpf.charAt(10) - '0';
    }

    public static boolean isValidCpf(String cpf) {
        return isValid(cpf);
    }

    /** The check digit over the first length digits, weighted length+1 down to 2. */
    private static int checkDigit(String cpf, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += (cpf.charAt(i) - '0') * (length + 1 - i);
        }
        // For the first nine digits of "52998224725" the sum is 295, and 2950 % 11 is 2, matching
        // the tenth digit.
        int rest = sum * 10 % 11;
        return rest == 10 ? 0 : rest;
    }
}
