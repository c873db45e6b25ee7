/*
 * Keeps a list of PhotoBean entries and shows them as square tiles through an inner adapter that
 * reads that list directly. The add, set and remove methods change the list, call
 * notifyDataSetChanged, and then pass the same list object to the count listener. A tile's delete
 * button routes back through onPhotoDeleted to removeByIndex.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.miridor.lib.R;
import com.miridor.lib.base.Utils;

import java.util.ArrayList;

/**
 * Grid of picked photos followed by one trailing add tile. The add tile is hidden once the photo
 * count reaches mMaxSelectedCount.
 */
public class GridPhotoView extends GridView implements
        AdapterView.OnItemClickListener,GridPhotoItemView.OnPhotoDeleteListener{
    /**
     * This is the adapter's backing list, and listeners receive this same object. Changes they
     * make to it show in the grid after the next refresh.
     */
    private final ArrayList<PhotoBean> mPhotos = new ArrayList<PhotoBean>();
    private int mMaxSelectedCount = 6;
    private int mColumnCount = 3;
    private GridPhotoViewAdapter mGridPhotoAdapter;
    private OnAddListener mOnAddListener;
    private OnSelectListener mOnSelectListener;
    private OnPhotoCountChangedListener mOnPhotoCountChangedListener;
    /**
     * This text goes into the add tile's tv_hint and is not derived from mMaxSelectedCount, so
     * changing the limit leaves the text unchanged.
     */
    private String mHintString="(最多6张)";

    public GridPhotoView(Context context) {
        this(context, null);
    }

    public GridPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setHintString(String hintString){
        mHintString = hintString;
    }

    /**
     * The adapter must be created and set before setColumnCount, because setColumnCount sizes the
     * tiles through mGridPhotoAdapter.init, which reads mColumnCount.
     */
    public void init() {
        mGridPhotoAdapter = new GridPhotoViewAdapter();
        setAdapter(mGridPhotoAdapter);
        setOnItemClickListener(this);
        setSelector(R.drawable.list_selector);
        setColumnCount(3);
    }

    public void setColumnCount(int count) {
        mColumnCount = count;
        mGridPhotoAdapter.init(getContext());
        setNumColumns(count);
    }

    public void setMaxSelectedCount(int count) {
        // Nothing is refreshed here. The add tile appears or disappears the next time the
        // adapter's getCount is queried, for example after a photo change.
        mMaxSelectedCount = count;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the add tile only while the list is under the limit. With a limit
        // of 6 and 6 photos, position 5 is the sixth photo and is treated as a selection.
        if (position == mGridPhotoAdapter.getCount() - 1) { // add btn
            if (mPhotos.size() < mMaxSelectedCount) {
                if (mOnAddListener != null) {
                    mOnAddListener.onAdd();
                }
            } else {
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(position, mPhotos);
                }
            }
        } else {
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelect(position, mPhotos);
            }
        }
    }

    public void setOnAddListener(OnAddListener l) {
        mOnAddListener = l;
    }

    public void setOnSelectListener(OnSelectListener l) {
        mOnSelectListener = l;
    }

    public void setOnPhotoCountChangedListener(OnPhotoCountChangedListener l) {
        mOnPhotoCountChangedListener = l;
    }

    public void addPhotos(ArrayList<PhotoBean> beans) {
        mPhotos.addAll(beans);
        mGridPhotoAdapter.notifyDataSetChanged();
        if (mOnPhotoCountChangedListener != null) {
            mOnPhotoCountChangedListener.onPhotoCountChanged(mPhotos);
        }
    }

    public void addPhoto(PhotoBean bean) {
        mPhotos.add(bean);
        mGridPhotoAdapter.notifyDataSetChanged();
        if (mOnPhotoCountChangedListener != null) {
            mOnPhotoCountChangedListener.onPhotoCountChanged(mPhotos);
        }
    }

    public void setPhotos(ArrayList<PhotoBean> beans) {
        mPhotos.clear();
        mPhotos.addAll(beans);
        mGridPhotoAdapter.notifyDataSetChanged();
        if (mOnPhotoCountChangedListener != null) {
            mOnPhotoCountChangedListener.onPhotoCountChanged(mPhotos);
        }
    }

    public void removeByIndex(int index){
        // An out-of-range index is ignored, with no refresh and no callback.
        if(index>=0 && index < mPhotos.size()){
            mPhotos.remove(index);
            mGridPhotoAdapter.notifyDataSetChanged();
            if (mOnPhotoCountChangedListener != null) {
                mOnPhotoCountChangedListener.onPhotoCountChanged(mPhotos);
            }
        }
    }

    @Override
    public void onPhotoDeleted(int position) {
        removeByIndex(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height spec with a huge size makes the grid measure every row at full height.
        // The shift keeps that size within the bits a MeasureSpec leaves beside its mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    public interface OnAddListener {
        void onAdd();
    }

    public interface OnSelectListener {
        void onSelect(int pos, ArrayList<PhotoBean> photos);
    }
    public interface OnPhotoCountChangedListener{
        void onPhotoCountChanged(ArrayList<PhotoBean> photos);
    }

    private class GridPhotoViewAdapter extends BaseAdapter {
        /**
         * Marker objects compared by identity to tell photo tiles from the add tile. getView also
         * stores the marker as the view's tag.
         */
        private final Object PHOTO_ITEM = new Object();
        private final Object ADD_ITEM = new Object();
        private int itemWidth;
        private int itemHeight;

        public void init(Context context) {
            int screenWidth = Utils.getScreenWidthPixels(context);
            int extra = Utils.dip2px(context, 6 * mColumnCount + 10);
            // Example: with 3 columns, dip2px receives 28. If it returns 84 on a 1080-pixel-wide
            // screen, each tile is (1080 - 84) / 3 = 332 pixels, and tiles are square.
            itemWidth = (screenWidth - extra) / mColumnCount;
            itemHeight = itemWidth;
        }

        public int getCount() {
            // At or above the limit only photos are counted, so there is no add tile. Otherwise
            // one extra slot is added at the end.
            if (mPhotos.size() >= mMaxSelectedCount) {
                return mPhotos.size();
            }
            return mPhotos.size() + 1;
        }

        public Object getItem(int i) {
            if (mPhotos.size() == mMaxSelectedCount) {
                return PHOTO_ITEM;
            }
            if (i < mPhotos.size()) {
                return PHOTO_ITEM;
            } else {
                return ADD_ITEM;
            }
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh view is inflated on every call and convertView is never used, so a slot can
            // switch between photo and add tile across refreshes.
            Object item = getItem(position);
            View view;
            if (item == PHOTO_ITEM) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_photo_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_add_item, parent, false);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            view.setTag(item);
            if (item == PHOTO_ITEM) {
                // The root of the grid_photo_item layout must be a GridPhotoItemView. The position
                // bound here is what a delete tap later reports.
                PhotoBean photoBean = mPhotos.get(position);
                GridPhotoItemView itemView = (GridPhotoItemView) view;
                itemView.bindData(photoBean,position);
                itemView.setOnPhotoDeleteListener(GridPhotoView.this);

            }else{
                TextView tv = (TextView) view.findViewById(R.id.tv_hint);
                tv.setText(mHintString);
            }
            return view;
        }

    }
}
