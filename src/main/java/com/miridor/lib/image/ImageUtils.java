/*
 * Static image helpers. readPictureDegree turns a file's EXIF orientation tag into a rotation of
 * 0, 90, 180 or 270 degrees, which ImageLoaderService applies after decoding. getRealFilePath
 * resolves a Uri to a filesystem path, querying the content resolver for content Uris.
 */
package com.miridor.lib.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.IOException;

public class ImageUtils {
    /**
     * Flips, transposes, a missing tag and normal orientation all give 0. A file that cannot be
     * opened logs the IOException and also gives 0.
     */
    public static int readPictureDegree(String pathname) {
        int ret = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(pathname);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    ret = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    ret = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    ret = 270;
                    break;
                default:
                    ret = 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * A null Uri gives null. Schemeless and file Uris return their path part. Content Uris return
     * the DATA column of the first row. Any other scheme, and any failed query, leaves the result
     * null.
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri) { return null ; }
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri parsed from a bare path such as "/sdcard/a.jpg" has no scheme and is treated like
        // a file Uri.
        if ( scheme == null ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = null;
            try {
                // Takes the text after the last ':' as the media id, e.g. "image:42" and "42" both
                // give "42". For media provider Uris it is then looked up among external images;
                // other Uris are queried directly.
                String[] split = uri.getLastPathSegment().split(":");
                String id = split[split.length - 1];
                String [] filePathColumn = { MediaStore.Images.ImageColumns.DATA };
                String authority = uri.getAuthority();
                boolean isMediaUri = MediaStore.AUTHORITY.equals(authority)
                        || "com.android.providers.media.documents".equals(authority);
                if( isMediaUri && !TextUtils.isEmpty(id) ){
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePathColumn, "_id=?", new String[]{id}, null);
                }else {
                    cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                }
                // A null cursor or a missing column makes a call throw, which the catch below
                // swallows. An empty result fails moveToFirst. Either way data stays null.
                int columnIndex = cursor.getColumnIndex(filePathColumn[ 0 ]);
                if (cursor.moveToFirst()) {
                    data = cursor.getString(columnIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Closes the cursor whether the lookup succeeded, found nothing or threw.
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return data;
    }
}
