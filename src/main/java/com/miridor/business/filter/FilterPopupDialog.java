/*
 * Wraps a filter view in a popup window that spans the full width, wraps its height, has a
 * transparent background and accepts outside touches and focus. The constructor inflates the popup
 * layout, finds the content container and wires the top filler to dismiss. setFilterView then
 * replaces whatever the container holds. Any dismiss, whether from the filler or called elsewhere,
 * reports onFilterCancel to the listener if one is set.
 */
package com.miridor.business.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdelia.azeroth.widget.FixedPopupWindow;
import com.miridor.android.R;

public class FilterPopupDialog<T> extends FixedPopupWindow implements
		View.OnClickListener {

	protected FrameLayout mContentContainer;
	protected Context mContext;
	protected View dialog;

	public FilterPopupDialog(Context context) {
		super(context);
		mContext = context;
		dialog = LayoutInflater.from(context).inflate(
				R.layout.dialog_popup_filter, null);
		// 设置弹出窗体的View
		this.setContentView(dialog);
		// 设置弹出窗体的宽
		this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体外部可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);

		// 设置弹出窗体透明背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);

		findViews();
		setListener();

	}

	private void findViews() {
		mContentContainer = ((FrameLayout) dialog.findViewById(R.id.wv_content));
	}

	private void setListener() {
		dialog.findViewById(R.id.filler_top)
				.setOnClickListener(this);
	}

	public void setFilterView(View view) {
		// Only one filter view is shown at a time; earlier children are removed before the new one
		// is added.
		mContentContainer.removeAllViews();
		mContentContainer.addView(view);
	}

	public ViewGroup getFilterViewParent() {
		return mContentContainer;
	}

	protected OnFilterListener<T> mListener;

	public void setOnFilterListener(OnFilterListener<T> listener) {
		this.mListener = listener;
	}

	@Override
	public void onClick(View view) {
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// This fires on every dismiss, so listeners also receive it when a caller dismisses after
		// a selection.
		if (mListener != null) {
			mListener.onFilterCancel(this);
		}
	}

	public interface OnFilterListener<T> {
		void onFilter(FilterPopupDialog dialog, T item);

		void onFilterCancel(FilterPopupDialog dialog);
	}
}
