/*
 * Writes rows of the search_history table through the database given at construction. Each insert
 * maps one SearchHistory to three columns, and a row that clashes with an existing key replaces
 * it.
 */
package af;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Writes the search history table; a product opened again replaces its older row. */
public class SearchHistoryDao {

    static final String TABLE = "search_history";

    private final SQLiteDatabase database;

    SearchHistoryDao(SQLiteDatabase database) {
        this.database = database;
    }

    public void insert(SearchHistory searchHistory) {
        ContentValues values = new ContentValues();
        values.put("product_code", searchHistory.getProductCode());
        values.put("product_json", searchHistory.getProductJson());
        values.put("timestamp", searchHistory.getTimestamp());
        // CONFLICT_REPLACE deletes any row that breaks a unique or primary key constraint before
        // inserting this one, so a repeated key leaves a single, newer row instead of failing.
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
