/*
 * Holds one form field's definition, filled either by Gson from JSON (using the SerializedName
 * keys) or from a Parcel. writeToParcel and the Parcel constructor must walk the fields in the
 * same order. getInputType turns the field's type and keyboard type into an Android InputType bit
 * mask, and only text boxes get one. The string constants are the type and keyboard values that
 * getInputType compares against, plus further type values, a picker option key and date and time
 * pattern strings.
 */
package ai.welraro.android.sdk.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
@Keep
public class FormFieldModel implements Parcelable {

    public static final String KEYBOARD_TYPE_NORMAL = "normal";
    public static final String KEYBOARD_TYPE_NUMBER = "number";
    public static final String KEYBOARD_TYPE_EMAIL = "email";
    public static final String KEYBOARD_TYPE_PHONE = "phone";
    public static final String KEYBOARD_TYPE_NAME = "name";
    public static final String KEYBOARD_TYPE_MULTILINE = "multiline";

    public static final String TYPE_TEXTBOX = "text";
    public static final String TYPE_SEARCH = "search";
    public static final String TYPE_SEARCH_EDITABLE = "searcheditable";
    public static final String TYPE_PICKER = "picker";
    public static final String TYPE_SELECT_PICKER = "multiselectpicker";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_TIME = "time";
    public static final String TYPE_DOB = "dob";
    public static final String TYPE_START_DATE = "startdate";
    public static final String TYPE_END_DATE = "enddate";
    public static final String TYPE_CONTACT_PICKER = "contactpicker";
    public static final String TYPE_SAVED_ADDRESS = "savedaddress";
    public static final String TYPE_MULTIDAY_PICKER = "multidaypicker";

    public static final String PICKER_FIRST_OPTION = "first_option";
    public static final String DATE_FORMAT = "MMMM d, yyyy";
    public static final String TIME_FORMAT = "h:mm a";


    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("modified_at")
    private String modifiedAt;

    @SerializedName("search_placeholder")
    private String searchPlaceholder;

    @SerializedName("keyboard_type")
    private String keyboardType;

    @SerializedName("options_short_hand")
    private String optionsShorthand;

    /**
     * The Java name differs from its JSON key: Gson fills this field from "group_mapping".
     */
    @SerializedName("group_mapping")
    private String allOptionsSelectedValue;

    @SerializedName("form_id")
    private int formId;

    @SerializedName("auto_fill_source")
    private String autoFillSource;

    @SerializedName("auto_fill")
    private String autoFill;

    @SerializedName("search_source")
    private String searchSource;

    private int id;

    private String hint;

    private String type;

    private int order;

    private String icon;

    private String key;

    private List<String> options;

    private boolean active;


    /**
     * The reads must follow exactly the order of writeToParcel. Moving or adding a read on only
     * one side shifts every later value into the wrong field.
     */
    protected FormFieldModel(Parcel in) {
        id = in.readInt();
        formId = in.readInt();
        keyboardType = in.readString();
        order = in.readInt();
        createdAt = in.readString();
        modifiedAt = in.readString();
        hint = in.readString();
        type = in.readString();
        icon = in.readString();
        autoFill = in.readString();
        autoFillSource = in.readString();
        searchSource = in.readString();
        searchPlaceholder = in.readString();
        // Reads the list written by writeStringList in writeToParcel.
        options = in.createStringArrayList();
        optionsShorthand = in.readString();
        allOptionsSelectedValue = in.readString();
        key = in.readString();
        // The flag travels as one byte, and any nonzero byte reads as true.
        active = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances. FormModel also passes it to createTypedArrayList to
     * restore its field list.
     */
    public static final Creator<FormFieldModel> CREATOR = new Creator<FormFieldModel>() {
        @Override
        public FormFieldModel createFromParcel(Parcel in) {
            return new FormFieldModel(in);
        }

        @Override
        public FormFieldModel[] newArray(int size) {
            return new FormFieldModel[size];
        }
    };

    public String getAllOptionsSelectedValue() {
        return allOptionsSelectedValue;
    }

    public String getAutoFill() {
        return autoFill;
    }

    public String getAutoFillSource() {
        return autoFillSource;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getFormId() {
        return formId;
    }

    public String getHint() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns -1 for any type other than "text". Otherwise it picks a mask from keyboardType. Both
     * type and keyboardType must be non-null, because equals and a switch on a null String throw
     * NullPointerException.
     */
    public int getInputType() {
        if (!type.equals(TYPE_TEXTBOX)) {
            return -1;
        }
        int inputTypeVal;

        // First maps the keyboard string to a small code from 0 to 5, with -1 for any unlisted
        // value.
        switch (keyboardType) {
            case KEYBOARD_TYPE_NUMBER:
                inputTypeVal = 3;
                break;
            case KEYBOARD_TYPE_NAME:
                inputTypeVal = 2;
                break;
            case KEYBOARD_TYPE_EMAIL:
                inputTypeVal = 1;
                break;
            case KEYBOARD_TYPE_PHONE:
                inputTypeVal = 4;
                break;
            case KEYBOARD_TYPE_NORMAL:
                inputTypeVal = 5;
                break;
            case KEYBOARD_TYPE_MULTILINE:
                inputTypeVal = 0;
                break;
            default:
                inputTypeVal = -1;
                break;
        }
        // Turns the code into an InputType mask. For example, "email" gives 1, which gives
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS. "normal" (5) and unknown values
        // (-1) both fall to the default: plain text with sentence capitalisation.
        switch (inputTypeVal) {
            case 0:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            case 1:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case 2:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME;
            case 3:
                return InputType.TYPE_CLASS_NUMBER;
            case 4:
                return InputType.TYPE_CLASS_PHONE;
            default:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        }
    }

    public String getKey() {
        return key;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getOptionsShorthand() {
        return optionsShorthand;
    }

    public int getOrder() {
        return order;
    }

    public String getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Package-private, so only code in this package can replace the auto-fill value after the
     * field is built.
     */
    void setAutoFill(String autoFill) {
        this.autoFill = autoFill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(formId);
        dest.writeString(keyboardType);
        dest.writeInt(order);
        dest.writeString(createdAt);
        dest.writeString(modifiedAt);
        dest.writeString(hint);
        dest.writeString(type);
        dest.writeString(icon);
        dest.writeString(autoFill);
        dest.writeString(autoFillSource);
        dest.writeString(searchSource);
        dest.writeString(searchPlaceholder);
        dest.writeStringList(options);
        dest.writeString(optionsShorthand);
        dest.writeString(allOptionsSelectedValue);
        dest.writeString(key);
        // Writes the flag as 1 or 0 to match the readByte check in the constructor.
        dest.writeByte((byte) (active ? 1 : 0));
    }
}
