package com.miridor.business.orderconfirm;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.model.Goods;
import com.miridor.lib.network.HttpURL;
import com.miridor.main.PNSlideActivity;

import java.util.List;

public class OldOrderConfirmActivity extends PNSlideActivity {

    @Override
    public BaseFragment getBaseFragment() {
        return new OrderConfirmFragment();
    }

    @Override
    protected boolean needSaveUri() {
        return false;
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only a press-down runs the keyboard check, and the event still goes to super afterwards
        // so the tap reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // view is non-null here because isShouldHideInput returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有 TouchEvent 了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Falls back to the activity's own onTouchEvent when no view in the window consumed the
        // event.
        return onTouchEvent(event);
    }

    /**
     * Hit test against the view's window bounds with strict comparisons, so a touch exactly on an
     * edge counts as outside. Example: an EditText at (20,100) sized 300x50 keeps the keyboard for
     * a touch at (150,120) and hides it for (150,200). A null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static void actionStart(Context context, List<Goods> goods, int eventId, boolean isB2C) {
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        // The whole goods list is serialized by fastjson into a single query parameter.
        httpURL.addQueryParam("ticketGroupDetails", JSON.toJSONString(goods));
        httpURL.addQueryParam("b2c", String.valueOf(isB2C));
        httpURL.addQueryParam("eventId", String.valueOf(eventId));
        Intent intent = new Intent(Intent.ACTION_VIEW,
                httpURL.toUri());
        context.startActivity(intent);
    }

}
