package com.miridor.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.obdelia.azeroth.utils.AppUtils;

/**
 * 关于：应用图标、名称和版本号。
 */
public class AboutInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        ivIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
        TextView tvAppName = view.findViewById(R.id.tv_app_name);
        String versionName = AppUtils.getAppVersionName();
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        tvAppName.setText(versionName == null ? appName : appName + " " + versionName);
    }
}
