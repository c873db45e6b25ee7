/*
 * Shows a bottom sheet with a button that opens another app, or a web page when that app is not
 * installed, plus a close button. onCreateView builds the content and the click handlers. onStart
 * then styles the sheet's container, expands it, stops it from being dragged and fixes its height
 * to the screen height less 120 dp.
 */
package com.miridor.account;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miridor.android.R;

public class TixbayEntranceDialog extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tixbay_entrance, container, false);

        view.findViewById(R.id.iv_tixbay_btn).setOnClickListener(v -> {
            String tixbayPackage = "com.ticketebay.consumer";
            // The result is null when no installed package with that name has a launch activity,
            // which selects the browser fallback below.
            Intent tixbay = requireContext().getPackageManager().getLaunchIntentForPackage(tixbayPackage);
            if (tixbay != null) {
                // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task rather than on top
                // of this one.
                tixbay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(tixbay);
            } else {
                Uri uri = Uri.parse("https://m.tixbay.com?channel=soltebex");
                // An ACTION_VIEW intent with an https URI lets the system choose an app to show
                // the web page.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog's content is set, so the design_bottom_sheet container that wraps
        // this fragment's view can be found.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(R.drawable.bg_tixbay_entrance);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // The sheet opens expanded instead of at its default peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // 👇 禁止下拉关闭
                behavior.setDraggable(false);
                // Resources.getSystem() gives the device display height. For example, if
                // dp2px(120) returns 360, a 2400-pixel display gives a 2040-pixel sheet.
                int height = getScreenHeight() - ConvertUtils.dp2px(120);
                bottomSheet.getLayoutParams().height = height;
                // Changing the height field alone does not request a new layout; setting the same
                // params again applies the new height.
                bottomSheet.setLayoutParams(bottomSheet.getLayoutParams());
            }
        }
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
