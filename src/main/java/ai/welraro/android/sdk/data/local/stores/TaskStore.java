/*
 * Keeps each business's tasks in the task table. save turns the server's JSON for one task into a
 * row, and getTasks reads a business's rows back in priority order. Each access initializes the
 * database helper first.
 */
package ai.welraro.android.sdk.data.local.stores;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.database.DatabaseManager;
import ai.welraro.android.sdk.data.local.models.TaskModel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The tasks each business offers. */
public class TaskStore {
    private static TaskStore instance;

    public static synchronized TaskStore getInstance() {
        if (instance == null) {
            instance = new TaskStore();
        }
        return instance;
    }

    public List<TaskModel> getTasks(int businessId) {
        DatabaseManager.initialize(WelraroLib.getAppContext());
        List<TaskModel> tasks = new ArrayList<>();
        try (Cursor cursor = DatabaseManager.getInstance().getReadableDatabase().query("task", null,
                "business_id = ?", new String[]{String.valueOf(businessId)}, null, null, "tasklist_priority")) {
            while (cursor.moveToNext()) {
                tasks.add(new TaskModel(cursor));
            }
        }
        return tasks;
    }

    /** Stores one task as the server describes it (TaskModel's keys), replacing the one of its id. */
    public void save(JsonObject json) {
        ContentValues values = new ContentValues();
        // Each pair is a JSON key and its column; they match except android_icon_url, which fills
        // icon_url.
        String[][] columns = {{"id", "id"}, {"business_id", "business_id"}, {"business_name", "business_name"},
                {"business_via_name", "business_via_name"}, {"form_id", "form_id"}, {"tasklist_priority", "tasklist_priority"},
                {"relevance", "relevance"}, {"created_at", "created_at"}, {"modified_at", "modified_at"},
                {"android_icon_url", "icon_url"}, {"short_hand", "short_hand"}, {"message", "message"}, {"question", "question"},
                {"active", "active"}, {"location_required", "location_required"},
                {"is_taskbox_supported", "is_taskbox_supported"}, {"is_tasklist_supported", "is_tasklist_supported"}};
        for (String[] column : columns) {
            JsonElement value = json.get(column[0]);
            // A missing or null key leaves its column out of the row.
            if (value == null || value.isJsonNull()) {
                continue;
            }
            // Booleans become 1 or 0. Every other value is read as a primitive and stored as text,
            // which SQLite turns back into a number for INTEGER columns: 5 is stored as "5" and
            // kept as 5.
            if (value.getAsJsonPrimitive().isBoolean()) {
                values.put(column[1], value.getAsBoolean() ? 1 : 0);
            } else {
                values.put(column[1], value.getAsString());
            }
        }
        DatabaseManager.initialize(WelraroLib.getAppContext());
        // Replace deletes the old row with the same id and inserts this one, so a column left out
        // above ends up NULL rather than keeping its old value.
        DatabaseManager.getInstance().getWritableDatabase().insertWithOnConflict("task", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
