package payment;

/** Checks the card details typed into the new-card sheet before they go to the payment gateway. */
public final class CardValidator {

    private CardValidator() {
    }

    /** 12 to 19 digits (spaces between groups allowed) that pass the Luhn check. */
    public static boolean isValidCardNumber(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        if (digits.length() < 12 || digits.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * "MM/YY", a month from 01 to 12, not before the rules' current month and at most their
     * years ahead. Without rules, today's month and 20 years apply.
     */
    public static boolean isValidExpiry(String expiry, CardValidityRules rules) {
        if (expiry == null || !expiry.matches("\\d{2}/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        if (month < 1 || month > 12) {
            return false;
        }
        CardValidityRules applied = rules == null ? CardValidityRules.fromToday() : rules;
        int year = applied.getCurrentYear() / 100 * 100 + Integer.parseInt(expiry.substring(3));
        if (year < applied.getCurrentYear() - 50) {
            year += 100;
        }
        int months = year * 12 + month;
        int now = applied.getCurrentYear() * 12 + applied.getCurrentMonth();
        return months >= now && months <= now + applied.getMaxYearsAhead() * 12;
    }

    /** Three or four digits. */
    public static boolean isValidCvv(String cvv) {
        return cvv != null && cvv.matches("\\d{3,4}");
    }

    /** A name of letters, spaces, dots and apostrophes, with at least one letter. */
    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("[\\p{L} .']*\\p{L}[\\p{L} .']*");
    }
}
