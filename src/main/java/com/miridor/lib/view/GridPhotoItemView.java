/*
 * A grid tile that shows one photo with a delete button. It finds both children when inflated from
 * XML, remembers the position given by bindData, and reports that position to the delete listener
 * when the button is tapped.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miridor.lib.R;

public class GridPhotoItemView extends FrameLayout implements View.OnClickListener {
    private OnPhotoDeleteListener mListener;
    private NetworkImageView mIvPhoto;
    private int mPosition;

    public interface OnPhotoDeleteListener {
        void onPhotoDeleted(int position);
    }

    public GridPhotoItemView(Context context) {
        super(context);
    }

    public GridPhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridPhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so calling bindData before this fails on a null
        // mIvPhoto. The layout must contain iv_photo and iv_delete.
        mIvPhoto = (NetworkImageView) findViewById(R.id.iv_photo);
        findViewById(R.id.iv_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_delete){
            if(mListener!=null){
                mListener.onPhotoDeleted(mPosition);
            }
        }
    }

    public void bindData(PhotoBean bean,int pos){
        mIvPhoto.setImageUrl(bean.photoPath);
        // A later delete tap reports this stored position, so each rebind must pass the tile's
        // current index.
        mPosition = pos;
    }

    public void setOnPhotoDeleteListener(OnPhotoDeleteListener listener){
        mListener = listener;
    }

}
