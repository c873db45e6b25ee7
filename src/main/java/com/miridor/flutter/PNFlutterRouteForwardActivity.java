package com.miridor.flutter;

import android.os.Bundle;

import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.titlebar.BaseTitleBar;

import java.net.URLDecoder;

//Flutter转发页面
public class PNFlutterRouteForwardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String target_url = getValueFromScheme("target_url");
            if (target_url == null) { finish(); return; }

            target_url = URLDecoder.decode(target_url,"UTF-8");
            if (!target_url.startsWith("piaoniuflutter://")) { finish(); return; } // 内部跳转的场合，使用统一跳转方法NavigationHelper.goTo
            // The activity finishes itself before forwarding, but goTo still receives its context.
            finish();
            NavigationHelper.goTo(this.getContext(),target_url);
        } catch (Exception e) {
            // 出错时这里不进行任何处理
        }
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }
}
