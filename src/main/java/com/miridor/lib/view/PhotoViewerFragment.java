/*
 * Shows a swipeable, full-screen sequence of images whose sources come from the fragment's scheme
 * values. onCreate fills mPhotos with the source strings, and onCreateView builds a ViewPager
 * bound to the inner adapter. onViewCreated then jumps to the page named by "selected". The
 * adapter reads mPhotos directly for its page count and for each page, so the list must be filled
 * before the view exists, which the fragment lifecycle order ensures.
 */
package com.miridor.lib.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.miridor.lib.base.BaseFragment;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 照片查看器
 */
public class PhotoViewerFragment extends BaseFragment {

    public static final String TAG = "PreviewPhotoFragment";

    private ViewPager mPhotoViewer;
    private PhotoViewerAdapter mAdapter;
    /**
     * Holds one source string per page. It starts empty, so every early exit in onCreate leaves a
     * pager with zero pages rather than a null list.
     */
    private JSONArray mPhotos = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments nothing is read, and mPhotos stays empty.
        if (arguments == null) return;
        String photo = getValueFromScheme("photo");
        // A non-empty "photo" takes priority: it becomes the only page, and "photos" is not read
        // at all.
        if (TextUtils.isEmpty(photo)) {
            try {
                // A value that doesn't parse as a JSON array throws JSONException, and the catch
                // leaves an empty list.
                mPhotos = new JSONArray(getValueFromScheme("photos"));
            } catch (JSONException e) {
                e.printStackTrace();
                mPhotos = new JSONArray();
            }
        } else {
            mPhotos.put(photo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mPhotoViewer = new ViewPager(inflater.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPhotoViewer.setLayoutParams(layoutParams);
        // Keeps two pages on each side of the current one attached, so their images stay loaded
        // while the user swipes back and forth.
        mPhotoViewer.setOffscreenPageLimit(2);
        mAdapter = new PhotoViewerAdapter();
        mPhotoViewer.setAdapter(mAdapter);
        return mPhotoViewer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String selected = getValueFromScheme("selected");
        if (!TextUtils.isEmpty(selected)) {
            try {
                // Non-numeric text throws NumberFormatException, which the catch absorbs.
                // ViewPager clamps an index beyond the last page to the pages that exist.
                int selectedPage = Integer.valueOf(selected);
                mPhotoViewer.setCurrentItem(selectedPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class PhotoViewerAdapter extends PagerAdapter {

        private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        @Override
        public int getCount() {
            return mPhotos.length();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView child = new ImageView(getContext());
            child.setLayoutParams(layoutParams);
            child.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(child)
                    .load(mPhotos.optString(position))
                    .into(child);
            container.addView(child);
            return child;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough here, and destroyItem can cast the key back to a View.
            return view == o;
        }
    }
}
