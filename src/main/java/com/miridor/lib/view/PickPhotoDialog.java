/*
 * Offers the choice between taking a photo with the camera and picking an existing image, each by
 * launching an activity for result from the owning fragment. onClick routes the taps: the top
 * filler and the dismiss item close the dialog, and the other two start an intent with
 * REQUEST_TAKE_PHOTO or REQUEST_OPEN_ALBUM. Results arrive in the fragment, not in this dialog.
 * For a camera shot, the image lands at the path that getPicPath chose and cached.
 */
package com.miridor.lib.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibabacloud.rum.android.sdk.track.TrackInstrument;
import com.miridor.lib.R;
import com.miridor.lib.base.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照或选择一张照片
 */
public class PickPhotoDialog extends Dialog implements View.OnClickListener {

    /**
     * These request codes let the fragment's activity-result callback tell gallery results from
     * camera results.
     */
    public static final int REQUEST_OPEN_ALBUM = 101;
    public static final int REQUEST_TAKE_PHOTO = 102;

    protected final BaseFragment mFragment;
    protected final View contentView;
    private String mPicPath;

    public PickPhotoDialog(BaseFragment fragment) {
        // Uses a translucent theme without a title bar. With setCanceledOnTouchOutside below, a
        // touch outside the content also cancels the dialog.
        super(fragment.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        mFragment = fragment;
        contentView = getLayoutInflater().inflate(R.layout.dialog_pick_photo, null, false);
        contentView.findViewById(R.id.filler_top).setOnClickListener(this);
        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        contentView.findViewById(R.id.tv_open_album).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the RUM tracking SDK before the tap is handled.
        TrackInstrument.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.filler_top || id == R.id.tv_dismiss) {
            dismiss();
        } else if (id == R.id.tv_take_photo) {
            takePhoto();
        } else if (id == R.id.tv_open_album) {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        photoPickerIntent.setType("image/*");
        mFragment.startActivityForResult(photoPickerIntent, REQUEST_OPEN_ALBUM);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to the path returned by getPicPath(), so read the result back from
        // there. The camera app gets it as a content Uri of the app's FileProvider with a write
        // grant; a file Uri throws FileUriExposedException from Android 7 on.
        Uri out = FileProvider.getUriForFile(getContext(), "com.miridor.android.fileProvider", new File(getPicPath()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        mFragment.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Chooses the output file once and caches it in mPicPath. Both takePhoto and the fragment
     * reading the result later therefore get the same path for as long as this dialog lives. The
     * directory falls back in three steps: the public DCIM directory, then DCIM/Camera under the
     * external storage root, then a DCIM folder in the app cache.
     */
    public String getPicPath() {
        if (!TextUtils.isEmpty(mPicPath)) {
            return mPicPath;
        }

        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // mkdirs can fail without throwing; the exists checks that follow catch that case and move
        // on to the next location.
        if (filePath != null && !filePath.exists()) {
            filePath.mkdirs();
        }
        if (filePath == null || !filePath.exists()) {
            // This branch also runs when the public directory is null, so filePath is never null
            // after this block.
            filePath = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/");
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
        }
        boolean DCIDirIsCache = false;
        if (!filePath.exists()) {
            filePath = new File(getContext().getCacheDir(), "DCIM");
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            DCIDirIsCache = true;
        }

        // The name is the current time to the second as 14 digits plus .jpg. Locale.US keeps the
        // digits ASCII.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".jpg";
        File image = new File(filePath, fileName);
        String mCurrentPhotoPath = image.getAbsolutePath();

        // Only the cache fallback creates the empty file up front and widens permissions: the
        // folder becomes executable, and the file readable and writable, for all users. A failed
        // createNewFile is ignored.
        if (DCIDirIsCache) {
            try {
                image.createNewFile();
            } catch (IOException ignored) {
            }
            filePath.setExecutable(true, false);
            image.setWritable(true, false);
            image.setReadable(true, false);
        }

        mPicPath = mCurrentPhotoPath;

        return mPicPath;
    }
}
