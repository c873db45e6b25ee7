// Stand-in for PictureSelector 2.x (com.luck.picture.lib). The served io.github.lucksiege:pictureselector
// v2.7.3-rc builds lack LocalMedia.getPictureType() and PictureMimeType.isVideo(String), which the app calls. The picking goes
// through the system's document picker; obtainMultipleResult reads the files it returned (local path when
// the provider has one, else the URI) with their MIME types.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        Context context = activity != null ? activity : fragment.requireContext();
        // The application context is kept statically for the static obtainMultipleResult; before
        // any create, content URIs keep their URI string and a type guessed from it, whereas
        // PictureSelector itself reads its result from the intent's extras.
        appContext = context.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(result, clip.getItemAt(i).getUri());
            }
        } else {
            add(result, data.getData());
        }
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = uri.toString();
        String type = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (appContext != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver resolver = appContext.getContentResolver();
            type = resolver.getType(uri);
            try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    path = cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // no local path: the URI stands for the file
            }
        }
        if (type == null) {
            // A content URI without a file extension usually gives null here, and
            // PictureMimeType.isVideo then reports false.
            type = URLConnection.guessContentTypeFromName(path);
        }
        result.add(new LocalMedia(path, type));
    }
}
