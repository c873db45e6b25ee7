/*
 * Builds a popup whose only content is a rounded, centered text view with a pale fill and a fixed
 * notice string. All setup happens in the constructor. Any exception thrown there is printed and
 * swallowed, so the popup may be left only partly configured.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.coorchice.library.SuperTextView;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.lib.R;

public class ChooseTicketRushPopupWindow extends PopupWindow {


    SuperTextView mTextView ;

    public ChooseTicketRushPopupWindow(Context context){
        super(context);
        try {
            mTextView = new SuperTextView(context);


            int padding = ConvertUtils.dp2px(17);
            LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTextView.setLayoutParams(layoutParams);
            // The width is the screen width minus 17dp on each side. At 3x density on a 1080px
            // screen, the padding is 51px, so the width is 1080 - 102 = 978px.
            mTextView.setWidth(DisplayUtils.getScreenWidth()- padding * 2);
            // The height is set on the popup window, not on the text view, and fixes the bar at
            // 25dp.
            setHeight(ConvertUtils.dp2px(25));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            mTextView.setIncludeFontPadding(false);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(ContextCompat.getColor(context, R.color.text_2));
            mTextView.setSolid(0xFFFFF3DB);
            mTextView.setCorner(ConvertUtils.dp2px(12));
            mTextView.setText("当前票源紧张，下单后系统将自动为您抢票");
            mTextView.setClickable(false);


            // The popup does not take touches, and its background is a fully transparent color, so
            // only the rounded text view shape is visible.
            setTouchable(false);
            setBackgroundDrawable(new ColorDrawable(0));
            setContentView(mTextView);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
