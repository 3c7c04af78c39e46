/*
 * Keeps one SQLiteOpenHelper for the application's database and defines its three tables. Stores
 * call initialize before getInstance on each access, and the helper is rebuilt only when a
 * different application context arrives. Creating the schema records its version in preferences.
 * Any upgrade drops all tables and creates them again, so stored rows do not survive a version
 * change.
 */
package ai.welraro.android.sdk.data.local.database;

import ai.welraro.android.sdk.internal.PrefUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SDK's database: businesses, chats and tasks, with the columns their models read. */
public class DatabaseManager extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older database is
     * opened.
     */
    public static final int VERSION = 38;
    private static DatabaseManager instance;
    private final Context context;

    private DatabaseManager(Context context) {
        super(context, "welraro.db", null, VERSION);
        this.context = context;
    }

    /** Opens the database of this application (a new application process gets its own). */
    public static synchronized void initialize(Context context) {
        // The application context outlives any activity that calls in, so the helper is not bound
        // to one screen.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DatabaseManager(app);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        // Any store access before initialize fails here rather than going on with no database.
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager.initialize was not called");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE business (id INTEGER PRIMARY KEY, name TEXT, via_name TEXT, preview_text TEXT,"
                + " active INTEGER, created_at TEXT, modified_at TEXT, is_sponsored_business INTEGER, sort_order INTEGER,"
                + " hide_branding INTEGER, branding_url TEXT, use_offline_model INTEGER, language_code TEXT,"
                + " language_name TEXT, language_native_name TEXT, task_box_header TEXT, image_url TEXT, config TEXT)");
        // The chat table has no primary key, so rows are told apart by SQLite's rowid, which
        // ChatStore reads and updates by.
        db.execSQL("CREATE TABLE chat (id INTEGER, body TEXT, active INTEGER, created_at INTEGER, business_id INTEGER,"
                + " business_via_name TEXT, direction INTEGER, business_name TEXT, modified_at TEXT, sort_id INTEGER,"
                + " gogo_message_type INTEGER, message_status INTEGER, show_notification INTEGER, has_read INTEGER,"
                + " is_hsl INTEGER, agent_name TEXT, type INTEGER, form_id INTEGER)");
        db.execSQL("CREATE TABLE task (id INTEGER PRIMARY KEY, business_id INTEGER, business_name TEXT,"
                + " business_via_name TEXT, form_id INTEGER, tasklist_priority INTEGER, relevance INTEGER,"
                + " created_at TEXT, modified_at TEXT, icon_url TEXT, short_hand TEXT, message TEXT, question TEXT,"
                + " active INTEGER, location_required INTEGER, is_taskbox_supported INTEGER, is_tasklist_supported INTEGER)");
        // Runs on first creation and again after every upgrade.
        PrefUtils.setPreviousDbVersion(context, VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table goes, whatever the old and new versions are, so all stored businesses, chats
        // and tasks are lost.
        db.execSQL("DROP TABLE IF EXISTS business");
        db.execSQL("DROP TABLE IF EXISTS chat");
        db.execSQL("DROP TABLE IF EXISTS task");
        onCreate(db);
    }
}
