/*
 * Implements the search-history DAO directly on Room's runtime helpers. insert writes one row
 * inside a transaction through a prepared insertion adapter, and getRecentSearches runs a query
 * and maps each cursor row back into an entity. Both methods assert they are not inside a
 * suspending transaction before touching the database. The entity's search text goes to column id,
 * its response to algoliaResult and its timestamp to current_timestamp, and the read maps them
 * back the same way.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obretia.valvirix.diagnostics_v2.db.DiagnosticsSearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DiagnosticsSearchHistoryDao over Room (what Room's annotation processor would generate; the
 * build has no annotation step). Values are bound as parameters.
 */
public final class DiagnosticsSearchHistoryDao_Impl implements DiagnosticsSearchHistoryDao {

    private final RoomDatabase __db;
    /**
     * Built once, with the insert SQL and the binding below, then reused by every insert.
     */
    private final EntityInsertionAdapter<DiagnosticsSearchHistory> __insertionAdapterOfDiagnosticsSearchHistory;

    public DiagnosticsSearchHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDiagnosticsSearchHistory = new EntityInsertionAdapter<DiagnosticsSearchHistory>(__db) {
            @Override
            protected String createQuery() {
                // The three placeholders are filled by index in bind: 1 is the search text, 2 the
                // response, 3 the timestamp.
                return "INSERT OR REPLACE INTO `diagnostics_search_history` (`id`,`algoliaResult`,`current_timestamp`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DiagnosticsSearchHistory value) {
                // The search text goes into column id and has no null branch, unlike the response.
                stmt.bindString(1, value.getSearchText());
                if (value.getResponse() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getResponse());
                }
                stmt.bindLong(3, value.getTimestamp());
            }
        };
    }

    @Override
    public void insert(DiagnosticsSearchHistory searchHistory) {
        // If the adapter throws, endTransaction runs without setTransactionSuccessful and the
        // insert is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDiagnosticsSearchHistory.insert(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DiagnosticsSearchHistory> getRecentSearches() {
        // The query object comes from Room's pool with zero arguments and goes back to it through
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM diagnostics_search_history ORDER BY `current_timestamp` DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name once, before the loop, so the order of SELECT * does not
            // matter; a missing column throws at once.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _algoliaResult = CursorUtil.getColumnIndexOrThrow(_cursor, "algoliaResult");
            final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "current_timestamp");
            final List<DiagnosticsSearchHistory> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DiagnosticsSearchHistory _item = new DiagnosticsSearchHistory();
                _item.setSearchText(_cursor.getString(_id));
                _item.setResponse(_cursor.isNull(_algoliaResult) ? null : _cursor.getString(_algoliaResult));
                _item.setTimestamp(_cursor.getLong(_timestamp));
                _result.add(_item);
            }
            // An empty table gives an empty list, never null; rows arrive with the newest
            // timestamp first.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed: every column is a plain string or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
