/*
 * Keeps the form's age text in one observable field: an empty or all-digit value is shown as
 * given, and any other text is read as a date of birth and turned into whole years. Callers pass
 * the value to setDateOfBirth and bind to age.
 */
package je;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import java.util.Calendar;

import utils.DateUtils;

/** The age the member form shows: a stored age, or the whole years since a yyyy-MM-dd date of birth. */
public class UserAgeObservable {

    public final ObservableField<String> age = new ObservableField<>("");

    public void setDateOfBirth(String dateOfBirth) {
        // Null, empty and all-digit input pass straight through, so "34" stays "34".
        if (TextUtils.isEmpty(dateOfBirth) || TextUtils.isDigitsOnly(dateOfBirth)) {
            age.set(dateOfBirth);
            return;
        }
        Calendar birth = DateUtils.getInstance().parse(dateOfBirth);
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday is still ahead: born in
        // August 24 years back, on a day in March this gives 23.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        // A birth date in the future gives a negative count, shown as 0.
        age.set(String.valueOf(Math.max(years, 0)));
    }
}
