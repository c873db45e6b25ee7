/*
 * Displays a swipeable image carousel built from a JSON array, with one dot indicator per entry
 * and optional timed advancing. bindData fills a list of picture and link URLs, rebuilds the dots
 * and refreshes the adapter. The adapter serves pages from that list, and each page change
 * highlights the matching dot. Auto-advance is a loop of delayed handler messages: setAutoScroll
 * starts it, detaching removes it, and attaching restarts it. Tapping a page opens its link in a
 * viewing activity.
 */
package com.miridor.util.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.view.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private static final int MSG_AUTO_PLAY = 1;
	private ViewPager mViewPager;
	private LinearLayout mLayIndicatorContainer;
	private ArrayList<BannerInfo> mPics = new ArrayList<BannerInfo>();
	/**
	 * Keyed by position modulo 3, so at most three image views exist, and page p shares its view
	 * with pages p-3 and p+3.
	 */
	private HashMap<Integer, NetworkImageView> mImageViews = new HashMap<Integer, NetworkImageView>();
	private PagerAdapter mPageAdapter;
	/**
	 * The handler reads this on every tick; once it is false, the pending tick does nothing and
	 * schedules no further tick, which ends the loop.
	 */
	private boolean mAutoScroll;
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_AUTO_PLAY:
				if (mAutoScroll && mViewPager != null) {
					int currentPos = mViewPager.getCurrentItem();
					// Wraps from the last page to the first. With 4 pages, current 3 becomes -1
					// and the pre-increment moves to 0; current 1 simply advances to 2.
					currentPos = currentPos >= mPageAdapter.getCount() - 1 ? -1
							: currentPos;
					mViewPager.setCurrentItem(++currentPos, true);
					// Each tick queues the next one 5 seconds later.
					this.sendEmptyMessageDelayed(MSG_AUTO_PLAY, 5000);
				}
				break;

			default:
				break;
			}
		}

	};

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.banner_view, this);
		mViewPager = (ViewPager) this.findViewById(R.id.view_pager);
		mLayIndicatorContainer = (LinearLayout) this
				.findViewById(R.id.lay_indicator_container);
		mPageAdapter = new BannerAdapter();
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.addOnPageChangeListener(this);
	}

	public void setAutoScroll(boolean autoScroll) {
		this.mAutoScroll = autoScroll;
		if (mAutoScroll) {
			// The first advance comes 2 seconds after enabling; passing false only clears the flag
			// and relies on the handler check to stop.
			mHandler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, 2000);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Auto-scroll stopped on detach starts again once the banner is back in a window.
		if (mAutoScroll && !mHandler.hasMessages(MSG_AUTO_PLAY)) {
			mHandler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, 2000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the queued tick halts the loop while the view is off screen; onAttachedToWindow
		// queues it again if the flag is still set.
		mHandler.removeMessages(MSG_AUTO_PLAY);
	}

	public void bindData(JSONArray jsonArray) {
		// Entries are replaced, not appended, so each call shows only the given array.
		mPics.clear();
		if (jsonArray == null || jsonArray.length() == 0) {
			// The pager must hear of the emptied list, or it throws on its next layout.
			updateIndicators();
			mPageAdapter.notifyDataSetChanged();
			return;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.optJSONObject(i);
			// Elements that are not objects are skipped, so there can be fewer dots than array
			// elements; absent keys become empty strings through optString.
			if (jsonObject != null) {
				BannerInfo bannerInfo = new BannerInfo();
				bannerInfo.picUrl = jsonObject.optString("poster");
				bannerInfo.linkUrl = jsonObject.optString("url");
				mPics.add(bannerInfo);
			}
		}
		updateIndicators();
		mPageAdapter.notifyDataSetChanged();
	}

	private void updateIndicators() {
		mLayIndicatorContainer.removeAllViews();
		for (int i = 0; i < mPics.size(); i++) {
			mLayIndicatorContainer.addView(createIndicatorView());
		}
		// Resets the highlight to the first dot; with no entries, setIndicator finds no children
		// and does nothing.
		setIndicator(0);
	}

	/**
	 * A position with no matching child leaves every dot gray.
	 */
	public void setIndicator(int position) {
		for (int i = 0; i < mLayIndicatorContainer.getChildCount(); i++) {
			View child = mLayIndicatorContainer.getChildAt(i);
			if (i == position) {
				child.setBackgroundResource(R.drawable.corner_white);
			} else {
				child.setBackgroundResource(R.drawable.corner_gray_translate);
			}
		}
	}

	private View createIndicatorView() {
		View view = new View(getContext());
		// Each dot is 20 by 6 dp with 6 dp margins on both sides, converted to pixels for the
		// screen density.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				Utils.dip2px(getContext(), 20f), Utils.dip2px(getContext(),
						6f));
		layoutParams.leftMargin = Utils.dip2px(getContext(), 6f);
		layoutParams.rightMargin = Utils.dip2px(getContext(), 6f);
		view.setLayoutParams(layoutParams);
		return view;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Fires for both swipes and handler-driven setCurrentItem calls, so the dots follow both.
		setIndicator(position);
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() instanceof BannerInfo) {
			BannerInfo bannerInfo = (BannerInfo) v.getTag();
			// An empty link does nothing; if starting the activity fails, for example because
			// nothing handles the URI, the exception is printed and the tap is ignored.
			if (!Utils.isTextEmpty(bannerInfo.linkUrl)) {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(bannerInfo.linkUrl));
					getContext().startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private class BannerInfo {
		String picUrl;
		String linkUrl;
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPics.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			BannerInfo bannerInfo = mPics.get(position);
			// A cached view for this slot is first removed from the container, because a view can
			// have only one parent, then re-added and rebound to this position's picture, tag and
			// click handler.
			NetworkImageView networkImageView = mImageViews
					.get(position % 3);
			if (networkImageView == null) {
				networkImageView = new NetworkImageView(getContext());
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				networkImageView.setLayoutParams(params);
				networkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				networkImageView.setIsCorner(false);
				mImageViews.put(position % 3, networkImageView);
			} else {
				container.removeView(networkImageView);
			}
			container.addView(networkImageView);
			networkImageView.setImageUrl(bannerInfo.picUrl);
			// The tag carries the entry to onClick, which reads its link from it.
			networkImageView.setTag(bannerInfo);
			networkImageView.setOnClickListener(BannerView.this);
			return networkImageView;
		}

		/**
		 * Views are left attached here; instantiateItem removes and re-adds a cached view when its
		 * slot is reused.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}

}
