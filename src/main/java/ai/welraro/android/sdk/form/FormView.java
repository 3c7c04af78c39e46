/*
 * Contract the form screen implements for FormPresenter. The screen sets up the layout and header,
 * then adds one row per field at the row position the presenter computes (field index plus two).
 * It also toggles send and shows the multi-select dialogs with the checks the presenter prepared.
 */
package ai.welraro.android.sdk.form;

import ai.welraro.android.sdk.data.local.models.FormField;

/** A form on screen, as its presenter fills it: a header, one row per field, a send button. */
public interface FormView {
    void clearPreviousFields();

    void inflateView(int layoutId);

    void setTitle(String title);

    void setSubtitle(String message);

    void setSubtitleVisibility(boolean isVisible);

    void setSendActive(boolean isActive);

    void addContactPicker(int position, FormField field);

    void addDOBField(int position, FormField field);

    /**
     * startDatePosition is the row of the preceding start-date field, or -1 when there is none.
     */
    void addEndDateField(int position, FormField field, int startDatePosition);

    /**
     * The presenter passes the row position here, as for the other add methods.
     */
    void addDateField(int fieldIndex, FormField field);

    void addSavedAddress(int position, FormField field);

    /**
     * searchMultiple is true for the editable search type.
     */
    void addSearchField(int position, FormField field, boolean searchMultiple);

    void addPickerField(int position, FormField field);

    void addTimeField(int position, FormField field);

    void addTextField(int position, FormField field);

    void addMultiSelectPickerField(int position, FormField field);

    void addMultiSelectDayPickerField(int position, FormField field);

    /**
     * selected has one entry per field option, in option order.
     */
    void showMultiSelectPickerDialog(int position, FormField field, boolean[] selected);

    void showMultiSelectDayPickerDialog(int position, FormField field, boolean[] selected, DayOptions dayOptions);
}
