/*
 * Room entity mapped to the notifications table, with one column per field and no conversion or
 * validation in its getters or setters. Rows for several users share the table and are told apart
 * only by the userId text.
 */
package notifications;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One received push, kept per user in the local notifications table.
 */
@Entity(tableName = "notifications")
public class NotificationEntity {
    /**
     * With autoGenerate on, Room treats an id of 0 as unset on insert and lets SQLite assign the
     * next rowid. Set a real id only to update or delete a stored row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String identifier;
    private String title;
    private String message;
    /**
     * Kept as text exactly as set, so nothing here parses or normalizes it.
     */
    private String date;
    private String imgUrl;
    private String actionLink;
    /**
     * The only field that links a row to a user. Any per-user query must filter on it.
     */
    private String userId;
    /**
     * A single text column whose contents this class never reads or checks.
     */
    private String consultationData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getActionLink() {
        return actionLink;
    }

    public void setActionLink(String actionLink) {
        this.actionLink = actionLink;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getConsultationData() {
        return consultationData;
    }

    public void setConsultationData(String consultationData) {
        this.consultationData = consultationData;
    }
}
