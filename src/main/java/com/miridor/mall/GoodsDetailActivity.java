/*
 * Launches and hosts a goods detail web page. actionStart puts the goods id into the id query
 * parameter of a custom-scheme URI and starts it with ACTION_VIEW. The activity then reads that
 * parameter back through getValueFromScheme and passes the page path it builds to a MallFragment.
 */
package com.miridor.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obdelia.azeroth.utils.Tinter;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;

public class GoodsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
    }

    public static void actionStart(Context context, int id) {
        HttpURL url = new HttpURL("soltebex://goods_detail");
        url.addQueryParam("id", id + "");
        context.startActivity(new Intent(Intent.ACTION_VIEW,url.toUri()));
    }

    private String getPagePath() {
        String url = "/pages/goods/detail?";
        // With id 42 the path becomes /pages/goods/detail?id=42; because it already contains a
        // question mark, MallFragment appends its own parameters after it.
        url += "id=" + getValueFromScheme("id");
        return url;
    }

    @Override
    public Fragment getBaseFragment() {
        return MallFragment.newInstance(getPagePath());
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }

}
