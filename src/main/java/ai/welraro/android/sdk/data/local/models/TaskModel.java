/*
 * Holds one task entry, with its business, its form id, its support flags and its ranking values.
 * An instance is filled either by Gson from JSON keys or from the current row of a database
 * Cursor. Unlike the form models it is not Parcelable. The getters only return the stored values.
 */
package ai.welraro.android.sdk.data.local.models;

import android.database.Cursor;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TaskModel {

    private int id;

    @SerializedName("form_id")
    private int formId;

    @SerializedName("business_id")
    private int businessId;

    @SerializedName("business_name")
    private String businessName;

    @SerializedName("business_via_name")
    private String businessViaName;

    @SerializedName("short_hand")
    private String shortHand;

    @SerializedName("location_required")
    private boolean locationRequired;

    @SerializedName("is_taskbox_supported")
    private boolean isTaskboxSupported;

    @SerializedName("is_tasklist_supported")
    private boolean isTasklistSupported;

    @SerializedName("tasklist_priority")
    private int taskListPriority;

    private boolean active;

    private String message;

    private String question;

    @SerializedName("android_icon_url")
    private String iconUrl;

    private int relevance;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("modified_at")
    private String modifiedAt;

    /**
     * Reads the row the cursor is currently on, so the caller must have moved the cursor to a
     * valid row first. Each column is found by name, so the column order in the query does not
     * matter, but the names must match the ones below.
     */
    public TaskModel(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndex("id"));
        businessId = cursor.getInt(cursor.getColumnIndex("business_id"));
        businessName = cursor.getString(cursor.getColumnIndex("business_name"));
        businessViaName = cursor.getString(cursor.getColumnIndex("business_via_name"));
        formId = cursor.getInt(cursor.getColumnIndex("form_id"));
        taskListPriority = cursor.getInt(cursor.getColumnIndex("tasklist_priority"));
        relevance = cursor.getInt(cursor.getColumnIndex("relevance"));
        createdAt = cursor.getString(cursor.getColumnIndex("created_at"));
        modifiedAt = cursor.getString(cursor.getColumnIndex("modified_at"));
        // The column name is "icon_url", while the JSON key for this field is "android_icon_url".
        iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
        shortHand = cursor.getString(cursor.getColumnIndex("short_hand"));
        message = cursor.getString(cursor.getColumnIndex("message"));
        question = cursor.getString(cursor.getColumnIndex("question"));
        // Flags are stored as integers, and only exactly 1 counts as true. A stored 2 or -1 reads
        // as false.
        active = cursor.getInt(cursor.getColumnIndex("active")) == 1;
        locationRequired = cursor.getInt(cursor.getColumnIndex("location_required")) == 1;
        isTaskboxSupported = cursor.getInt(cursor.getColumnIndex("is_taskbox_supported")) == 1;
        isTasklistSupported = cursor.getInt(cursor.getColumnIndex("is_tasklist_supported")) == 1;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessViaName() {
        return businessViaName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getFormId() {
        return formId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getQuestion() {
        return question;
    }

    public int getRelevance() {
        return relevance;
    }

    public String getShortHand() {
        return shortHand;
    }

    public int getTaskListPriority() {
        return taskListPriority;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLocationRequired() {
        return locationRequired;
    }

    public boolean isTaskboxSupported() {
        return isTaskboxSupported;
    }

    public boolean isTasklistSupported() {
        return isTasklistSupported;
    }
}
