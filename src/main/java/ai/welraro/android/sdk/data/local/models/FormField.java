/*
 * Wraps one FormFieldModel together with the user's answer: a text value and a lazily created
 * calendar for date and time fields. Options come from the model as a list, or as a
 * comma-separated shorthand string, each turned into an array or null. getValue can autofill a
 * picker from its first option, and all date getters and setters go through getDate, which creates
 * the calendar on first use.
 */
package ai.welraro.android.sdk.data.local.models;

import ai.welraro.android.sdk.common.StringUtils2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@Keep
public class FormField implements Parcelable {

    //region variables
    private FormFieldModel formField;
    private String value;
    private GregorianCalendar date;
    //endregion

    public FormField(FormFieldModel formField) {
        this.formField = formField;
    }

    /**
     * Reads the model, the serialized calendar (possibly null) and then the value, matching the
     * order in writeToParcel.
     */
    protected FormField(Parcel in) {
        formField = in.readParcelable(FormFieldModel.class.getClassLoader());
        date = (GregorianCalendar) in.readSerializable();
        value = in.readString();
    }

    public static final Creator<FormField> CREATOR = new Creator<FormField>() {
        @Override
        public FormField createFromParcel(Parcel in) {
            return new FormField(in);
        }

        @Override
        public FormField[] newArray(int size) {
            return new FormField[size];
        }
    };

    /**
     * Returns the model's options as a String array, or null when the list is null or empty.
     */
    public String[] getOptions() {
        List<String> list = formField.getOptions();
        if (list != null && !list.isEmpty()) {
            Object[] arr = list.toArray();
            return Arrays.copyOf(arr, arr.length, String[].class);
        }
        return null;
    }

    /**
     * Splits the shorthand on commas and trims each part, so "a, b ,c" gives a, b and c; a null or
     * empty string gives null.
     */
    public String[] getOptionsShorthand() {
        String optionsShorthand = formField.getOptionsShorthand();
        if (StringUtils2.notNullNonEmpty(optionsShorthand)) {
            String[] options = optionsShorthand.split(",");
            for (int i = 0; i < options.length; i++) {
                options[i] = options[i].trim();
            }
            return options;
        }
        return null;
    }

    public FormFieldModel getModel() {
        return formField;
    }

    /**
     * With no stored value, a field whose type is exactly picker and whose autofill is exactly
     * first_option takes the first option and keeps it as its value. Otherwise it returns null,
     * and a value that is blank after trimming also returns null.
     */
    public String getValue() {

        if (value == null) {
            String autofill = formField.getAutoFill();
            if (formField.getType().matches("picker") &&
                    autofill != null && autofill.matches("first_option")) {
                String[] options = getOptions();
                if (options != null && !TextUtils.isEmpty(options[0])) {
                    value = options[0];
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        if (value.trim().equals("")) {
            return null;
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //region public methods
    public boolean isShorthandsAvailable() {
        String[] shortHands = getOptionsShorthand();
        String[] options = getOptions();
        // Shorthands count only when both arrays exist and have the same length, so shorthand i
        // lines up with option i.
        return shortHands != null && options != null && shortHands.length == options.length;
    }

    public void setValue(String value) {
        // Blank or all-space input is stored as null, so getValue treats it the same as no answer.
        this.value = value != null && value.trim().equals("") ? null : value;
    }

    public void setAutoFill(String autofill) {
        this.formField.setAutoFill(autofill);
    }

    public int getDateOfMonth() {
        return getDate().get(GregorianCalendar.DAY_OF_MONTH);
    }

    public void setYear(int year) {
        getDate().set(GregorianCalendar.YEAR, year);
    }

    public int getYear() {
        return getDate().get(GregorianCalendar.YEAR);
    }

    /**
     * Month is zero-based, as in GregorianCalendar, so 0 is January. The calendar is lenient, so
     * month 1 with day 30 resolves into March.
     */
    public void setDate(int year, int month, int dateOfMonth) {
        setYear(year);
        setMonth(month);
        setDateOfMonth(dateOfMonth);
    }

    public int getMonth() {
        return getDate().get(GregorianCalendar.MONTH);
    }

    public void setMonth(int month) {
        getDate().set(GregorianCalendar.MONTH, month);
    }

    public void setDateOfMonth(int dateOfMonth) {
        getDate().set(GregorianCalendar.DAY_OF_MONTH, dateOfMonth);
    }

    public int getHour() {
        return getDate().get(GregorianCalendar.HOUR_OF_DAY);
    }

    public void setHour(int hourOfDay) {
        getDate().set(GregorianCalendar.HOUR_OF_DAY, hourOfDay);
    }

    public int getMinutes() {
        return getDate().get(GregorianCalendar.MINUTE);
    }

    public void setMinute(int minute) {
        getDate().set(GregorianCalendar.MINUTE, minute);
    }

    public void setTime(int hourOfDay, int minute) {
        setHour(hourOfDay);
        setMinute(minute);
    }

    /**
     * Formats in English as the full month name, day and four-digit year. getDate creates the
     * calendar when it is missing, so this uses the current date if none was set.
     */
    public String getDateText() {
        if (getDate() == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
        return sdf.format(getDate().getTime());
    }

    public String getTimeText() {
        if (getDate() == null) {
            return null;
        }
        // Twelve-hour English time, so hour 15 and minute 7 format as 3:07 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        return sdf.format(getDate().getTime());
    }

    //endregion

    public GregorianCalendar getDate() {
        // Created on first access with the current date and time, so every getter and setter
        // shares one calendar instance.
        if (date == null) {
            date = new GregorianCalendar();
        }
        return date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(formField, flags);
        dest.writeSerializable(date);
        dest.writeString(value);
    }
}
