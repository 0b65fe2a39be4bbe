/*
 * Reads one setting's string value through a ContentResolver by querying the value column of the
 * row whose name equals the key. A missing row, a null cursor or an SQLException gives null, and
 * the cursor is closed on each exit path.
 */
package com.google.android.libraries.maps.hi;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

public class SettingsHelper implements BaseColumns {
    public static String getSetting(ContentResolver resolver, Uri uri, String key) {
        String str = "GoogleSettings";
        Cursor queryCursor = null;
        String result;
        try {
            // The key is bound as a selection argument for the name=? clause rather than
            // concatenated into it.
            queryCursor = resolver.query(uri, new String[]{"value"}, "name=?", new String[]{key}, null);
            if (queryCursor != null && queryCursor.moveToFirst()) {
                result = queryCursor.getString(0);
                if (queryCursor != null) {
                    queryCursor.close();
                }
                return result;
            } else if (queryCursor != null) {
                queryCursor.close();
                return null;
            } else {
                return null;
            }
        } catch (SQLException e) {
            // The builder is presized from the key and URI string lengths. The error is only
            // logged, and the caller gets null.
            Log.e(str, new StringBuilder((18 + String.valueOf(key).length()) + String.valueOf(uri).length()).append("Can't get key ").append(key).append(" from ").append(uri).toString(), e);
            if (queryCursor != null) {
                queryCursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (queryCursor != null) {
                queryCursor.close();
            }
            throw th;
        }
    }
}
