/*
 * Hosts the order-confirmation screen as a login-required slide activity whose content is an
 * OrderConfirmFragment. actionStart packs the goods list as JSON, the b2c flag and the event id
 * into query parameters of a custom-scheme URI. It then launches that URI with ACTION_VIEW, so the
 * receiving screen gets every input from the URI as a string. The touch override hides the soft
 * keyboard when the user presses outside the focused text field.
 */
package com.miridor.business.purchase;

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

public class OrderConfirmActivity extends PNSlideActivity {
    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    protected boolean needSaveUri() {
        return false;
    }

    @Override
    public BaseFragment getBaseFragment() {
        return new OrderConfirmFragment();
    }

    public static void actionStart(Context context, List<Goods> goodsList, int eventId, boolean b2c) {
        HttpURL httpURL = new HttpURL("soltebex://order_confirm");
        // Every parameter travels as a string: the goods list as JSON text, and the flag and id
        // through String.valueOf.
        httpURL.addQueryParam("ticketGroupDetails", JSON.toJSONString(goodsList));
        httpURL.addQueryParam("b2c", String.valueOf(b2c));
        httpURL.addQueryParam("eventId", String.valueOf(eventId));
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A press outside the focused EditText hides the soft keyboard.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isShouldHideInput(currentFocus, motionEvent)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // currentFocus is non-null here, because isShouldHideInput returns false for
                    // null.
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            // The down event is still dispatched normally after the keyboard is hidden, so the tap
            // also reaches its target.
            return super.dispatchTouchEvent(motionEvent);
        } else if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        } else {
            return onTouchEvent(motionEvent);
        }
    }

    // True when the focused EditText exists and the touch lies outside its bounds.
    public boolean isShouldHideInput(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            // Window coordinates are compared with the event's x and y using strict bounds. For
            // example, a field at left 20 with width 100 keeps the keyboard only for 20 < x < 120;
            // a touch exactly on an edge counts as outside.
            return !(((float) left) < motionEvent.getX() && motionEvent.getX() < ((float) (view.getWidth() + left)) && ((float) top) < motionEvent.getY() && motionEvent.getY() < ((float) (view.getHeight() + top)));
        }
        return false;
    }
}
