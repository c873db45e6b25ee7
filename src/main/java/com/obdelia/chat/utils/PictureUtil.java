/*
 * Lets the user choose between the camera and a gallery picker from a popup anchored to a view,
 * then hands the resulting image or video Uri back through an UploadFileOperator. selectPicture
 * builds the two options and shows the popup. Picking an option starts openCamera or openPicture,
 * and any other dismissal reports null. The host Activity must forward its
 * onRequestPermissionsResult and onActivityResult calls here, because those deliver the permission
 * answer and the captured or picked content. The Activity is held weakly and checked before each
 * use, and the camera's output Uri is kept in a field between the launch and the result.
 */
package com.obdelia.chat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.PopupWindowCompat;

import com.obdelia.azeroth.permission.PermissionHandler;
import com.obdelia.chat.R;
import com.obdelia.chat.widget.MultiSelectBean;
import com.obdelia.chat.widget.MultiSelectPopupWindow;
import com.obdelia.chat.widget.PlatformSelectAdapter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PictureUtil {
    /**
     * onItemClick tells the options apart only by comparing names against CAMERA, so any option
     * with another name opens the gallery picker.
     */
    private static final String CAMERA = "拍照";
    private static final String PICTRUE = "相册";
    /**
     * The host Activity's callbacks are matched against these codes, so they must differ from any
     * other request codes that Activity uses.
     */
    private static final int PERMISSION_REQUEST_CODE = 2000;
    private static final int CAMERA_REQUEST_CODE = 2001;
    private static final int PICTURE_REQUEST_CODE = 2002;

    /**
     * Both are recreated on every selectPicture call and replace any earlier popup and adapter.
     */
    MultiSelectPopupWindow popWindow;
    PlatformSelectAdapter popWindowAdapter;
    /**
     * Set by doCamera and returned by onActivityResult after a successful capture, since the
     * camera result intent is not read for the file location.
     */
    Uri uri;
    /**
     * Held weakly so this helper does not keep a finished Activity alive; each step re-reads it
     * and stops when it is gone.
     */
    private WeakReference<Activity> activityWeakReference;
    private View view;
    /**
     * Set at the start of each selectPicture call and read later by the popup listeners and both
     * result callbacks.
     */
    private UploadFileOperator uploadFileOperator;

    public PictureUtil(Activity activity,View view){
        activityWeakReference = new WeakReference<>(activity);
        this.view = view;
    }

    /**
     * Stores the callback before showing the popup because every outcome, including dismissal,
     * reports through this field.
     */
    public void selectPicture(UploadFileOperator uploadFileOperator){
        this.uploadFileOperator = uploadFileOperator;
        List<MultiSelectBean> tags = new ArrayList<>();
        MultiSelectBean camera = new MultiSelectBean();
        camera.setName(CAMERA);
        tags.add(camera);
        MultiSelectBean picture = new MultiSelectBean();
        picture.setName(PICTRUE);
        tags.add(picture);

        showSelectDialog(tags);
    }

    private void showSelectDialog(List<MultiSelectBean> tags) {
        createPopWindow(tags);
        if (popWindow == null){
            return;
        }
        // The negative y offset shifts the drop-down up by its own height, so it is placed over
        // the anchor view rather than below it.
        PopupWindowCompat.showAsDropDown(popWindow, view, 0, -popWindow.getHeight(), Gravity.BOTTOM);
    }

    private void createPopWindow(List<MultiSelectBean> tags) {
        Activity activity = activityWeakReference.get();

        if (activity == null){
            return;
        }
        popWindow = new MultiSelectPopupWindow(activity);
        popWindowAdapter = new PlatformSelectAdapter(tags);
        popWindow.setAdapter(popWindowAdapter);

        // One row per option plus one extra, capped at 5.5 rows once there are more than four
        // options; with the two options here num is 3, so the height is 3 × base_high.
        float num = (tags.size() > 4) ? 5.5f : (tags.size() + 1);
        int height = (int) (num * activity.getResources()
                .getDimensionPixelOffset(R.dimen.base_high));
        popWindow.setHeight(height);
        // Any dismissal that reaches this listener reports null, so the caller's pending callback
        // is not left waiting.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (uploadFileOperator != null) {
                    uploadFileOperator.onReceiveValue(null);
                }
            }
        });
        popWindow.setOnOptionListener(new MultiSelectPopupWindow.OnOptionListener() {
            @Override
            public void onCancel() {
                popWindow.dismiss();
            }

            @Override
            public void onItemClick(int position) {
                if (TextUtils.equals(tags.get(position).getName(), CAMERA)) {
                    openCamera();
                } else {
                    openPicture();
                }
                // The listener is removed before dismissing so that choosing an option does not
                // also report null; the real result comes later through onActivityResult or the
                // permission path.
                popWindow.setOnDismissListener(null);
                popWindow.dismiss();
            }
        });
    }

    private void openPicture() {
        Activity activity = activityWeakReference.get();
        if (activity == null){
            return;
        }
        doPicture(activity);
    }

    /**
     * Both intent actions ask for images or videos and allow several items, so onActivityResult
     * must handle a single getData Uri as well as a ClipData list.
     */
    private void doPicture(@NonNull Activity activity) {
        Intent intent = new Intent();
        // Devices of these two brands get ACTION_GET_CONTENT; every other brand gets ACTION_PICK.
        if (Build.BRAND.equalsIgnoreCase("vivo") || Build.BRAND.equalsIgnoreCase("oppo")) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_PICK);
        }
        intent.setType("image/*,video/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, PICTURE_REQUEST_CODE);
    }

    /**
     * With CAMERA already granted the camera starts at once. Otherwise, when
     * getNotGrantedPermission returns true, a rationale is shown and null is reported without
     * asking again; when it returns false, a rationale is shown and the system request is made,
     * and its answer arrives in onRequestPermissionsResult.
     */
    private void openCamera() {
        String[] permissions = {Manifest.permission.CAMERA};
        Activity activity = activityWeakReference.get();
        if (activity == null){
            return;
        }
        if (EasyPermissions.hasPermissions(activity, permissions)) {
            doCamera(activity);
        } else {
            PermissionHandler permissionHandler = new PermissionHandler(activity);
            if (permissionHandler.getNotGrantedPermission(permissions)) {
                permissionHandler.explainPermissionRationale("授权获取相机权限，用于选取图片/视频文件发送", true);
                if (uploadFileOperator != null) {
                    uploadFileOperator.onReceiveValue(null);
                }
            } else {
                permissionHandler.explainPermissionRationale("授权获取相机权限，用于选取图片/视频文件发送", false);
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Builds a .png path under the public DCIM/Camera directory, named by the current time in
     * milliseconds, and wraps it as a FileProvider content Uri. getUriForFile throws unless a
     * provider with this authority is declared and covers that path.
     */
    private void doCamera(@NonNull Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/" + System.currentTimeMillis() + ".png");
        String appId = "com.miridor.android" + ".fileProvider";
        uri = FileProvider.getUriForFile(activity, appId, file);
        // Write permission on the Uri lets the camera app save the picture into the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled. Each granted entry starts the camera; the first
     * denied entry reports null, records the permissions through setNotGrantedPermission and ends
     * the loop. openCamera requests only CAMERA, so its request yields one entry.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        Activity activity = activityWeakReference.get();
                        if (activity == null){
                            return;
                        }
                        doCamera(activity);
                    } else {
                        if (uploadFileOperator != null) {
                            uploadFileOperator.onReceiveValue(null);
                        }
                        Activity activity = activityWeakReference.get();
                        PermissionHandler permissionHandler = new PermissionHandler(activity);
                        permissionHandler.setNotGrantedPermission(permissions);
                        return;
                    }
                }
            }
        }
    }

    /**
     * The camera result returns the stored uri on success and null on cancel. A gallery result
     * returns a single pick from getData, or several picks as an array through
     * onReceiveValueArray. Result codes other than OK and CANCELED report nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                uploadFileOperator.onReceiveValue(uri);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                uploadFileOperator.onReceiveValue(null);
            }
        } else if (requestCode == PICTURE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        uploadFileOperator.onReceiveValue(uri);
                    } else {
                        try {
                            ClipData files = data.getClipData();
                            // A missing or empty ClipData reports nothing at all.
                            if (files != null && files.getItemCount() > 0) {
                                List<Uri> list = new ArrayList<>();
                                for (int i = 0; i < files.getItemCount(); i++) {
                                    ClipData.Item item = files.getItemAt(i);
                                    // Items without a Uri are skipped, so the array can be shorter
                                    // than getItemCount.
                                    if (item != null && item.getUri() != null) {
                                        list.add(item.getUri());
                                    }
                                }
                                Uri[] uris = list.toArray(new Uri[list.size()]);
                                uploadFileOperator.onReceiveValueArray(uris);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                uploadFileOperator.onReceiveValue(null);
            }
        }
    }

}
