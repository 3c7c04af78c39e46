/*
 * Implements the DAO over Room's helpers. insert binds every entity field into a prepared insert
 * and runs it inside a transaction. getNotifications runs a parameterized select and copies each
 * cursor row into a new NotificationEntity, turning SQL NULLs into null strings.
 */
package notifications;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * NotificationDao over Room (what Room's annotation processor would generate; the build has no
 * annotation step). Values are bound as parameters.
 */
public final class NotificationDao_Impl implements NotificationDao {

    private final RoomDatabase db;
    private final EntityInsertionAdapter<NotificationEntity> insertion;

    public NotificationDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<NotificationEntity>(db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds NULL in place of an id of 0, leaving that column to its
                // default or generated value. INSERT OR ABORT stops the statement on a constraint
                // conflict, such as a duplicate id.
                return "INSERT OR ABORT INTO `notifications` (`id`,`identifier`,`title`,`message`,`date`,`imgUrl`,`actionLink`,`userId`,`consultationData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, NotificationEntity entity) {
                // Indexes 1 to 9 follow the column list in createQuery, so changing one means
                // changing the other.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getIdentifier());
                bindText(statement, 3, entity.getTitle());
                bindText(statement, 4, entity.getMessage());
                bindText(statement, 5, entity.getDate());
                bindText(statement, 6, entity.getImgUrl());
                bindText(statement, 7, entity.getActionLink());
                bindText(statement, 8, entity.getUserId());
                bindText(statement, 9, entity.getConsultationData());
            }
        };
    }

    /**
     * Null strings go through bindNull, since bindString takes a non-null value.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(NotificationEntity notification) {
        // Fails fast if called inside a suspending transaction. The insert runs in its own
        // transaction and commits only when setTransactionSuccessful is reached, so an exception
        // from insert rolls it back.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(notification);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<NotificationEntity> getNotifications(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE userId = ?", 1);
        // A null userId binds NULL, and since NULL = NULL is not true in SQL, the query then
        // returns no rows.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no cancellation signal; the false flag leaves the cursor
        // uncopied.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Column indexes are looked up once by name, so the column order of SELECT * does not
            // matter; a missing column throws.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int identifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int title = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int message = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int imgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imgUrl");
            int actionLink = CursorUtil.getColumnIndexOrThrow(cursor, "actionLink");
            int user = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int consultationData = CursorUtil.getColumnIndexOrThrow(cursor, "consultationData");
            List<NotificationEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotificationEntity entity = new NotificationEntity();
                entity.setId(cursor.getLong(id));
                entity.setIdentifier(cursor.isNull(identifier) ? null : cursor.getString(identifier));
                entity.setTitle(cursor.isNull(title) ? null : cursor.getString(title));
                entity.setMessage(cursor.isNull(message) ? null : cursor.getString(message));
                entity.setDate(cursor.isNull(date) ? null : cursor.getString(date));
                entity.setImgUrl(cursor.isNull(imgUrl) ? null : cursor.getString(imgUrl));
                entity.setActionLink(cursor.isNull(actionLink) ? null : cursor.getString(actionLink));
                entity.setUserId(cursor.isNull(user) ? null : cursor.getString(user));
                entity.setConsultationData(cursor.isNull(consultationData) ? null : cursor.getString(consultationData));
                result.add(entity);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * No type converters are needed, since every column maps to a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
