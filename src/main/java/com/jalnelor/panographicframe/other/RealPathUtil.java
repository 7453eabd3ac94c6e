package com.jalnelor.panographicframe.other;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * File paths (the MediaStore DATA column) of MediaStore image Uris. Each method returns null when
 * nothing is found.
 */
public class RealPathUtil {

    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        // A document id looks like "image:1234"; the part after ':' is the MediaStore _id.
        String wholeID = DocumentsContract.getDocumentId(uri);
        String id = wholeID.substring(wholeID.indexOf(':') + 1);
        return queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{id});
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        return queryPath(context, contentUri, null, null);
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri) {
        return queryPath(context, contentUri, null, null);
    }

    private static String queryPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] column = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, column, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(column[0]));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
