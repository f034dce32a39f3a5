/*
 * Exposes the locales table through a ContentProvider. Each URI is matched either as the whole
 * table (code 1) or as one row by numeric id (code 2), and any other URI throws
 * IllegalArgumentException. Every operation reaches the database through the DatabaseHelper built
 * in onCreate, so onCreate must run first. Delete and update notify observers of the given URI,
 * insert notifies on the new row's URI, and query registers its cursor on the requested URI so it
 * sees those notifications.
 */
package com.wa.language.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class LocaleProvider extends ContentProvider {

    /**
     * Code 1 is the table, code 2 a row whose last segment must be digits, so a non-numeric id
     * matches nothing and is rejected.
     */
    private static final UriMatcher uriMatcher =
            new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(
                "set.lang.pro.provider.Language", "locales", 1);
        uriMatcher.addURI(
                "set.lang.pro.provider.Language", "locales/#", 2);
    }

    private DatabaseHelper dbHelper;

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int rows;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            // Delete multiple locales
            case 1:
                // With a null selection SQLiteDatabase.delete removes every row and returns the
                // number deleted.
                rows = db.delete("locales", selection, selectionArgs);
                break;

            // Delete one locale with the given id
            case 2:
                // The id comes from the matched numeric segment. A caller selection is ANDed on in
                // parentheses, so it can only narrow the match.
                String id = "_id = " + uri.getLastPathSegment();
                if (selection != null) {
                    id += " AND (" + selection + ")";
                }
                rows = db.delete("locales", id, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        String type;
        switch (uriMatcher.match(uri)) {
            case 1:
                type = "vnd.android.cursor.dir/vnd.samplevendor.locale";
                break;

            case 2:
                type = "vnd.android.cursor.item/vnd.samplevendor.locale";
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        ContentValues v;
        if (values != null) {
            // Works on a copy so the defaults added below never change the caller's ContentValues.
            v = new ContentValues(values);
        } else {
            v = new ContentValues();
        }

        final long currentTime = System.currentTimeMillis();
        Uri contentUri;
        switch (uriMatcher.match(uri)) {
            case 1:
                contentUri = LocaleContract.ITEM_BASE_URI;
                // Only missing keys get defaults. For example, an insert that gives only label
                // ends up with last_time and create_time set to the same current millis and
                // preset_flg set to 0.
                if (!v.containsKey("last_time")) {
                    v.put("last_time", currentTime);
                }

                if (!v.containsKey("create_time")) {
                    v.put("create_time", currentTime);
                }

                if (!v.containsKey("preset_flg")) {
                    v.put("preset_flg", 0);
                }

                try {
                    long rowId = dbHelper.getWritableDatabase().insert(
                            "locales", "language", v);

                    // SQLiteDatabase.insert returns -1 on failure. A positive id is appended to
                    // the base URI, so id 7 yields .../locales/7.
                    if (rowId > 0) {
                        Uri row = ContentUris.withAppendedId(contentUri, rowId);
                        getContext().getContentResolver().notifyChange(row, null);
                        return row;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                throw new SQLException("Failed to insert row into " + uri);

            // Inserting into a single-row URI is rejected.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        String where = "";
        switch (uriMatcher.match(uri)) {
            case 1:
                where = selection;
                break;

            case 2:
                // The caller's selection is wrapped in parentheses before the id is ANDed on.
                // selectionArgs bind only placeholders inside that selection.
                if (!TextUtils.isEmpty(selection)) {
                    where = "(" + selection + ") AND _id=" + uri.getLastPathSegment();
                } else {
                    where = "_id=" + uri.getLastPathSegment();
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI :" + uri);
        }

        Cursor c = dbHelper.getReadableDatabase().query(
                "locales", projection, where, selectionArgs,
                null, null, sortOrder);

        // The cursor watches the requested URI, so a single-row cursor is told about changes to
        // that row's URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rows;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (uriMatcher.match(uri)) {
            case 1:
                rows = db.update("locales", values, selection, selectionArgs);
                break;

            case 2:
                // Same id-plus-selection rule as delete: the caller's clause can only narrow the
                // single row.
                String id = "_id = " + uri.getLastPathSegment();
                if (selection != null) {
                    id += " AND (" + selection + ")";
                }
                rows = db.update("locales", values, id, selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // As with delete, observers are notified even when zero rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rows;

    }
}
