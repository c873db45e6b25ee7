/*
 * Shows a seat-area picture: the image URL comes from the launching scheme's areaImage parameter
 * and is loaded into a network image view once the layout is set.
 */
package com.miridor.business.purchase;

import android.os.Bundle;

import com.miridor.android.R;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.view.NetworkImageView;

public class CheckSeatActivity extends SlideActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String areaImage = getValueFromScheme("areaImage");
        if (areaImage == null) {
            showToast("参数错误");
        }
        setContentView(R.layout.activity_check_seat);
        // The view lookup only succeeds after setContentView has inflated the layout on the line
        // above.
        NetworkImageView nivSeatImage = (NetworkImageView) findViewById(R.id.iv_area_image);
        nivSeatImage.setImageUrl(areaImage);
    }
}
