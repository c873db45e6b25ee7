/*
 * Shows a full-screen translucent dialog whose filter content sits just below an anchor view.
 * show(View) sizes a top filler so the filter area starts under the anchor, and setFilterView
 * swaps the view held in the filter container. Tapping the filler or the bottom area cancels the
 * dialog. Every cancel, however triggered, reports onFilterCancel to the registered listener.
 * Nothing in this class calls onFilter; T only types the item that callback carries.
 */
package com.miridor.business.filter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miridor.android.R;

public class FilterDialog<T> extends Dialog implements View.OnClickListener {

    protected final Activity mActivity;
    protected final View contentView;

    public FilterDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);

        mActivity = activity;
        contentView = getLayoutInflater().inflate(R.layout.dialog_filter, null, false);
        contentView.findViewById(com.miridor.map.R.id.filler_top).setOnClickListener(this);
        contentView.findViewById(R.id.filter_bottom).setOnClickListener(this);

        this.setContentView(contentView);

        setCanceledOnTouchOutside(true);

    }

    public void show(View baseView) {
        /*
         * 获取窗口可见区域顶部位置
         */
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // rect.top is where the visible window area starts, below the status bar, so it is
        // subtracted from screen coordinates.
        int winHeight = rect.top;
        /*
         * 计算base view底部相对可见区域的位置
         */
        int[] location = new int[2];
        baseView.getLocationOnScreen(location);
        // Example: a visible top of 60 and an anchor at screen y 300 that is 120 tall give 300 -
        // 60 + 120 = 360, the anchor's bottom measured from the visible top.
        int viewHeight = location[1] - winHeight + baseView.getHeight();

        View fillerView = contentView.findViewById(com.miridor.map.R.id.filler_top);
        RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) fillerView.getLayoutParams();
        // The extra pixel, 361 in the example, starts the filter content one pixel past the
        // anchor's bottom edge.
        Params.height = viewHeight + 1;
        fillerView.setLayoutParams(Params);

        show();
    }

    public void setFilterView(View view) {
        ViewGroup contentView = this.contentView.findViewById(R.id.filter_content);
        contentView.removeAllViews();

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Precondition: the given view must already carry layout params, since its height is read
        // from them and copied onto the container.
        params.height = view.getLayoutParams().height;
        contentView.setLayoutParams(params);
        contentView.addView(view);
    }

    public ViewGroup getFilterViewParent() {
        return contentView.findViewById(R.id.filter_content);
    }

    protected OnFilterListener<T> mListener;

    public void setOnFilterListener(OnFilterListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View view) {
        this.cancel();
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mListener != null) {
            mListener.onFilterCancel(this);
        }
    }

    public interface OnFilterListener<T> {
        void onFilter(FilterDialog dialog, T item);

        void onFilterCancel(FilterDialog dialog);
    }
}
