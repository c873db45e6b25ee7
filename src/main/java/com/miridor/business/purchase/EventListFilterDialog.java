/*
 * Shows a full-screen translucent dialog that lists events below an anchor view and lets the user
 * pick one. Callers give it the list with setData, then call setCurrentEvent (which searches that
 * list), set a listener, and finally call show(anchor). show sizes a top filler so the list starts
 * just under the anchor, shows the dialog, and calls popIn to slide the list down once its height
 * is known. A row tap reports the item through onFilter without closing the dialog, while a tap on
 * either filler, outside the list or Back cancels it and reports onFilterCancel.
 */
package com.miridor.business.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.log.Log;
import com.miridor.lib.model.ActivityEventBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class EventListFilterDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Activity mActivity;
    private View contentView;
    private OnFilterListener mListener;

    private int topOffset;
    private int bottomOffset;

    public EventListFilterDialog(Activity context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mActivity = context;
        contentView = getLayoutInflater().inflate(R.layout.dialog_filter, null, false);
        contentView.findViewById(R.id.filler_top).setOnClickListener(this);
        contentView.findViewById(R.id.filter_bottom).setOnClickListener(this);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // The list is inflated against the filter_content container so it gets that container's
        // layout params, and is then added to it.
        mListView = (ListView) getLayoutInflater().inflate(R.layout.dialog_list_filter, getFilterViewParent(), false);
        mAdapter = new EventListFilterAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setDivider(null);
        getFilterViewParent().addView(mListView);
    }

    class EventListFilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view shows no rows before setData is
            // called.
            return mActivityEvents == null ? 0 : mActivityEvents.size();
        }

        @Override
        public ActivityEventBean getItem(int i) {
            return mActivityEvents == null ? null : mActivityEvents.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.dialog_list_filter_item, viewGroup, false);
            }
            TextView tvName = view.findViewById(R.id.tv_filter_text);
            TextView tv_sp_text = view.findViewById(R.id.tv_sp_text);
            ActivityEventBean activityEvent = mActivityEvents.get(i);

            // This compares references, not equals, so a row is highlighted only when the current
            // event is the same instance stored in the list.
            boolean selected = activityEvent == mCurrentActivityEvent;
            // A count of zero or below marks the row sold out. A sold-out row gets gray styling
            // even when it is the selected one.
            boolean isSoldout = activityEvent.getTicketsNumber() <= 0;
            if (selected && !isSoldout) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.light_red));
                tv_sp_text.setTextColor(getContext().getResources().getColor(R.color.light_red));
                view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                tvName.setTextColor(isSoldout ? getContext().getResources().getColor(com.miridor.lib.R.color.gray) :
                      getContext().getResources().getColor(com.miridor.lib.R.color.black));
                tv_sp_text.setTextColor(getContext().getResources().getColor(com.miridor.lib.R.color.gray));
                view.setBackgroundColor(isSoldout ? getContext().getResources().getColor(R.color.bg_gray) :
                        getContext().getResources().getColor(R.color.white));
            }

            if (isSoldout) {
                tv_sp_text.setText(R.string.soldout);
            } else {
                tv_sp_text.setText(activityEvent.getLowPrice() + " 起");
            }

            View indicator = view.findViewById(R.id.iv_indicator);
            // INVISIBLE rather than GONE keeps the indicator's space, so unselected rows stay
            // aligned with the selected one.
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            tvName.setText(activityEvent.getSpecification());



            return view;
        }
    }

    private ListView mListView;
    private EventListFilterAdapter mAdapter;
    private List<ActivityEventBean> mActivityEvents;
    private ActivityEventBean mCurrentActivityEvent;

    public void setData(List<ActivityEventBean> mFilterList) {

        mActivityEvents = mFilterList;
        // More than six rows caps the container at 6 × 49dp = 294dp so the list scrolls. With six
        // or fewer rows, the layout's own height is kept.
        if (mActivityEvents != null && mActivityEvents.size() > 6) {
            setMaxHeight(Utils.dip2px(getContext(), 49 * 6));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (mListener != null) {
            // The dialog stays open here; the listener decides whether to dismiss it or call
            // popOut.
            mListener.onFilter(this, mAdapter.getItem(i));
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }

    public void setCurrentEvent(ActivityEventBean eventBean) {
        mCurrentActivityEvent = eventBean;
        // setData must run first, because the position is looked up in the stored list; an event
        // not in the list yields -1.
        mListView.setSelection(mActivityEvents.indexOf(mCurrentActivityEvent));
    }

    public void show(View anchor) {
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is used as the status bar height.
        int statusBarHeight = frame.top;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // This is the anchor's bottom edge, measured from below the status bar. With the anchor at
        // screen y 300, height 120 and a 60px status bar, this gives 300 - 60 + 120 = 360, and the
        // filler becomes 361px.
        int filterViewY = location[1] - statusBarHeight + anchor.getHeight();

        View topFoller = contentView.findViewById(R.id.filler_top);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) topFoller.getLayoutParams();
        layoutParams1.height = filterViewY + 1;
        // It is kept for popIn, which adds the list's height to it to work out how far the list
        // must travel.
        topOffset = layoutParams1.height;
        Log.d("yyyy1",topOffset);
        topFoller.setLayoutParams(layoutParams1);
        // The dialog is shown before popIn so that a layout pass follows and triggers the listener
        // that popIn registers.
        show();
        popIn();
    }

    protected void setMaxHeight(int height) {
        ViewGroup contentView = (ViewGroup) this.contentView.findViewById(R.id.filter_content);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        lp.height = height;
        contentView.setLayoutParams(lp);
        contentView.requestLayout();
    }

    public ViewGroup getFilterViewParent() {
        return (ViewGroup) contentView.findViewById(R.id.filter_content);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Both fillers route here, and the cancel override below also tells the listener.
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void cancel() {
        // Dialog also calls cancel for outside touches and Back, so every one of these paths
        // reaches onFilterCancel.
        super.cancel();
        if (mListener != null) {
            mListener.onFilterCancel(this);
        }
    }


    public interface OnFilterListener {
        void onFilter(EventListFilterDialog popup, ActivityEventBean item);

        void onFilterCancel(EventListFilterDialog popup);
    }


    public void popIn() {

        // The list height is only known after layout, so the animation starts in the first global
        // layout callback. The listener removes itself so the animation runs once per popIn call.
        getFilterViewParent().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomOffset = topOffset + getFilterViewParent().getHeight();
                Log.d("yyyy2",bottomOffset);
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.ABSOLUTE, 0 - bottomOffset + 48, Animation.ABSOLUTE, 48);
                translate.setDuration(1800);
                getFilterViewParent().startAnimation(translate);
                getFilterViewParent().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void popOut() {
        // The cast requires the pop_out resource to define a translate animation. dismiss at the
        // end does not go through cancel, so onFilterCancel is not fired on this path.
        TranslateAnimation out = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.pop_out);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        getFilterViewParent().startAnimation(out);
    }
}
