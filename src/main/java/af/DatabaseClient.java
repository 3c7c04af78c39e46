/*
 * Keeps one process-wide holder of the recent-search SQLite database, created lazily by
 * getInstance from the application context. The database has one table keyed by product code,
 * holding the product's JSON and a timestamp. Each call to searchHistoryDao gets the writable
 * database and wraps it in a new DAO.
 */
package af;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database of recent searches (one per app). */
public final class DatabaseClient {

    private static DatabaseClient instance;

    private final Database database;

    private DatabaseClient(Context context) {
        // Using the application context keeps any activity from being held by the static instance.
        database = new Database(context.getApplicationContext());
    }

    /**
     * synchronized stops two threads from each creating an instance; contexts passed to later
     * calls are ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context);
        }
        return instance;
    }

    public Database getDatabase() {
        return database;
    }

    /** The database file and its tables. */
    public static final class Database extends SQLiteOpenHelper {

        Database(Context context) {
            super(context, "search_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // product_code as the primary key allows at most one row per product.
            db.execSQL("CREATE TABLE " + SearchHistoryDao.TABLE + " (product_code INTEGER PRIMARY KEY, product_json TEXT, timestamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public SearchHistoryDao searchHistoryDao() {
            return new SearchHistoryDao(getWritableDatabase());
        }
    }
}
