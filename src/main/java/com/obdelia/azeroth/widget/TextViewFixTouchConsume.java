/*
 * Lets a TextView with links consume a touch only when it lands on a ClickableSpan. onTouchEvent
 * hands the event to LocalLinkMovementMethod when that method is installed and the text is
 * Spannable. The method's result is returned as is, so a false answer passes the touch to the
 * parent.
 */
package com.obdelia.azeroth.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 含链接的 TextView：只有点在链接上时才消费触摸，点在其他文字上时事件交给父视图（如列表项的点击）。
 */
@SuppressWarnings("deprecation")
public class TextViewFixTouchConsume extends AppCompatTextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getMovementMethod() instanceof LocalLinkMovementMethod && getText() instanceof Spannable) {
            return getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 处理链接点击；不在链接上的触摸不消费
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        /**
         * One shared instance, created on first request; it keeps no per-view state, so every
         * TextView can use it.
         */
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // A DOWN on a link returns true, so this view keeps the gesture and its UP arrives
            // here; MOVE and other actions return false.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // Maps the touch into layout coordinates by removing total padding and adding scroll.
            // For example, touch x 60, left padding 12 and scrollX 0 give 48.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) return false;
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
    }
}
