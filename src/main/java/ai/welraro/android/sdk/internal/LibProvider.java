/*
 * A ContentProvider whose query, insert, update, delete and getType do nothing and return 0 or
 * null. It exists for onCreate, which Android runs as the app process starts, before
 * Application.onCreate. There it queues a background check that sets Gson on the shared config and
 * opens the database for installs whose stored database version is older than 38.
 */
package ai.welraro.android.sdk.internal;

import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.sync.WelraroAsync;
import ai.welraro.android.sdk.data.local.database.DatabaseManager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Callable;

public class LibProvider extends ContentProvider {

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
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
    public boolean onCreate() {
        // The database check runs in the callable handed to WelraroAsync, and onCreate returns true
        // right away.
        WelraroAsync.get(new Callable<Object>() {
            @Override
            public Object call() {
                // A value of -1 means no version was stored, so fresh installs skip the reopen.
                int previousDbVersion = PrefUtils.getPreviousDbVersion(getContext());
                // Reopens the database when a stored version older than 38 is found
                if (previousDbVersion != -1 && previousDbVersion < 38) {
                    // Gson is set on the shared config before DatabaseManager is initialised, so
                    // it is already in place when the database is opened.
                    WelraroConfig.getInstance().setGson(WelraroUtils.buildGson());
                    DatabaseManager.initialize(getContext());
                    DatabaseManager.getInstance().getWritableDatabase();
                }
                return null;
            }
        }, null);

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
