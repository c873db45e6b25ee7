/*
 * Full-screen avatar page that shows the avatar URL from the launching intent and offers three
 * buttons: pick a new image, save the shown image, or close. A picked image comes back as a
 * MediaPickerEvent over EventBus. It is compressed with Luban and uploaded as multipart through
 * UserService.avatar. On success, the returned URL replaces avatarUrl and initView reloads it.
 * Saving first requests write-storage permission, copies the ImageView's drawing cache, and writes
 * a JPEG on a background thread, with results reported as toasts on the UI thread.
 */
package com.miridor.user.buyer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.utils.ImageUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.utils.ToastUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.helpers.PermissionManager;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.lib.view.SquareImageView;
import com.miridor.main.GlideApp;
import com.miridor.picker.Event.MediaPickerEvent;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.picker.mediaPickerBean.LocalMediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserAvatarHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passes the avatar URL under the "avatar" extra, which onCreate reads back.
     */
    public static void actionStart(Context context, String avatarUrl) {
        Intent intent = new Intent(context, UserAvatarHomeActivity.class);
        intent.putExtra("avatar", avatarUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        setContentView(R.layout.layout_user_avatar_home);
        // Must be set before initView, which hands it to Glide.
        avatarUrl = getIntent().getStringExtra("avatar");
        initView();
    }

    /**
     * Holds the current avatar URL; it is replaced after a successful upload and also supplies the
     * saved file's name.
     */
    private String avatarUrl;
    private SquareImageView mIvAvatar;
    private Button mBtnChangeAvatar;
    private Button mBtnSaveAvatar;
    private Button mBtnCancel;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_avatar:
                // The picker's result arrives asynchronously in receiveMediaList, not in this
                // method.
                NavigationHelper.startMediaPicker(UserAvatarHomeActivity.this, MediaPickerType.TYPE_IMAGE);
                break;
            case R.id.btn_save_avatar:
                // Nothing is saved without an avatar URL, because the file name is derived from
                // it.
                if (TextUtils.isEmpty(avatarUrl)) return;
                PermissionManager manager = new PermissionManager(mContext);
                manager.setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The cache is read and copied while caching is on; disabling it
                        // afterwards destroys the cache, so only the immutable copy reaches the
                        // worker thread.
                        mIvAvatar.setDrawingCacheEnabled(true);
                        Bitmap cache = mIvAvatar.getDrawingCache();
                        final Bitmap avatarBitmap = cache == null ? null : cache.copy(cache.getConfig(), false);
                        mIvAvatar.setDrawingCacheEnabled(false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // For an avatarUrl ending in /img/face.png the name is face.png,
                                // written as that name under the external storage root; the
                                // content is always JPEG-compressed whatever the extension.
                                String savePath = avatarUrl.substring(avatarUrl.lastIndexOf(File.separator) + 1);
                                String picPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + savePath;
                                try {
                                    boolean save = ImageUtils.save(avatarBitmap, picPath, Bitmap.CompressFormat.JPEG);
                                    if (save) {
                                        // The worker thread cannot show toasts itself, so each
                                        // result is posted back through runOnUiThread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, "已保存在\n" + picPath, Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                } catch (Exception ignored) {
                                    // An exception gets the same failure toast as a false return
                                    // from save.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        }).start();

                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        // Denial only shows a toast; nothing is written.
                        ToastUtils.showShort("请授予权限");
                    }
                });
                // check starts the request, so the listener must already be set above.
                manager.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
                break;
            case R.id.btn_cancel:
                // finishAfterTransition plays any activity exit transition before closing.
                finishAfterTransition();
                break;
        }
    }

    @Override
    public void initView() {
        // Also called after a successful upload, so it finds the views again, sets the listeners
        // again and reloads the current avatarUrl.
        mIvAvatar = (SquareImageView) findViewById(R.id.iv_avatar);
        mBtnChangeAvatar = (Button) findViewById(R.id.btn_change_avatar);
        mBtnSaveAvatar = (Button) findViewById(R.id.btn_save_avatar);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        mBtnSaveAvatar.setOnClickListener(this);
        mBtnChangeAvatar.setOnClickListener(this);
        // If loading fails, the user_default drawable is shown instead.
        GlideApp.with(this).load(avatarUrl).
                apply(new RequestOptions().error(R.drawable.user_default)).into(mIvAvatar);
    }

    @Override
    protected boolean initEventBus() {
        // Opts this activity into the base class's EventBus hook, on which receiveMediaList
        // depends.
        return true;
    }

    @Subscribe
    public void receiveMediaList(MediaPickerEvent event) {
        List<LocalMediaBean> localMediaBeanList = event.localMediaBeanList;
        // An empty pick is ignored; otherwise only the first item's image path is used.
        if (localMediaBeanList.size() > 0) {
            String path = localMediaBeanList.get(0).getImagePath();
            // Luban compresses asynchronously once launch() is called, and hands the compressed
            // file to onSuccess.
            Luban.with(this).load(new File(path))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file is sent as form field "file" under its own name,
                            // with media type image/jpg.
                            RequestBody requestFile =
                                    RequestBody.create(
                                            MediaType.parse("image/jpg"),
                                            file);
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                            UserService service = OkHttpUtil.createService(UserService.class);
                            service.avatar(body).enqueue(new Callback<JSONObject>() {
                                @Override
                                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                    if (response.isSuccessful()) {
                                        ToastUtils.showShort("头像更新成功");
                                        // The account update event is posted for every successful
                                        // response, before the avatar field is checked.
                                        EventBus.getDefault().post(new AccountUpdateEvent());
                                        // avatarUrl changes only when the response carries a
                                        // non-empty "avatar" value.
                                        if (!TextUtils.isEmpty(response.body().getString("avatar"))) {
                                            avatarUrl = response.body().getString("avatar");
                                            initView();
                                        }
                                    } else {
                                        ToastUtils.showShort("头像更新失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<JSONObject> call, Throwable t) {
                                    ToastUtils.showShort("头像更新失败");
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure gets its own toast, separate from upload
                            // failures.
                            ToastUtils.showShort("上传失败");
                        }
                    }).launch();
        }
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Supplies null in place of a default title bar.
        return null;
    }
}
