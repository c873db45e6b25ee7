/*
 * Activity that hosts a PhotoViewerFragment. It copies the "photo" and "photos" values read by
 * getValueFromScheme into the fragment's arguments and uses "title" as the screen title.
 */
package com.miridor.lib.image;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.view.PhotoViewerFragment;

public class PreviewPhotoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getValueFromScheme("title");
        // An absent or empty title leaves the existing title unchanged.
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
    }

    @Override
    public Fragment getBaseFragment() {
        Fragment fragment = new PhotoViewerFragment();
        Bundle bundle = new Bundle();
        String photo = getValueFromScheme("photo");
        // Empty values are left out, so the fragment sees a missing key rather than an empty
        // string.
        if(!TextUtils.isEmpty(photo)){
            bundle.putString("photo", photo);
        }
        String photos = getValueFromScheme("photos");
        if(!TextUtils.isEmpty(photos)){
            bundle.putString("photos", photos);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
