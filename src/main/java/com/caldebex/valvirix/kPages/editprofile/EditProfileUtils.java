package com.caldebex.valvirix.kPages.editprofile;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import models.UserProfile;

/**
 * The edit-profile form's helpers: the date of birth in the server's form (yyyy-MM-dd) and the
 * shown one (dd MMM yyyy), the fields' live checks, and which fields differ from the profile.
 */
final class EditProfileUtils {

    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static final String SHOWN_DATE = "dd MMM yyyy";

    private EditProfileUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static Date parse(String pattern, String text) {
        try {
            return text == null || text.isEmpty() ? null : format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The picker, opened at the profile's date of birth when it has one. */
    static MaterialDatePicker<Long> buildDatePicker(String dateOfBirth) {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        Date date = parse(SERVER_DATE, dateOfBirth);
        if (date != null) {
            builder.setSelection(date.getTime());
        }
        return builder.build();
    }

    static String toDobString(Long selection) {
        return format(SERVER_DATE).format(new Date(selection));
    }

    static String formatDate(long millis) {
        return format(SHOWN_DATE).format(new Date(millis));
    }

    static String formatDob(String dateOfBirth) {
        Date date = parse(SERVER_DATE, dateOfBirth);
        return date == null ? dateOfBirth : formatDate(date.getTime());
    }

    private interface Check {
        boolean failed(String text);
    }

    /** Shows the error, in the colour, while the field's text fails the check, and clears it once it passes. */
    private static void watch(TextInputLayout layout, String error, int color, Check check, Runnable onChange) {
        EditText field = layout.getEditText();
        if (field == null) {
            return;
        }
        layout.setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(layout.getContext(), color)));
        field.addTextChangedListener(new SimpleWatcher(() -> {
            layout.setError(check.failed(field.getText().toString().trim()) ? error : null);
            if (onChange != null) {
                onChange.run();
            }
        }));
    }

    /** A name field: at least minLength characters. */
    static void setFieldError(TextInputLayout layout, int minLength, String error, int color) {
        watch(layout, error, color, text -> text.length() < minLength, null);
    }

    /** The gender list: the prompt (the item at promptIndex, which names "gender") is no choice. */
    static void setDropdownError(TextInputLayout layout, int promptIndex, String error, int color) {
        watch(layout, error, color, text -> text.isEmpty() || text.toLowerCase(Locale.ENGLISH).contains("gender"), null);
    }

    /** The date of birth (as shown): at least minAge years ago. */
    static void setAgeError(TextInputLayout layout, int minAge, String error, int color) {
        watch(layout, error, color, text -> {
            Date date = parse(SHOWN_DATE, text);
            if (date == null) {
                return true;
            }
            Calendar adult = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            adult.add(Calendar.YEAR, -minAge);
            return date.after(adult.getTime());
        }, null);
    }

    /**
     * The e-mail: a well-formed address of at least minLength characters. A changed address is not
     * verified: the verified label hides and the verify link shows while the address is valid.
     */
    static void setEmailError(TextInputLayout layout, int minLength, String error, int color, TextView verifyLink,
                              TextView verifiedLabel) {
        EditText field = layout.getEditText();
        watch(layout, error, color, text -> text.length() < minLength || !Patterns.EMAIL_ADDRESS.matcher(text).matches(), () -> {
            if (field.isEnabled()) {
                verifiedLabel.setVisibility(View.GONE);
                verifyLink.setVisibility(layout.getError() == null ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** Tells the callback, with the field's index, after each change whether no field shows an error. */
    static void watchFields(List<TextInputLayout> layouts, Function2<Integer, Boolean, ?> callback) {
        for (int i = 0; i < layouts.size(); i++) {
            EditText field = layouts.get(i).getEditText();
            int index = i;
            if (field != null) {
                field.addTextChangedListener(new SimpleWatcher(() -> {
                    boolean valid = true;
                    for (TextInputLayout layout : layouts) {
                        valid &= layout.getError() == null;
                    }
                    callback.invoke(index, valid);
                }));
            }
        }
    }

    /** The server's names of the fields that differ from the profile, in the form's order. */
    static List<String> changedFields(EditProfileViewModel.ProfileForm form, UserProfile profile) {
        List<String> changed = new ArrayList<>();
        if (!form.getFirstName().trim().equals(orEmpty(profile.getFirstName()))) {
            changed.add("firstname");
        }
        if (!form.getLastName().trim().equals(orEmpty(profile.getLastName()))) {
            changed.add("lastname");
        }
        String gender = orEmpty(profile.getGender());
        if (gender.isEmpty() ? !form.getGender().toLowerCase(Locale.ENGLISH).contains("gender") : !gender.equalsIgnoreCase(form.getGender())) {
            changed.add("gender");
        }
        if (!form.getDateOfBirth().equals(orEmpty(profile.getDateOfBirth()))) {
            changed.add("date_of_birth");
        }
        if (!form.getEmail().trim().equalsIgnoreCase(orEmpty(profile.getEmail()))) {
            changed.add("email");
        }
        return changed;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static final class SimpleWatcher implements TextWatcher {
        private final Runnable onChange;

        SimpleWatcher(Runnable onChange) {
            this.onChange = onChange;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onChange.run();
        }
    }
}
