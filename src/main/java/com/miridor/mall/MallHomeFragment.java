/*
 * Mall home tab page: a MallFragment that always loads the home path whatever its arguments, uses
 * its own layout, and overlays a skeleton image. The skeleton appears when a page starts loading
 * and disappears once the debounced load result is applied, whether that shows the page or the
 * error view.
 */
package com.miridor.mall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import com.miridor.android.R;

public class MallHomeFragment extends MallFragment {
    public static MallHomeFragment newInstance() {
        MallHomeFragment fragment = new MallHomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPagePath() {
        return "/pages/tabs/Home/index";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must also contain network_error_view, because the parent's onViewCreated
        // looks it up.
        return inflater.inflate(R.layout.fragment_mall_home, container, false);
    }

    private AppCompatImageView mIvSkeleton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 骨架屏
        mIvSkeleton = view.findViewById(R.id.iv_skeleton);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mIvSkeleton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadFinished() {
        super.onPageLoadFinished();

        mIvSkeleton.setVisibility(View.GONE);
    }
}
