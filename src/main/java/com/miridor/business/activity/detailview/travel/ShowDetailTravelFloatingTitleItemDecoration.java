/*
 * An item decoration that draws group titles above a vertical list and keeps the current group's
 * title pinned at the top. Keys of the map are adapter positions where a group starts, and values
 * are the title text. getItemOffsets reserves a title-height gap above each group-start item,
 * onDraw paints a title bar into each visible gap, and onDrawOver paints the pinned title for the
 * first visible item's group. That group is found by searching back for the nearest key, and the
 * pinned title is pushed up as the next group's bar arrives. The list must use a
 * LinearLayoutManager, because onDrawOver casts to it. All sizes are converted to pixels once, in
 * the constructor.
 */
package com.miridor.business.activity.detailview.travel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.lib.R;

import java.util.Map;

public class ShowDetailTravelFloatingTitleItemDecoration extends RecyclerView.ItemDecoration {
    private final String TAG = ShowDetailTravelFloatingTitleItemDecoration.class.getSimpleName();

    private TextPaint mTextPaint;                 //文字Paint
    private Paint mRoundRectanglePaint;            //最左侧圆角矩形Paint
    private Paint mBackgroundPaint;               //背景
    private Context mContext;
    private int mTitleHeight;                     //标题栏高度
    private Map<Integer, String> mList;           //数据源
    private int mTextHeight;                      //文字高度
    private int mTextBaselineOffset;              //文字baseline偏移量
    private int mTextStartMargin;                 //文字开始的位置
    private int mLeftRoundRectangleMargin;        //最左侧圆角矩形左侧边距
    private int mLeftRoundRectangleWidth;         //最左侧圆角矩形宽度
    private int mLeftRoundRectangleHeight;        //最左侧圆角矩形高度
    private int mLeftRoundRectangleCorner;        //最左侧圆角矩形圆角半径
    private int mLeftRoundRectangleBottomMargin;  //最左侧圆角矩形底部边距
    private int mTextEllipsizeWidth;              //文字剪切的宽度

    public ShowDetailTravelFloatingTitleItemDecoration(Context context,
                                                       Map<Integer, String> item) {
        mContext = context;
        context.getResources();
        mList = item;

        mTitleHeight = ConvertUtils.dp2px(36);
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(Color.parseColor("#ffffff"));  //背景颜色

        mTextPaint = new TextPaint();
        mTextPaint.setColor(ContextCompat.getColor(mContext,R.color.text_0)); //字体颜色
        mTextPaint.setTextSize(ConvertUtils.sp2px(18));  //字体大小
        mTextPaint.setFakeBoldText(true);  //粗体

        mRoundRectanglePaint = new Paint();
        mRoundRectanglePaint.setColor(Color.parseColor("#FF2661"));  //背景颜色
        mRoundRectanglePaint.setAntiAlias(true);  //抗锯齿

        //计算baseline距离顶部-或者底部的距离
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Text height is the font's full top-to-bottom span, and the bottom value is the descent
        // below the baseline. Together they centre the text vertically in the bar. Example: bar
        // 108px, text 60px, bottom 13 gives baseline = barBottom - 24 - 13, which leaves 24px
        // above and below the text box.
        mTextHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        mTextBaselineOffset = (int) fontMetrics.bottom;

        //文字开始的位置
        mTextStartMargin = ConvertUtils.dp2px(12);

        //最左侧圆角矩形的位置
        mLeftRoundRectangleMargin = ConvertUtils.dp2px(0);
        // The 18dp bar sits 9dp above the bottom of a 36dp title, leaving 9dp above it, so it is
        // vertically centred. It is 4dp wide with 2dp corners.
        mLeftRoundRectangleWidth = ConvertUtils.dp2px(4);
        mLeftRoundRectangleHeight = ConvertUtils.dp2px(18);
        mLeftRoundRectangleCorner = ConvertUtils.dp2px(2);
        mLeftRoundRectangleBottomMargin = ConvertUtils.dp2px(9);

        //文字剪切的宽度
        mTextEllipsizeWidth = ConvertUtils.dp2px(50);
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset is keyed by adapter position, matching the map keys.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).
                getViewAdapterPosition();
        // Only the top is offset, and only for an item that starts a group.
        outRect.set(0, mList.containsKey(position) ? mTitleHeight : 0 , 0, 0);
    }

    //绘制悬停标题栏下方的标题栏
    @Override
    public void onDraw(Canvas c,
                       RecyclerView parent,
                       RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // The title bars span the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Only attached children are visited, so bars are drawn just for group starts currently
        // laid out.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewAdapterPosition();
            if (mList.containsKey(position)) {
                drawTitleArea(c, left, right, view, params, position);
            }
        }
    }

    //绘制标题区域
    private void drawTitleArea(Canvas c, int left, int right,
                               View child, RecyclerView.LayoutParams params, int position) {
        //绘制标题栏背景
        int childTop = child.getTop() - params.topMargin;
        // The bar fills the reserved gap directly above the child's top margin. Text and the
        // rounded bar are placed relative to that same bottom edge (childTop) as in onDrawOver.
        c.drawRect(left, childTop - mTitleHeight, right, childTop, mBackgroundPaint);

        //绘制标题文字
        c.drawText(TextUtils.ellipsize(mList.get(position), mTextPaint,
                right - left - mTextEllipsizeWidth, TextUtils.TruncateAt.END).toString(),
                child.getPaddingLeft() + mTextStartMargin,
                childTop - ((mTitleHeight - mTextHeight) >> 1) - mTextBaselineOffset, mTextPaint);

        //绘制最左侧圆角矩形
        c.drawRoundRect(child.getPaddingLeft() + mLeftRoundRectangleMargin,
                childTop - mLeftRoundRectangleBottomMargin - mLeftRoundRectangleHeight,
                child.getPaddingLeft() + mLeftRoundRectangleMargin + mLeftRoundRectangleWidth,
                childTop - mLeftRoundRectangleBottomMargin, mLeftRoundRectangleCorner,
                mLeftRoundRectangleCorner, mRoundRectanglePaint);
    }

    @Override
    public void onDrawOver(Canvas c,
                           RecyclerView parent,
                           RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstViewPosition = layoutManager.findFirstVisibleItemPosition();
        // For example, an empty list has no first visible position, so nothing is pinned.
        if (firstViewPosition == RecyclerView.NO_POSITION) return;

        RecyclerView.ViewHolder viewHolder =
                parent.findViewHolderForAdapterPosition(firstViewPosition);
        View currentTitleView = viewHolder.itemView;

        // Null when no group starts at or before the first visible position; then no pinned title
        // is drawn.
        String tag = getTag(firstViewPosition);
        if (tag == null) return;

        boolean flag = false;
        // Push-up case: the next position starts a title with different text, and the first item's
        // bottom edge (top + height) is above the bar height. Example: bar 108px and item bottom
        // at 40 translate the canvas by -68, so the pinned bar's bottom follows the item's bottom
        // out of view.
        if (getTag(firstViewPosition+1) != null
                && !tag.equals(getTag(firstViewPosition+1))) {
            if (currentTitleView.getHeight() + currentTitleView.getTop() < mTitleHeight) {
                // The save is paired with the restore at the end, guarded by flag, so the
                // translation only affects this pinned title.
                c.save();//保存画布当前的状态
                flag = true;
                c.translate(0, currentTitleView.getHeight() + currentTitleView.getTop() - mTitleHeight);//负数是往上移动
            }
        }

        // The pinned bar is drawn in parent coordinates below the top padding. The text's x
        // position uses the first item's left padding, while the rounded bar uses the parent's.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + mTitleHeight, mBackgroundPaint);
        c.drawText(TextUtils.ellipsize(tag, mTextPaint,
                parent.getRight() - parent.getPaddingRight() - mTextEllipsizeWidth,
                TextUtils.TruncateAt.END).toString(),
                currentTitleView.getPaddingLeft() + mTextStartMargin,
                parent.getPaddingTop() + mTitleHeight - ((mTitleHeight - mTextHeight) >> 1) - mTextBaselineOffset,
                mTextPaint);

        c.drawRoundRect(parent.getPaddingLeft() + mLeftRoundRectangleMargin,
                parent.getPaddingTop() + mTitleHeight - mLeftRoundRectangleHeight - mLeftRoundRectangleBottomMargin,
                parent.getPaddingLeft() + mLeftRoundRectangleMargin + mLeftRoundRectangleWidth,
                parent.getPaddingTop() + mTitleHeight - mLeftRoundRectangleBottomMargin, mLeftRoundRectangleCorner,
                mLeftRoundRectangleCorner, mRoundRectanglePaint);

        //恢复画布到之前保存的状态
        if (flag) c.restore();
    }

    //获取Title
    private String getTag(int position) {
        // Walks back to the nearest group start. Example: keys {0, 5} and position 7 check 7, 6
        // and 5, then return the title at 5. A negative position skips the loop and returns null.
        for (int i = position; i >= 0; i--) {
            if (mList.containsKey(i)) return mList.get(i);
        }
        return null;
    }
}
