/*
 * Reads and writes chat messages in the chat table, keyed by SQLite rowid because the table has no
 * primary key. Each access first makes sure the database helper exists, then opens it writable.
 * Inserting puts the new rowid on the model, and updating finds the row by that rowid. A model
 * must therefore be inserted, or matched with rowIdOf, before it is updated.
 */
package ai.welraro.android.sdk.data.local.db;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.database.DatabaseManager;
import ai.welraro.android.sdk.data.local.models.ChatModel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** The stored chat messages. */
public class ChatStore {
    private static ChatStore instance;

    public static synchronized ChatStore getInstance() {
        if (instance == null) {
            instance = new ChatStore();
        }
        return instance;
    }

    /**
     * initialize rebuilds the helper only for a new application context, so calling it on each
     * access lets this store work even if nothing opened the database first.
     */
    private SQLiteDatabase db() {
        DatabaseManager.initialize(WelraroLib.getAppContext());
        return DatabaseManager.getInstance().getWritableDatabase();
    }

    /** The next sort id of a business's chat: one past the highest stored. */
    public int getSortIdForBusiness(int businessId) {
        try (Cursor cursor = db().rawQuery("SELECT MAX(sort_id) FROM chat WHERE business_id = ?",
                new String[]{String.valueOf(businessId)})) {
            // MAX over no rows gives NULL, so an empty chat starts at 1; with sort ids 3 and 7
            // stored, the next is 8.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) + 1 : 1;
        }
    }

    public int getUnreadMessageCount() {
        // Counts unread messages across every business, not just one chat.
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM chat WHERE has_read = 0", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Booleans are stored as 1 or 0, and a missing status or type as 0.
     */
    private static ContentValues values(ChatModel model) {
        ContentValues v = new ContentValues();
        v.put("id", model.getId());
        v.put("body", model.getBody());
        v.put("active", model.isActive() ? 1 : 0);
        v.put("created_at", model.getCreatedAt());
        v.put("business_id", model.getBusinessId());
        v.put("business_via_name", model.getBusinessViaName());
        v.put("direction", model.fromUser() ? 1 : 0);
        v.put("business_name", model.getBusinessName());
        v.put("modified_at", model.getModifiedAt());
        v.put("sort_id", model.getSortId());
        v.put("gogo_message_type", model.getGogoMessageType());
        v.put("message_status", model.getMessageStatus() == null ? 0 : model.getMessageStatus().getStatus());
        v.put("show_notification", model.isShowNotification() ? 1 : 0);
        v.put("has_read", model.hasRead() ? 1 : 0);
        v.put("is_hsl", model.isHsl() ? 1 : 0);
        v.put("agent_name", model.getAgentName());
        v.put("type", model.getType() == null ? 0 : model.getType().getType());
        v.put("form_id", model.getFormId());
        return v;
    }

    /** The row of the message with the server's id in a business's chat; -1 when none is stored. */
    public long rowIdOf(long id, int businessId) {
        try (Cursor cursor = db().rawQuery("SELECT rowid FROM chat WHERE id = ? AND business_id = ?",
                new String[]{String.valueOf(id), String.valueOf(businessId)})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /** Inserts the message and keeps its row id on the model. */
    public long insert(ChatModel model) {
        // insert returns -1 when the row could not be written, and that value is put on the model
        // as well.
        long rowId = db().insert("chat", null, values(model));
        model.setRowId(rowId);
        return rowId;
    }

    public void update(ChatModel model) {
        // Matches by rowid only, so the model's row id must come from insert, rowIdOf or getChats.
        db().update("chat", values(model), "rowid = ?", new String[]{String.valueOf(model.getRowId())});
    }

    public List<ChatModel> getChats(int businessId) {
        List<ChatModel> chats = new ArrayList<>();
        // rowid is selected by name because SELECT * does not return it, and ChatModel reads it
        // from the cursor.
        try (Cursor cursor = db().rawQuery("SELECT rowid, * FROM chat WHERE business_id = ? ORDER BY sort_id",
                new String[]{String.valueOf(businessId)})) {
            while (cursor.moveToNext()) {
                chats.add(new ChatModel(cursor));
            }
        }
        return chats;
    }
}
