/*
 * Adds a camera entry to the session input panel. On click it asks for camera and storage
 * permissions, then opens PickImageActivity in camera mode. onPicked turns the returned file into
 * an image message for the current session's account and type.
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

public class CameraAction extends PickImageAction {
    public CameraAction() {
        super(R.drawable.nim_camera_action, R.string.input_panel_camera, true);
    }

    @Override
    public void onClick() {
        // The picker is launched only from the granted callback, so a refusal never opens the
        // camera screen.
        new TedPermission(getActivity()).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // from camera, single image
                PickImageActivity.start(
                        getActivity(),
                        makeRequestCode(4),
                        PickImageActivity.FROM_CAMERA, tempFile(),
                        true,
                        1, true, false, 0, 0);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // A denial only shows a short toast asking the user to turn on camera-related
                // permissions; the action is not retried.
                Toast.makeText(getActivity(), "请打开拍摄相关权限", Toast.LENGTH_SHORT).show();
            }
        }).setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();

    }

    @Override
    protected void onPicked(File file) {
        // The file's own name is passed as the display name of the image message.
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file,
                file.getName()));
    }

}
