/*
 * Grid of up to nine thumbnails built on a nine-grid base layout, with GIF playback and a
 * play-icon overlay for video posters. The two-list renderWithGif chooses one source: a non-empty
 * video list shows video posters with play icons, otherwise the images are shown. The displayVideo
 * flag is set by the two-list entry points and read by the single-list renderers, so calling a
 * single-list method directly reuses the last setting. Each rendered cell gets a listener holding
 * its index, which is passed to the one registered listener and refers to whichever list was
 * rendered.
 */
package com.miridor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.layout.ninegridlayout.AbstractNineGridLayout;
import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.android.R;
import com.miridor.lib.model.ImageInfo;
import com.miridor.lib.model.VideoItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 查看大图支持Gif格式
 */

public class ImageNineGridView extends AbstractNineGridLayout<String> {

    /**
     * Set by the two-list render methods and read per cell to show or hide the play icon.
     */
    private boolean displayVideo = false;
    private GifImageView[] mImageViews;
    private ImageView[] mPlayIcons;
    private ImageNineGridViewClickListener mClickListener;

    public ImageNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void fill() {
        // Inflates the cell layout and caches each cell's image and play-icon views; the render
        // loops index these arrays by cell position.
        fill(R.layout.item_image_grid);
        mImageViews = findInChildren(com.miridor.lib.R.id.image, GifImageView.class);
        mPlayIcons = findInChildren(R.id.playIcon, ImageView.class);
    }

    public void renderWithGif(List<ImageInfo> imageInfos, List<VideoItemBean> videoItemBeans) {
        // When videos are present the image list is ignored entirely.
        if (videoItemBeans != null && videoItemBeans.size() > 0) {
            displayVideo = true;
            List<ImageInfo> poster = new ArrayList<>();
            for (int i = 0; i < videoItemBeans.size(); i++) {
                poster.add(new ImageInfo(videoItemBeans.get(i).getPoster()));
            }
            renderWithGif(poster);
        } else {
            displayVideo = false;
            renderWithGif(imageInfos);
        }
    }

    public void renderWithGif(List<ImageInfo> imageInfos) {
        // The display count gets the full size, but the loop loads only the first nine: for 12
        // items cells 0 to 8 are filled and the loop returns at index 9.
        setDisplayCount(imageInfos.size());
        for (int i = 0; i < imageInfos.size(); i++) {
            if (i >= 9) {
                // 如果显示个数大于9个，只渲染前9个即可。不给机会显示"+"号
                return;
            }

            String item = imageInfos.get(i).getThumbnail();
            //Glide加载图片，完美支持gif格式加载
            Glide.with(getContext())
                    .load(ImgUrlHelper.getOriginalUrl(item))
                    .apply(RequestOptions.placeholderOf(placeHolder))
                    .into(mImageViews[i]);
            // Cells are reused, so the GIF flag is set both ways on every render.
            if (imageInfos.get(i).isGif()) {
                mImageViews[i].enableGif(true);
            } else {
                mImageViews[i].enableGif(false);
            }

            if (displayVideo) {
                mPlayIcons[i].setVisibility(View.VISIBLE);
            } else {
                mPlayIcons[i].setVisibility(View.GONE);
            }

            // A fresh listener captures this cell's index i.
            mImageViews[i].setOnClickListener(new OnImageViewClickListener(i));
        }
    }

    /**
     * Unlike renderWithGif, this loads through the list-size URL helper and never sets the GIF
     * flag, so a cell keeps its previous setting.
     */
    @Deprecated
    @Override
    public void render(List<String> imageInfos) {
        setDisplayCount(imageInfos.size());
        for (int i = 0; i < imageInfos.size(); i++) {
            if (i >= 9) {
                // 如果显示个数大于9个，只渲染前9个即可。不给机会显示"+"号
                return;
            }

            String item = imageInfos.get(i);
            //Glide加载图片，完美支持gif格式加载
            Glide.with(getContext())
                    .load(ImgUrlHelper.getListImageUrl(item))
                    .apply(RequestOptions.placeholderOf(placeHolder))
                    .into(mImageViews[i]);

            if (displayVideo) {
                mPlayIcons[i].setVisibility(View.VISIBLE);
            } else {
                mPlayIcons[i].setVisibility(View.GONE);
            }

            mImageViews[i].setOnClickListener(new OnImageViewClickListener(i));
        }
    }

    @Deprecated
    public void render(List<String> list, List<JSONObject> videos) {
        if (videos != null && videos.size() > 0) {
            displayVideo = true;

            List<String> poster = new ArrayList<>();
            for (int i = 0; i < videos.size(); i++) {
                // Each video object is read for its poster key; a missing key adds null.
                poster.add(videos.get(i).getString("poster"));
            }
            render(poster);
        } else {
            displayVideo = false;
            render(list);
        }
    }

    private class OnImageViewClickListener implements OnClickListener {

        private int index;

        public OnImageViewClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set.
            if (mClickListener != null) {
                mClickListener.onImageViewClick(v, index);
            }
        }
    }


    public void setImageNineGridViewClickListener(
            ImageNineGridViewClickListener imageNineGridViewClickListener) {
        this.mClickListener = imageNineGridViewClickListener;
    }

    public interface ImageNineGridViewClickListener {
        void onImageViewClick(View clickView, int index);
    }


}
