/*
 * attachView must come before start, which builds one row per field. Each user edit comes back
 * through setFieldValue, setDate, setTime, setSelectedOptions or setSelectedDays. Each of these
 * stores the value on the FormField and recomputes the send button. Multi-select pickers
 * round-trip through the view: the tapped handler turns the stored text into checked boxes, and
 * the dialog result turns them back into text. shouldReportSend lets callers send the Form_Sent
 * event only once.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.AnalyticsManager;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.FormField;
import ai.welraro.android.sdk.data.local.models.FormFieldModel;
import ai.welraro.android.sdk.data.local.store.LocalDataStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Fills a FormView from a Form and keeps the fields' values. Positions are the rows' places in the
 * view, after its title and subtitle (field index + 2). Send is active while every field holds a
 * valid value: text fields are checked by their keyboard type.
 */
public class FormPresenter extends FormPresenterBase {
    /** Rows before the first field: the title and the subtitle. */
    static final int HEADER_ROWS = 2;
    /**
     * Email: a local part, @, then a domain containing a dot and ending in at least two letters; a
     * domain without a dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    /**
     * Phone: an optional leading + then 10 to 13 digits, checked after spaces are removed. A
     * 12-digit number written with + and spaces passes; 9 digits fail.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{10,13}");
    /**
     * Number: digits with an optional fractional part. "12.5" passes; ".5", "12." and "-3" fail.
     */
    private static final Pattern NUMBER = Pattern.compile("[0-9]+(\\.[0-9]+)?");
    /**
     * Name: letters of any script plus space, dot, apostrophe and hyphen; any digit fails.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L} .'-]+");

    private final Form form;
    /**
     * Set by reportSend and read by shouldReportSend.
     */
    private boolean sendReported;

    public FormPresenter(Form form) {
        this.form = form;
    }

    public Form getForm() {
        return form;
    }

    private FormField field(int position) {
        // Converts a row to a field index, so row 2 is the first field. Rows 0 and 1 (title,
        // subtitle) and rows past the last field throw.
        int index = position - HEADER_ROWS;
        List<FormField> fields = form.getFields();
        if (index < 0 || index >= fields.size()) {
            throw new IllegalStateException("No form field at row " + position);
        }
        return fields.get(index);
    }

    public void start() {
        // The view is used without a null check here, so it must already be attached.
        view.inflateView(R.layout.welraro_form_layout);
        view.clearPreviousFields();
        view.setTitle(form.getModel().getTitle());
        String subtitle = form.getModel().getSubtitle();
        view.setSubtitle(subtitle);
        // The subtitle row is hidden when the subtitle is null, empty or only whitespace.
        view.setSubtitleVisibility(subtitle != null && !subtitle.trim().isEmpty());
        List<FormField> fields = form.getFields();
        // Row of the latest start-date field seen so far. An end date gets -1 if no start date
        // comes before it in field order.
        int startDatePosition = -1;
        for (int i = 0; i < fields.size(); i++) {
            FormField field = fields.get(i);
            int position = i + HEADER_ROWS;
            String type = field.getModel().getType();
            // A field without a type is treated as a text box, and so is any type not listed
            // below.
            if (type == null) type = FormFieldModel.TYPE_TEXTBOX;
            switch (type) {
                case FormFieldModel.TYPE_SEARCH:
                    view.addSearchField(position, field, false);
                    break;
                case FormFieldModel.TYPE_SEARCH_EDITABLE:
                    // Only the editable search variant passes true for searchMultiple.
                    view.addSearchField(position, field, true);
                    break;
                case FormFieldModel.TYPE_PICKER:
                    view.addPickerField(position, field);
                    break;
                case FormFieldModel.TYPE_SELECT_PICKER:
                    view.addMultiSelectPickerField(position, field);
                    break;
                case FormFieldModel.TYPE_MULTIDAY_PICKER:
                    view.addMultiSelectDayPickerField(position, field);
                    break;
                case FormFieldModel.TYPE_DATE:
                    view.addDateField(position, field);
                    break;
                case FormFieldModel.TYPE_START_DATE:
                    startDatePosition = position;
                    view.addDateField(position, field);
                    break;
                case FormFieldModel.TYPE_END_DATE:
                    view.addEndDateField(position, field, startDatePosition);
                    break;
                case FormFieldModel.TYPE_DOB:
                    view.addDOBField(position, field);
                    break;
                case FormFieldModel.TYPE_TIME:
                    view.addTimeField(position, field);
                    break;
                case FormFieldModel.TYPE_CONTACT_PICKER:
                    view.addContactPicker(position, field);
                    break;
                case FormFieldModel.TYPE_SAVED_ADDRESS:
                    view.addSavedAddress(position, field);
                    break;
                default:
                    view.addTextField(position, field);
                    break;
            }
        }
        // Sets the send button from the values the fields hold at start.
        updateSendState();
    }

    /** Whether a value suits the field: present, and for text fields of the keyboard's kind. */
    public static boolean isValid(FormField field, String value) {
        // Blank values fail for every field type.
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        FormFieldModel model = field.getModel();
        // Only text boxes, including fields with no type, that have a keyboard type get a format
        // check; every other non-blank value passes.
        if ((model.getType() != null && !FormFieldModel.TYPE_TEXTBOX.equals(model.getType())) || model.getKeyboardType() == null) {
            return true;
        }
        String v = value.trim();
        switch (model.getKeyboardType()) {
            case FormFieldModel.KEYBOARD_TYPE_EMAIL:
                return EMAIL.matcher(v).matches();
            case FormFieldModel.KEYBOARD_TYPE_PHONE:
                // Spaces are removed only for phone numbers.
                return PHONE.matcher(v.replace(" ", "")).matches();
            case FormFieldModel.KEYBOARD_TYPE_NUMBER:
                return NUMBER.matcher(v).matches();
            case FormFieldModel.KEYBOARD_TYPE_NAME:
                return NAME.matcher(v).matches();
            // Unknown keyboard types pass.
            default:
                return true;
        }
    }

    /**
     * True for a form with no fields, since no field can fail.
     */
    public boolean isFormValid() {
        for (FormField field : form.getFields()) {
            if (!isValid(field, field.getValue())) {
                return false;
            }
        }
        return true;
    }

    private void updateSendState() {
        // Skips while no view is attached, so values can be set before attachView.
        if (view != null) {
            view.setSendActive(isFormValid());
        }
    }

    public void setFieldValue(int position, String value) {
        field(position).setValue(value);
        updateSendState();
    }

    public String getFieldValue(int position) {
        return field(position).getValue();
    }

    /** Index (not row) of the first field of the given type; -1 when there is none. */
    public int getFieldPosition(String type) {
        List<FormField> fields = form.getFields();
        for (int i = 0; i < fields.size(); i++) {
            if (type.equals(fields.get(i).getModel().getType())) {
                return i;
            }
        }
        return -1;
    }

    /** The date chosen for a field, as the field shows it. */
    public String setDate(int position, int year, int month, int day) {
        FormField field = field(position);
        // The FormField formats its own date; that text becomes the value, is validated and is
        // returned for the view to show.
        field.setDate(year, month, day);
        field.setValue(field.getDateText());
        updateSendState();
        return field.getValue();
    }

    public String setTime(int position, int hourOfDay, int minute) {
        FormField field = field(position);
        // As in setDate, the field's own time text becomes the stored value.
        field.setTime(hourOfDay, minute);
        field.setValue(field.getTimeText());
        updateSendState();
        return field.getValue();
    }

    /**
     * For a search field, the other search field of the form (e.g. "to" for "from"), so the two
     * can't take the same value; null when the form has no other.
     */
    public FormField getLinkedField(int position, String cachedValue) {
        List<FormField> fields = form.getFields();
        FormField self = field(position);
        // Returns the first other field of either search kind, in field order.
        for (FormField f : fields) {
            String type = f.getModel().getType();
            if (f != self && (FormFieldModel.TYPE_SEARCH.equals(type) || FormFieldModel.TYPE_SEARCH_EDITABLE.equals(type))) {
                return f;
            }
        }
        return null;
    }

    public void onMultiSelectPickerTapped(int position) {
        FormField field = field(position);
        String[] options = field.getOptions();
        // Rebuilds the checks from the stored text: each comma-separated part, trimmed, checks
        // every option equal to it. A field with no options gets an empty array.
        boolean[] selected = new boolean[options == null ? 0 : options.length];
        String value = field.getValue();
        if (value != null && options != null) {
            for (String part : value.split(",")) {
                for (int i = 0; i < options.length; i++) {
                    if (options[i].equals(part.trim())) selected[i] = true;
                }
            }
        }
        view.showMultiSelectPickerDialog(position, field, selected);
    }

    public void setSelectedOptions(int position, boolean[] selected) {
        FormField field = field(position);
        String[] options = field.getOptions();
        StringBuilder value = new StringBuilder();
        // all is true at the start only if there is at least one option, and turns false at the
        // first unchecked one.
        boolean all = options != null && options.length > 0;
        for (int i = 0; options != null && i < options.length && i < selected.length; i++) {
            if (selected[i]) {
                if (value.length() > 0) value.append(", ");
                value.append(options[i]);
            } else {
                all = false;
            }
        }
        String allValue = field.getModel().getAllOptionsSelectedValue();
        // Example: for options A, B, C, checking A and C stores "A, C". Checking all three stores
        // the all-options value when the model has one, else "A, B, C". Checking none stores an
        // empty string, which isValid rejects.
        field.setValue(all && allValue != null ? allValue : value.toString());
        updateSendState();
    }

    public void onMultiSelectDayPickerTapped(int position, DayOptions dayOptions) {
        FormField field = field(position);
        // DayOptions turns the stored text back into checks; a null value leaves every day
        // unchecked.
        view.showMultiSelectDayPickerDialog(position, field, dayOptions.parse(field.getValue()), dayOptions);
    }

    public void setSelectedDays(int position, boolean[] selected, DayOptions dayOptions) {
        // describe gives null when no day is checked, which isValid rejects, so send turns
        // inactive.
        field(position).setValue(dayOptions.describe(selected));
        updateSendState();
    }

    public String getAutoFillValue(LocalDataStore store, String autoFillKey) {
        // Looks the key up in the given store; the presenter keeps no auto-fill state.
        return store.getValue(autoFillKey);
    }

    /** The send is reported once per form. */
    public boolean shouldReportSend() {
        return !sendReported;
    }

    public void reportSend(int businessId, String businessName, String businessViaName) {
        // Set before sending, so shouldReportSend returns false from here on; reportSend itself
        // does not check it.
        sendReported = true;
        Map<String, Object> properties = new HashMap<>();
        properties.put("Form_Name", form.getModel().getTitle());
        properties.put("Form_Id", form.getModel().getId());
        properties.put("Business_Id", businessId);
        properties.put("Business_Name", businessName);
        properties.put("Channel_Name", businessViaName);
        AnalyticsManager.sendEvent("Form_Sent", properties);
    }
}
