/*
 * Settings screen on view binding. initView reads the two watermark flags from SPUtils, defaulting
 * to on, and setListener writes every switch change straight back. updateView runs on every resume
 * and shows the account rows and logout only while logged in. The other-settings row swaps the
 * toggle list for a cache-clearing row and a close-account row.
 */
package com.miridor.user.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.android.databinding.FragmentMoreSettingBinding;
import com.miridor.android.databinding.LayoutOtherSettingBinding;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.base.BaseFragment;
import com.miridor.main.AboutActivity;

/**
 * 设置: 账户, 水印开关, 意见反馈, 关于, 协议, 其他设置(清除缓存, 注销账户), 退出登录.
 * The watermark switches are read by the image and video uploads under the keys below (default on).
 */
public class MoreSettingFragment extends BaseFragment {

    /**
     * SPUtils boolean keys; a key that was never written reads as true.
     */
    public static final String IMAGE_WATERMARK = "image_watermark";
    public static final String VIDEO_WATERMARK = "video_watermark";

    private FragmentMoreSettingBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = FragmentMoreSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initial switch states are set before the listeners exist, so restoring them does not
        // write back to SPUtils.
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or logout done in another screen shows when this one
        // returns to the front.
        updateView();
    }

    @Override
    public void initView() {
        binding.switchImageWatermark.setChecked(SPUtils.getInstance().getBoolean(IMAGE_WATERMARK, true));
        binding.switchVideoWatermark.setChecked(SPUtils.getInstance().getBoolean(VIDEO_WATERMARK, true));
    }

    @Override
    public void updateView() {
        boolean logined = AccountService.getInstance().isLogined();
        UserProfile profile = AccountService.getInstance().profile();
        // Shows the masked mobile number, or nothing when logged out or when there is no profile.
        binding.tvPhone.setText(logined && profile != null ? profile.getHideMobileNo() : "");
        binding.userInfo.setVisibility(logined ? View.VISIBLE : View.GONE);
        binding.layoutPassword.setVisibility(logined ? View.VISIBLE : View.GONE);
        binding.tvLogout.setVisibility(logined ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        // Every change is stored at once; there is no save step.
        binding.switchImageWatermark.setOnCheckedChangeListener((button, checked) -> SPUtils.getInstance().put(IMAGE_WATERMARK, checked));
        binding.switchVideoWatermark.setOnCheckedChangeListener((button, checked) -> SPUtils.getInstance().put(VIDEO_WATERMARK, checked));
        // Tapping the row toggles the switch, which fires the listener above and so also stores
        // the value.
        binding.layImageWatermark.setOnClickListener(v -> binding.switchImageWatermark.toggle());
        binding.layVideoWatermark.setOnClickListener(v -> binding.switchVideoWatermark.toggle());
        binding.userInfo.setOnClickListener(v -> startActivity("soltebex://edit_profile"));
        binding.layoutPassword.setOnClickListener(v -> startActivity(new Intent(getActivity(), EditPasswordActivity.class)));
        binding.layFeedback.setOnClickListener(v -> startActivity(new Intent(getActivity(), FeedbackActivity.class)));
        binding.layPrivacySetting.setOnClickListener(v -> startActivity(new Intent(getActivity(), AgreementRuleActivity.class)));
        binding.layAbout.setOnClickListener(v -> startActivity(new Intent(getActivity(), AboutActivity.class)));
        binding.layBusinessCooperation.setOnClickListener(v -> NavigationHelper.goTo(getActivity(), "http://m.ticket-app.example/merchant/join.html"));
        binding.layOtherSetting.setOnClickListener(v -> showOtherSetting());
        binding.tvLogout.setOnClickListener(v -> {
            // Logs out before closing, so the account state has already changed when the screen
            // goes away.
            AccountService.getInstance().logout();
            finish();
        });
    }

    /**
     * 其他设置: replaces the list with the "clear cache / close account" rows.
     */
    private void showOtherSetting() {
        // Inflated without attaching, then added below only after the old rows are removed.
        LayoutOtherSettingBinding other = LayoutOtherSettingBinding.inflate(getLayoutInflater(), binding.layToggleItems, false);
        other.layCleanCache.setOnClickListener(v -> {
            // Empties the cache folder but keeps the folder itself.
            deleteChildren(requireContext().getCacheDir());
            showToast("缓存已清除");
        });
        other.layCloseAccount.setOnClickListener(v -> {
            // Closing an account needs a login; a logged-out user is sent to the login flow
            // instead.
            if (AccountService.getInstance().isLogined()) {
                startActivity(new Intent(getActivity(), UnregisterAccountActivity.class));
            } else {
                AccountService.login(getActivity());
            }
        });
        // Removes the old rows first, so tapping again replaces the rows rather than stacking
        // another copy.
        binding.layToggleItems.removeAllViews();
        binding.layToggleItems.addView(other.getRoot());
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion there.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a folder that is not empty.
            deleteChildren(file);
            file.delete();
        }
    }
}
