/*
 * Edits the current user's profile on a working copy. editingProfile starts as a copy of the
 * account profile. Text watchers and the gender and birthday dialogs write into that copy, and a
 * picked image is compressed into avatarFile, where it waits for saving. save() blocks repeated
 * taps; then uploadAvatar sends any pending image first and updateUser posts the whole copy. Only
 * after the server accepts it are the fields copied back into the shared profile, stored through
 * AccountService and announced by a sticky AccountUpdateEvent. back() compares the copy with the
 * original to decide whether to ask before discarding.
 */
package com.miridor.user.buyer;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.AccountUpdateEvent;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.picker.Event.MediaPickerEvent;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.picker.mediaPickerBean.LocalMediaBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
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

public class EditProfileFragment extends BaseFragment implements View.OnClickListener {

    private UserService mUserService = OkHttpUtil.createService(UserService.class);
    private TextView nickName;
    private TextView mBio;
    private TextView mGender;
    private TextView mBirthday;
    private CircleImageView circleImageView;
    /**
     * Compressed image picked but not yet uploaded; null means there is no new image to send.
     */
    private File avatarFile;
    private UserService userService = OkHttpUtil.createService(UserService.class);
    /**
     * True from save() until savingFail() runs, so further save taps are ignored in between.
     */
    private boolean saving;

    /**
     * Read when the fragment is created and changed only after a successful save.
     */
    private UserProfile profile = AccountService.getInstance().profile();
    private UserProfile editingProfile = null;
    private ProgressDialog mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, which is the window in which receiveMediaList
        // can get picker results.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        view.findViewById(R.id.layout_avatar).setOnClickListener(this);
        view.findViewById(R.id.layout_birthday).setOnClickListener(this);
        view.findViewById(R.id.layout_gender).setOnClickListener(this);

        TextView hint = view.findViewById(R.id.hint);

        nickName = view.findViewById(R.id.tv_nickname);
        mBio = view.findViewById(R.id.tv_bio);
        mGender = view.findViewById(R.id.tv_gender);
        mBirthday = view.findViewById(R.id.tv_birthday);

        mProgress = new ProgressDialog(getActivity());

        // Edits go to this copy so that profile stays unchanged until the server confirms, and so
        // back() can compare the two.
        editingProfile = profile.copy();

        // The hint is shown only when UserProfile.isComplete returns false for the stored profile.
        if (!profile.isComplete()) {
            hint.setVisibility(View.VISIBLE);
        }

        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke updates the copy, so save() always sees the current text.
                editingProfile.setUserName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editingProfile.setBio(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        circleImageView = view.findViewById(R.id.cover);

        if (profile != null) {
            updateViews();
        }
        return view;
    }

    /**
     * Avatar step of the save chain. With no pending file it goes straight to updateUser.
     * Otherwise the file is sent as multipart part "file", and updateUser runs only after the
     * server returns a non-empty avatar URL.
     */
    public void uploadAvatar() {
        if (avatarFile == null) {
            updateUser();
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestBody);
            OkHttpUtil.createService(UserService.class).avatar(file).enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (response.isSuccessful()) {
                        ToastUtils.showShortSafe("头像更新成功");

                        // The returned URL replaces the copy's avatar and avatarFile is cleared
                        // before updateUser, so the preview now loads the URL and a later save
                        // will not upload the same file again.
                        if (!TextUtils.isEmpty(response.body().getString("avatar"))) {
                            editingProfile.setAvatar(response.body().getString("avatar"));
                            initAvatarView();
                            EventBus.getDefault().postSticky(new AccountUpdateEvent());
                            avatarFile = null;
                            updateUser();
                        } else {
                            // A successful response without an avatar URL ends the save here; the
                            // other profile fields are not sent.
                            savingFail();
                        }
                    } else {
                        ToastUtils.showShortSafe("头像更新失败");
                        savingFail();
                    }

                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    ToastUtils.showShortSafe("头像更新失败");
                    savingFail();
                }
            });
        }
    }

    /**
     * Sends the whole working copy. On a successful response it copies the gender, bio, name,
     * birthday and avatar fields into the shared profile one by one, then stores the profile,
     * posts the sticky event and finishes the screen.
     */
    public void updateUser() {
        userService.saveBaseInfo(editingProfile).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Runs for every response, so the save guard is cleared and the progress dialog
                // closed whatever the outcome.
                savingFail();
                try {
                    if (response.isSuccessful()) {
                        ToastUtils.showShortSafe("保存成功");
                        profile.setGender(editingProfile.getGender());
                        profile.setBio(editingProfile.getBio());
                        profile.setUserName(editingProfile.getUserName());
                        profile.setBirthday(editingProfile.getBirthday());
                        profile.setAvatar(editingProfile.getAvatar());
                        AccountService.getInstance().update(profile);
                        EventBus.getDefault().postSticky(new AccountUpdateEvent());
                        finish();
                    } else {
                        // A non-2xx response keeps the screen open with the copy intact and shows
                        // the raw error body, so the user can try again.
                        ToastUtils.showShortSafe(response.errorBody().string());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                savingFail();
            }
        });
    }

    /**
     * Resets the save guard and hides the progress dialog; it is called at every end of the save
     * chain, whether the save succeeded or not.
     */
    private void savingFail() {
        saving = false;
        mProgress.dismiss();
    }

    /**
     * These checks run before the saving flag is set, so a rejected save can be retried at once.
     * For example, a 21-character name stops here and no request is made.
     */
    public void save() {
        if (saving == true) {
            return;
        }
        // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane counts
        // twice toward the 20.
        if (editingProfile.getUserName().length() > 20) {
            showToast("用户名超过20字");
            return;
        }

        if (editingProfile.getBio().length() > 20) {
            showToast("简介超过20字");
            return;
        }
        // Set before the first request, so a second tap during the avatar upload is rejected.
        saving = true;
        mProgress.show();
        uploadAvatar();
    }

    public void back() {
        // A picked but unsaved image counts as a change even when every other field matches.
        boolean noChange = editingProfile.isSame(profile) && avatarFile == null;

        if (noChange) {
            finish();
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("个人资料未保存，确认返回？")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Redraws the fields from editingProfile; it runs again after each dialog edit.
     */
    private void updateViews() {
        int gender = editingProfile.getGender();
        String birthdayString = editingProfile.getBirtydayString();
        String username = editingProfile.getUserName();
        nickName.setText(editingProfile.getUserName());

        // An empty raw bio leaves the view's current text as it is.
        if (!TextUtils.isEmpty(editingProfile.getRawBio())) {
            mBio.setText(editingProfile.getRawBio());
        }
        nickName.setText(editingProfile.getUserName());

        initAvatarView();

        // Gender 0 means not set. A value of 1 picks the first label and any other nonzero value
        // the second.
        if (gender == 0) {
            mGender.setText("未添加");
            mGender.setTextColor(Color.parseColor("#999999"));
        } else {
            mGender.setText(gender == 1 ? "男" : "女");
            mGender.setTextColor(Color.parseColor("#262626"));
        }
        // An empty birthday string shows the not-added label in the same color as an unset gender.
        if (birthdayString.isEmpty()) {
            mBirthday.setText("未添加");
            mBirthday.setTextColor(Color.parseColor("#999999"));
        } else {
            mBirthday.setText(birthdayString);
            mBirthday.setTextColor(Color.parseColor("#262626"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_avatar:
                NavigationHelper.startMediaPicker(getContext(), MediaPickerType.TYPE_IMAGE);
                break;
            case R.id.layout_nickname:
                startActivity("soltebex://edit_nickname");
                break;
            case R.id.layout_gender:
                pickGender();
                break;
            case R.id.layout_birthday:
                pickBirthday();
                break;
        }
    }

    /**
     * The checked item is gender - 1: a stored 1 or 2 checks the first or second choice, and 0
     * gives -1, which leaves nothing checked. A pick i is stored back as i + 1.
     */
    private void pickGender() {
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(new CharSequence[]{"男", "女"}, editingProfile.getGender() - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editingProfile.setGender(i + 1);
                        updateViews();
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * With no birthday stored (0), the picker opens on the fallback of 1990, month 0, day 1.
     * Calendar months are zero-based, so month 0 is January.
     */
    private void pickBirthday() {
        long timestamp = editingProfile.getBirthday();
        int year = 1990;
        int month = 0;
        int day = 1;
        if (timestamp != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timestamp);

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar timestamp = Calendar.getInstance();
                // Stores the chosen date at 00:00 local time as epoch milliseconds, the same form
                // getBirthday is read in above.
                timestamp.set(year, month, day, 0, 0);
                editingProfile.setBirthday(timestamp.getTimeInMillis());
                updateViews();
            }
        }, year, month, day);
        dialog.show();
    }


    /**
     * EventBus calls this with the picker's result. Only the first image is used, and an empty
     * list changes nothing.
     */
    @Subscribe
    public void receiveMediaList(MediaPickerEvent event) {
        List<LocalMediaBean> list = event.localMediaBeanList;
        if (list.size() > 0) {
            final String path = list.get(0).getImagePath();
            // Luban compresses the image asynchronously. The result becomes the pending avatarFile
            // and is uploaded only when save() runs.
            Luban.with(getContext())
                    .load(new File(path))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            avatarFile = file;
                            initAvatarView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure leaves any earlier avatarFile in place.
                            ToastUtils.showShort("上传失败");
                        }
                    }).launch();
        }


    }

    /**
     * A pending local file takes priority over the stored URL, so the preview shows the new image
     * before it is uploaded; a failed load falls back to the default drawable.
     */
    private void initAvatarView() {
        Glide.with(EditProfileFragment.this)
                .load(avatarFile == null ? editingProfile.getAvatar() : avatarFile)
                .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                .into(circleImageView);
    }


}
