/*
 * Registers itself through install() as the content provider for the contacts authority under
 * Robolectric, so a picker that queries contacts in a test always gets one fixed contact. query
 * answers any URI with a single row shaped by the caller's projection, putting the number in the
 * phone-number column and the contact's name in every other column. The insert, delete, update and
 * type methods change nothing and return null or 0.
 */
package ai.welraro.android.sdk.messaging;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The phone's contacts app for the pickers' tests: one contact, Asha Rao, 9876543210. */
public class PhoneContacts extends ContentProvider {

    public static void install() {
        org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor's columns and the single row are both sized from the caller's projection, so
        // callers must pass an explicit list of columns.
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            // For example, the projection {DISPLAY_NAME, NUMBER} gives the row {name, number}. A
            // column such as _ID also gets the name, because every column that is not Phone.NUMBER
            // does.
            row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? "9876543210" : "Asha Rao";
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
