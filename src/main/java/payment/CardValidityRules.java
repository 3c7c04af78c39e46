package payment;

import java.util.Calendar;

/**
 * What makes a card's expiry acceptable: not before the current month, and at most
 * maxYearsAhead years after it.
 */
public class CardValidityRules {

    private final int currentMonth;
    private final int currentYear;
    private final int maxYearsAhead;

    /** currentMonth is 1 to 12; currentYear has four digits. */
    public CardValidityRules(int currentMonth, int currentYear, int maxYearsAhead) {
        this.currentMonth = currentMonth;
        this.currentYear = currentYear;
        this.maxYearsAhead = maxYearsAhead;
    }

    /** Today's month, with cards valid up to 20 years ahead. */
    public static CardValidityRules fromToday() {
        Calendar now = Calendar.getInstance();
        return new CardValidityRules(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR), 20);
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public int getMaxYearsAhead() {
        return maxYearsAhead;
    }
}
