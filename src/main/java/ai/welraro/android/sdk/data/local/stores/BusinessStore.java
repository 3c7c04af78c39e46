/*
 * Reads and writes the business table, turning the server's JSON for a business into a row and
 * rows into Business objects. Saving replaces any row with the same id, since id is the table's
 * primary key. Lookups return the first match or null, and the full list comes back in the
 * server's order.
 */
package ai.welraro.android.sdk.data.local.stores;

import ai.welraro.android.sdk.WelraroLib;
import ai.welraro.android.sdk.data.local.database.DatabaseManager;
import ai.welraro.android.sdk.data.local.models.Business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The businesses (chat channels) the user can talk to. */
public class BusinessStore {
    private static BusinessStore instance;

    public static synchronized BusinessStore getInstance() {
        if (instance == null) {
            instance = new BusinessStore();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        DatabaseManager.initialize(WelraroLib.getAppContext());
        return DatabaseManager.getInstance().getWritableDatabase();
    }

    /**
     * Builds a Business from the first matching row; no match gives null.
     */
    private Business first(String selection, String arg) {
        try (Cursor cursor = db().query("business", null, selection, new String[]{arg}, null, null, null)) {
            return cursor.moveToFirst() ? new Business(cursor) : null;
        }
    }

    public Business getBusiness(int businessId) {
        return first("id = ?", String.valueOf(businessId));
    }

    public Business getBusiness(String businessSlug) {
        return first("via_name = ?", businessSlug);
    }

    public List<Business> getAll() {
        List<Business> list = new ArrayList<>();
        // sort_order holds the server's "order" value, so the list keeps the order the server
        // gave.
        try (Cursor cursor = db().query("business", null, null, null, null, null, "sort_order")) {
            while (cursor.moveToNext()) {
                list.add(new Business(cursor));
            }
        }
        return list;
    }

    /**
     * A missing key and a JSON null both give null.
     */
    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(JsonObject json, String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) return 0;
        // A boolean becomes 1 or 0, and any other value is read as an int: true gives 1, 7 gives
        // 7, and a missing or null key gives 0.
        return e.getAsJsonPrimitive().isBoolean() ? (e.getAsBoolean() ? 1 : 0) : e.getAsInt();
    }

    /** Stores one business as the server describes it. */
    public void save(JsonObject json) {
        ContentValues values = new ContentValues();
        values.put("id", number(json, "id"));
        values.put("name", text(json, "name"));
        values.put("via_name", text(json, "via_name"));
        values.put("preview_text", text(json, "preview_text"));
        // A missing key counts as active, but a key that is present with a null value gives 0.
        values.put("active", json.has("active") ? number(json, "active") : 1);
        values.put("created_at", text(json, "created_at"));
        values.put("modified_at", text(json, "modified_at"));
        // These server keys differ from their column names: "sponsored" and, below, "order".
        values.put("is_sponsored_business", number(json, "sponsored"));
        values.put("sort_order", number(json, "order"));
        values.put("hide_branding", number(json, "hide_branding"));
        values.put("branding_url", text(json, "branding_url"));
        values.put("image_url", text(json, "image_url"));
        values.put("task_box_header", text(json, "task_box_header"));
        // The whole config object is kept as JSON text, or "{}" when the key is absent.
        values.put("config", json.has("config") ? json.get("config").toString() : "{}");
        db().insertWithOnConflict("business", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
