/*
 * Scans the device's external media store and turns rows into MediaItem entries, grouped into
 * DirItem entries by parent directory. getAll is driven by a MediaPickerType: initProjection and
 * initSelection choose the columns and the media-type filter, and rows arrive newest first.
 * checkFileExist then drops rows without a usable file, the MediaItemChecker chain builds and
 * filters each item, and addOrUpdateDirList merges its directory. The three older scanners do the
 * same work inline and number entries as they add them. Each scanner skips a row that throws and
 * fills the returned MediaAndDirBean only after walking the whole cursor.
 */
package com.miridor.picker.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obdelia.azeroth.utils.ImageUtils;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.picker.mediaPickerBean.DirItem;
import com.miridor.picker.mediaPickerBean.ImageItem;
import com.miridor.picker.mediaPickerBean.MediaAndDirBean;
import com.miridor.picker.mediaPickerBean.MediaItem;
import com.miridor.picker.mediaPickerBean.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class MediaPickerHelper {

    /**
     * Returns media of the requested type together with their directories. TYPE_VIDEO and
     * TYPE_IMAGE narrow the query, and any other value takes both. Items keep the cursor order,
     * newest DATE_ADDED first. Directories are appended when first met, so the directory list
     * follows each directory's newest item. This method assigns no ids itself.
     */
    public static MediaAndDirBean getAll(Context context, MediaPickerType type) {
        MediaAndDirBean mDateAndDirBean = new MediaAndDirBean();
        ArrayList<DirItem> mDirList = new ArrayList<>();
        ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
        // Passed as the query projection, so it fixes the columns every row carries.
        String[] mSelectionArgs = initProjection(type);

        // A literal WHERE clause on MEDIA_TYPE. It needs no selection arguments, hence the null in
        // the query.
        String mSelection = initSelection(type);

        Cursor cursor = null;
        try {
            ContentResolver mContentResolver = context.getContentResolver();
            // The Files table of external storage lists images and videos together, so the
            // selection alone decides which kinds come back. DATE_ADDED DESC puts the newest
            // first.
            cursor = mContentResolver.query(MediaStore.Files.getContentUri("external"), mSelectionArgs
                    , mSelection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            // A null cursor ends the scan at once and returns the bean with its lists never set.
            // The finally block then has nothing to close.
            if (cursor == null) {
                return mDateAndDirBean;
            }
            cursor.moveToFirst();
            /**
             *遍历本地
             */
            do {
                try {
                    String filePath = null;
                    if (type == MediaPickerType.TYPE_VIDEO) {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    } else {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }

                    // Skips empty paths and files or parent directories that no longer exist. A
                    // continue inside a do-while jumps to the moveToNext test, so the cursor still
                    // advances and the row is simply left out.
                    if (!checkFileExist(filePath)) {
                        continue;
                    }

                    // setMediaItem hands the chain this row's fresh item before any other step,
                    // and getMediaItem reads the outcome last. A null outcome rejects the row.
                    // initMedia reads from the cursor at its current row, so the chain must
                    // complete before moveToNext.
                    int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                    MediaItem mediaItem = new MediaItem();
                    MediaItem mediaItem2 = MediaItemChecker.Companion.getInstance()
                            .setMediaItem(mediaItem)
                            .initMedia(cursor, mediaType, filePath)
                            .checkIsGif()
                            .addDirPath()
                            .filterDuration()
                            .getMediaItem();

                    // Only accepted items reach the directory step, so directory counts follow the
                    // returned media.
                    if (mediaItem2 != null) {
                        mediaItemArrayList.add(mediaItem2);
                    } else {
                        continue;
                    }

                    DirItem dirItem = new DirItem();
                    // A directory entry is derived from the file path for every accepted item,
                    // even when that directory is already listed. addOrUpdateDirList uses only its
                    // full path to match and discards the entry on a match.
                    DirItem dirItem2 = DirItemChecker.Companion.getInstance()
                            .setDirItem(dirItem)
                            .addMediaPath(filePath)
                            .getDirItem();

                    addOrUpdateDirList(mDirList, dirItem2);
                } catch (Exception e) {
                    // A failure on one row, including one thrown from either checker, is printed,
                    // and the walk moves to the next row.
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
            // Lists are attached only after the last row. An exception escaping the loop leaves
            // the bean without them.
            mDateAndDirBean.setMediaItemArrayList(mediaItemArrayList);
            mDateAndDirBean.setDirItemArrayList(mDirList);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after normal completion and after any exception, so the cursor is released
            // either way. A failing close is only printed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return mDateAndDirBean;

    }

    /**
     * Accepts a path only when it is non-empty and both the file and its parent directory exist.
     * An empty string or the path of a deleted file returns false.
     */
    private static boolean checkFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (file.exists() && file.getParentFile().exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the columns: the video set for TYPE_VIDEO and the general set for every other type.
     * Both sets include DATA and MEDIA_TYPE, which getAll reads through getColumnIndexOrThrow.
     * Removing either would make every row throw, and getAll would return no media.
     */
    private static String[] initProjection(MediaPickerType type) {
        String[] _mAllProjection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore
                .MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA, MediaStore
                .Images.Media.DURATION};
        String[] _mAllVideoProjection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID,
        };
        switch (type) {
            case TYPE_VIDEO:
                return _mAllVideoProjection;
            default:
                return _mAllProjection;
        }
    }

    /**
     * Builds a literal WHERE clause from the platform's MEDIA_TYPE constants: video only for
     * TYPE_VIDEO, image only for TYPE_IMAGE, and image OR video for anything else. Nothing from
     * the caller enters the string.
     */
    private static String initSelection(MediaPickerType type) {
        String _mAllSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

        String _mImageSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;

        String _mVideoSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

        switch (type) {
            case TYPE_VIDEO:
                return _mVideoSelection;

            case TYPE_IMAGE:
                return _mImageSelection;

            default:
                return _mAllSelection;
        }


    }

    /**
     * Merges one directory into the list by full path. A match adds one to that entry's count and
     * drops the new entry; no match appends the new entry with whatever count it carries. For
     * example, with [/a count 2], merging /a and then /b gives [/a count 3, /b]. The search is
     * linear, and the same list object is returned.
     */
    private static ArrayList<DirItem> addOrUpdateDirList(ArrayList<DirItem> dirItemArrayList, DirItem dirItem) {
        boolean isDirHasExsit = false;

        for (int i = 0; i < dirItemArrayList.size(); i++) {
            DirItem dirItem1 = dirItemArrayList.get(i);
            if (dirItem1.getDirFullPath().equals(dirItem.getDirFullPath())) {
                dirItemArrayList.get(i).setMediaCount(dirItemArrayList.get(i).getMediaCount() + 1);
                isDirHasExsit = true;
                break;
            }
        }
        if (!isDirHasExsit) {
            dirItemArrayList.add(dirItem);
        }

        return dirItemArrayList;

    }


    /**
     * 获取所有的视频文件夹信息和视频列表
     */
    @Deprecated
    public static MediaAndDirBean getAllVideo(Context activity) {
        // Scans the video table by descending _ID with no selection. Each row becomes a VideoItem.
        // Only videos longer than 1000 whose file exists and has a parent are kept, and they are
        // grouped inline by parent directory; a new directory gets a count of 1.
        MediaAndDirBean mDateAndDirBean = new MediaAndDirBean();
        ArrayList<DirItem> mDirList = new ArrayList<>();
        ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
        String[] mAllProjection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore
                .Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media._ID};
        // Unlike getAll, this reads the video table directly and orders by _ID, not by DATE_ADDED.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                mAllProjection, null, null, MediaStore.Video.Media._ID + " DESC");
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                // Both counters advance only when an entry is added, so directory ids and item ids
                // run 0, 1, 2 in list order, and each item's id equals its index in the returned
                // list.
                int dirId = 0;
                int mediaId = 0;
                do {
                    try {
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow
                                (MediaStore.Video.Media.DATA));
                        String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media
                                .DURATION));
                        // thumbPath comes from the same DATA column as filePath, so the thumbnail
                        // MediaSelectQuickAdapter loads is the video file itself.
                        String thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media
                                .DATA));
                        /**
                         * 视频专用的item
                         */
                        MediaItem mediaItem = new MediaItem();
                        VideoItem videoItem = new VideoItem(filePath, duration, thumbPath);
                        mediaItem.setVideoItem(videoItem);
                        mediaItem.setMediaPickerType(MediaPickerType.TYPE_VIDEO);
                        // The duration must parse to a number above 1000, so 1000 is dropped and
                        // 1001 is kept. Long.parseLong throws on a null or non-numeric value, and
                        // the catch below turns that into a skipped row.
                        if (Long.parseLong(duration) > 1000) {
                            File nFile = new File(filePath);
                            boolean canAdd = nFile.exists() && nFile.getParentFile() != null;
                            if (!canAdd) {
                                continue;
                            }
                            boolean isDirHasExsit = false;

                            for (int i = 0; i < mDirList.size(); i++) {
                                DirItem dirItem = mDirList.get(i);
                                // A directory is identified by its parent's absolute path. The
                                // first kept video in a directory becomes its cover and starts the
                                // count at 1, and each later match adds one, so three videos in
                                // one folder give a count of 3.
                                if (dirItem.getDirFullPath().equals(nFile.getParentFile().getAbsolutePath())) {
                                    mDirList.get(i).setMediaCount(mDirList.get(i).getMediaCount() + 1);
                                    isDirHasExsit = true;
                                    mediaItem.setMediaFullDir(nFile.getParentFile().getAbsolutePath());
                                    break;
                                }
                            }
                            if (!isDirHasExsit) {
                                DirItem dirItem = new DirItem();
                                dirItem.setDirCoverPath(nFile.getAbsolutePath());
                                dirItem.setDirFullPath(nFile.getParentFile().getAbsolutePath());
                                dirItem.setDirName(nFile.getParentFile().getName());
                                dirItem.setDirId(dirId++);
                                dirItem.setMediaCount(1);
                                dirItem.setHasMediaSelected(false);
                                mDirList.add(dirItem);
                                mediaItem.setMediaFullDir(dirItem.getDirFullPath());
                            }
                            mediaItem.setId(mediaId++);
                            mediaItemArrayList.add(mediaItem);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
                mDateAndDirBean.setMediaItemArrayList(mediaItemArrayList);
                mDateAndDirBean.setDirItemArrayList(mDirList);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the cursor whether the walk completed or threw.
                cursor.close();
            }
        }

        return mDateAndDirBean;
    }


    /**
     * 获取所有的图片文件夹信息和图片列表
     */
    @Deprecated
    public static MediaAndDirBean getAllImages(Context activity) {
        // Queries images and videos newest first but builds items only for rows whose MEDIA_TYPE
        // is image; video rows pass through without being added. Each image gets its parent
        // directory, a sequential id equal to its list index, and suffix type 1 when the file
        // reads as a GIF.
        MediaAndDirBean mDateAndDirBean = new MediaAndDirBean();
        ArrayList<DirItem> mDirList = new ArrayList<>();
        ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
        String[] mAllProjection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore
                .MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA, MediaStore
                .Images.Media.DURATION};

        Uri _mImageUri = MediaStore.Files.getContentUri("external");
        String _mAllSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        Cursor cursor = activity.getContentResolver().query(_mImageUri, mAllProjection, _mAllSelection, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int dirId = 0;
                int mediaId = 0;
                do {
                    try {
                        // Every row carries the same columns. If a column is missing from the
                        // projection, every row throws inside the catch and the lists come back
                        // empty.
                        int _mMediaTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns
                                .MEDIA_TYPE);
                        int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                        int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                        String filePath = cursor.getString(dataColumnIndex);
                        // Rows without a path or with a deleted file are dropped before any item
                        // or directory is built.
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        File fileCheck = new File(filePath);
                        if (!fileCheck.exists()) {
                            continue;
                        }
                        int mediaType = cursor.getInt(_mMediaTypeIndex);
                        String mediaId_db = cursor.getString(idColumnIndex);
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                            /**
                             * 图片专用的item
                             */
                            MediaItem mediaItem = new MediaItem();
                            // The store's _ID string and the path go into the ImageItem. The
                            // sequential id set further down is a separate value.
                            ImageItem imageItem = new ImageItem(mediaId_db, filePath);
                            mediaItem.setImageItem(imageItem);
                            mediaItem.setMediaPickerType(MediaPickerType.TYPE_IMAGE);


                            File nFile = new File(filePath);
                            boolean canAdd = nFile != null && nFile.exists() && nFile.getParentFile() != null;
                            if (!canAdd) {
                                continue;
                            }

                            boolean isDirHasExsit = false;
                            for (int i = 0; i < mDirList.size(); i++) {
                                DirItem dirItem = mDirList.get(i);
                                if (dirItem.getDirFullPath().equals(nFile.getParentFile().getAbsolutePath())) {
                                    mDirList.get(i).setMediaCount(mDirList.get(i).getMediaCount() + 1);
                                    isDirHasExsit = true;
                                    mediaItem.setMediaFullDir(nFile.getParentFile().getAbsolutePath());
                                    break;
                                }
                            }
                            if (!isDirHasExsit) {
                                DirItem dirItem = new DirItem();
                                // Rows arrive newest first, so the cover (the first image met in a
                                // directory) is that directory's most recently added image.
                                dirItem.setDirCoverPath(nFile.getAbsolutePath());
                                dirItem.setDirFullPath(nFile.getParentFile().getAbsolutePath());
                                dirItem.setDirName(nFile.getParentFile().getName());
                                dirItem.setDirId(dirId++);
                                dirItem.setHasMediaSelected(false);
                                mDirList.add(dirItem);
                                mediaItem.setMediaFullDir(dirItem.getDirFullPath());
                            }
                            // Only when getImageType returns exactly the GIF_HEAD string is suffix
                            // type set to 1, which MediaSelectQuickAdapter reads to turn on
                            // animation. Any other result keeps the default.
                            String type = ImageUtils.getImageType(filePath);
                            if (GIF_HEAD.equals(type)) {
                                mediaItem.getImageItem().setSuffixType(1);
                            }
                            mediaItem.setId(mediaId++);
                            mediaItemArrayList.add(mediaItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
                mDateAndDirBean.setMediaItemArrayList(mediaItemArrayList);
                mDateAndDirBean.setDirItemArrayList(mDirList);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return mDateAndDirBean;
    }


    /**
     * Type name that flags a file as a GIF in getAllImages and getAllMedia.
     */
    private static final String GIF_HEAD = "GIF";

    /**
     * 获取所有的图片、视频文件夹信息和媒体列表
     */
    @Deprecated
    public static MediaAndDirBean getAllMedia(Context activity) {
        // Walks images and videos together, newest first, and builds an image item or a video item
        // according to each row's MEDIA_TYPE; other types are ignored. Image rows follow the
        // getAllImages rules and video rows follow the getAllVideo duration rule. Both share one
        // directory list and one pair of counters, so a folder holding both kinds gets a single
        // entry and item ids interleave in date order.
        MediaAndDirBean mDateAndDirBean = new MediaAndDirBean();
        ArrayList<DirItem> mDirList = new ArrayList<>();
        ArrayList<MediaItem> mediaItemArrayList = new ArrayList<>();
        String[] mAllProjection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore
                .MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DATA, MediaStore
                .Images.Media.DURATION};

        Uri _mImageUri = MediaStore.Files.getContentUri("external");
        String _mAllSelection = MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        Cursor cursor = activity.getContentResolver().query(_mImageUri, mAllProjection, _mAllSelection, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                int dirId = 0;
                int mediaId = 0;
                do {
                    try {
                        int _mMediaTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns
                                .MEDIA_TYPE);
                        int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                        int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);

                        // Both indexes serve only the video branch. DATA is read again as the
                        // thumbnail path, so thumbnails are the video files themselves.
                        int durationColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION);
                        int thumbPathColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                        String filePath = cursor.getString(dataColumnIndex);
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        File fileCheck = new File(filePath);
                        if (!fileCheck.exists()) {
                            continue;
                        }
                        int mediaType = cursor.getInt(_mMediaTypeIndex);
                        String mediaId_db = cursor.getString(idColumnIndex);
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                            /**
                             * 图片专用的item
                             */
                            MediaItem mediaItem = new MediaItem();
                            ImageItem imageItem = new ImageItem(mediaId_db, filePath);
                            mediaItem.setImageItem(imageItem);
                            mediaItem.setMediaPickerType(MediaPickerType.TYPE_IMAGE);

                            File nFile = new File(filePath);
                            boolean canAdd = nFile != null
                                    && nFile.exists()
                                    && nFile.getParentFile() != null;
                            if (!canAdd) {
                                continue;
                            }

                            boolean isDirHasExsit = false;
                            for (int i = 0; i < mDirList.size(); i++) {
                                DirItem dirItem = mDirList.get(i);
                                if (dirItem.getDirFullPath().equals(nFile.getParentFile().getAbsolutePath())) {
                                    mDirList.get(i).setMediaCount(mDirList.get(i).getMediaCount() + 1);
                                    isDirHasExsit = true;
                                    mediaItem.setMediaFullDir(nFile.getParentFile().getAbsolutePath());
                                    break;
                                }
                            }
                            if (!isDirHasExsit) {
                                DirItem dirItem = new DirItem();
                                dirItem.setDirCoverPath(nFile.getAbsolutePath());
                                dirItem.setDirFullPath(nFile.getParentFile().getAbsolutePath());
                                dirItem.setDirName(nFile.getParentFile().getName());
                                dirItem.setDirId(dirId++);
                                dirItem.setHasMediaSelected(false);
                                mDirList.add(dirItem);
                                mediaItem.setMediaFullDir(dirItem.getDirFullPath());
                            }
                            String type = ImageUtils.getImageType(filePath);
                            if (GIF_HEAD.equals(type)) {
                                mediaItem.getImageItem().setSuffixType(1);
                            }
                            mediaItem.setId(mediaId++);
                            mediaItemArrayList.add(mediaItem);
                        } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {

                            // Duration is read only for video rows and is parsed below.
                            String duration = cursor.getString(durationColumnIndex);
                            String thumbPath = cursor.getString(thumbPathColumnIndex);
                            /**
                             * 视频专用的item
                             */
                            MediaItem mediaItem = new MediaItem();
                            VideoItem videoItem = new VideoItem(filePath, duration, thumbPath);
                            mediaItem.setVideoItem(videoItem);
                            mediaItem.setMediaPickerType(MediaPickerType.TYPE_VIDEO);
                            // Same filter as getAllVideo: the duration must parse to more than
                            // 1000, and a null or non-numeric value throws and skips the row
                            // through the catch.
                            if (Long.parseLong(duration) > 1000) {
                                File nFile = new File(filePath);
                                boolean canAdd = nFile.exists() && nFile.getParentFile() != null;
                                if (!canAdd) {
                                    continue;
                                }
                                boolean isDirHasExsit = false;
                                for (int i = 0; i < mDirList.size(); i++) {
                                    DirItem dirItem = mDirList.get(i);
                                    if (dirItem.getDirFullPath().equals(nFile.getParentFile().getAbsolutePath())) {
                                        mDirList.get(i).setMediaCount(mDirList.get(i).getMediaCount() + 1);
                                        isDirHasExsit = true;
                                        mediaItem.setMediaFullDir(nFile.getParentFile().getAbsolutePath());
                                        break;
                                    }
                                }
                                if (!isDirHasExsit) {
                                    DirItem dirItem = new DirItem();
                                    dirItem.setDirCoverPath(nFile.getAbsolutePath());
                                    dirItem.setDirFullPath(nFile.getParentFile().getAbsolutePath());
                                    dirItem.setDirName(nFile.getParentFile().getName());
                                    dirItem.setDirId(dirId++);
                                    dirItem.setMediaCount(1);
                                    dirItem.setHasMediaSelected(false);
                                    mDirList.add(dirItem);
                                    mediaItem.setMediaFullDir(dirItem.getDirFullPath());
                                }
                                // mediaId is shared with the image branch, so each item's id still
                                // equals its index in the returned list.
                                mediaItem.setId(mediaId++);
                                mediaItemArrayList.add(mediaItem);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cursor.moveToNext());
                // Set only after the last row. An exception escaping the walk leaves the bean
                // without lists.
                mDateAndDirBean.setMediaItemArrayList(mediaItemArrayList);
                mDateAndDirBean.setDirItemArrayList(mDirList);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return mDateAndDirBean;
    }
}
