/*
 * Shows a full-screen translucent dialog with take-photo, open-album and dismiss choices. Each
 * chosen intent is launched through the owning fragment, so the results come back to that fragment
 * under PickPhotoDialog's request codes. Tapping the top filler, the dismiss item or outside the
 * content closes the dialog. Launching an intent does not dismiss it.
 */
package com.miridor.user.buyer;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.view.PickPhotoDialog;
import com.miridor.util.image.ImageCacheProvider;

import java.io.File;

public class ChooseAvatarDialog extends Dialog implements View.OnClickListener {
    protected final View contentView;
    protected final BaseFragment mFragment;

    public ChooseAvatarDialog(BaseFragment fragment) {
        // The context is taken from the fragment, so the fragment must already be attached when
        // the dialog is built.
        super(fragment.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        mFragment = fragment;
        contentView = getLayoutInflater().inflate(R.layout.dialog_choose_avatar, null, false);
        contentView.findViewById(R.id.filler_top).setOnClickListener(this);
        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        contentView.findViewById(R.id.tv_open_album).setOnClickListener(this);
        contentView.findViewById(R.id.tv_dismiss).setOnClickListener(this);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The filler above the menu acts as a transparent tap-to-close area, in addition to
            // setCanceledOnTouchOutside.
            case R.id.filler_top:
            case R.id.tv_dismiss:
                dismiss();
                break;
            case R.id.tv_take_photo:
                takePhoto();
                break;
            case R.id.tv_open_album:
                openAlbum();
                break;
        }
    }

    private void openAlbum() {
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        // With this flag, the picker activity is cleared if the task is reset.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        localIntent.setType("image/*");
        // Starting through the fragment rather than the dialog's context is what routes the result
        // to the fragment's onActivityResult.
        mFragment.startActivityForResult(localIntent, PickPhotoDialog.REQUEST_OPEN_ALBUM);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the image to this temp file. The caller must
        // read it from there, not from the result intent. The camera app gets it as a content Uri
        // of the app's FileProvider with a write grant; a file Uri throws from Android 7 on.
        File out = new File(ImageCacheProvider.getTempFileUri().getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.miridor.android.fileProvider", out));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The dialog stays open after the camera launches, so the caller decides when to dismiss
        // it.
        mFragment.startActivityForResult(intent, PickPhotoDialog.REQUEST_TAKE_PHOTO);
    }

}
