/*
 * Gallery counterpart of the camera action. After storage permissions are granted it opens
 * PickImageActivity on local images. Every file passed to onPicked is sent as an ordinary image
 * message to the session's account and type.
 */
package soltebex.nimuikit.business.session.actions;

import android.Manifest;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.util.ArrayList;

import soltebex.nimuikit.R;
import soltebex.nimuikit.common.media.picker.activity.PickImageActivity;

public class PickPictureAction extends PickImageAction {
    public PickPictureAction() {
        super(R.drawable.nim_picture_action, R.string.input_panel_photo, true);
    }

    @Override
    public void onClick() {
        // Only the two storage permissions are requested here, not the camera, and the picker
        // starts only from the granted callback.
        new TedPermission(getActivity()).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // from gallery (1), up to 9 images
                PickImageActivity.start(getActivity(), makeRequestCode(4), PickImageActivity.FROM_LOCAL, tempFile(),
                        true, 9, true, false, 0, 0);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // On denial the user just sees a short toast asking to turn on storage-related
                // permissions.
                Toast.makeText(getActivity(), "请打开存储相关权限", Toast.LENGTH_SHORT).show();
            }
        }).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();

    }

    @Override
    protected void onPicked(File file) {
        // Unlike ImageAction, there is no chat-room branch, so MessageBuilder is used whatever the
        // container's session type.
        sendMessage(MessageBuilder.createImageMessage(getAccount(),
                getSessionType(), file, file.getName()));
    }
}
