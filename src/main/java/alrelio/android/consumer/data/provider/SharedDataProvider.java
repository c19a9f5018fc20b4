/*
 * ContentProvider that stores and returns serial, IMEI and alternate IMEI records through the
 * sharedData authority. onCreate builds the component and gets the data source. insert and query
 * then send each request to that data source by matching the URI path to codes 1 to 3. delete and
 * update do nothing and report zero rows.
 */
package alrelio.android.consumer.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import app.data.AlrelioLocalDataSource;

import alrelio.android.consumer.data.provider.AppComponent;

public class SharedDataProvider extends ContentProvider {

    /**
     * Maps the paths "serial", "imei" and "alternateImei" under one authority to codes 1, 2 and 3;
     * any other URI matches NO_MATCH.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.alrelio.kaspersky.welratia.provider.sharedData", "serial", 1);
        uriMatcher.addURI("com.alrelio.kaspersky.welratia.provider.sharedData", "imei", 2);
        uriMatcher.addURI("com.alrelio.kaspersky.welratia.provider.sharedData", "alternateImei", 3);
    }

    private AlrelioLocalDataSource dataSource;

    private AppComponent component;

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
        long id;
        // An unmatched URI throws here, unlike query, which returns null.
        switch (uriMatcher.match(uri)) {
            case 1:
                id = dataSource.saveSerial(values);
                break;
            case 2:
                id = dataSource.saveImei(values);
                break;
            case 3:
                id = dataSource.saveAlternateImei(values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URi");
        }
        // The returned URI always uses the same fixed prefix plus the id, whichever path was
        // inserted into.
        return Uri.parse("com.alrelio.kaspersky.welratia.provider.sharedDataserial/" + id);
    }

    @Override
    public boolean onCreate() {
        component = SharedDataComponent.builder().setModule(new SharedDataModule(getContext())).build();
        // Android calls onCreate before insert or query, so dataSource is set by the time they
        // run.
        dataSource = component.dataSource();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        // An unmatched URI leaves cursor null, so query returns null instead of throwing; code 3
        // goes to queryAll rather than to a query for alternate IMEIs alone.
        switch (uriMatcher.match(uri)) {
            case 1:
                cursor = dataSource.querySerial();
                break;
            case 2:
                cursor = dataSource.queryImei();
                break;
            case 3:
                cursor = dataSource.queryAll();
                break;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
