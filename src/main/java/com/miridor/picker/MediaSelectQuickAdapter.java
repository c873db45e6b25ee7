/*
 * Renders picker cells whose adapter items are Integer indexes into the allMedia list, so the data
 * list and allMedia must stay aligned. convert looks up the MediaItem, loads its thumbnail with
 * Glide and branches on its type. Videos show an mm:ss duration and hide the selection badge;
 * images get their badge through setImageUI and setImageWithState. Because view holders are
 * reused, each branch sets the visibility of the views its cell type uses instead of assuming a
 * fresh layout.
 */
package com.miridor.picker;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.adapter.AbstractPnLoadingQuickAdapter;
import com.miridor.android.R;
import com.miridor.main.GlideApp;
import com.miridor.picker.config.MediaPickerType;
import com.miridor.picker.mediaPickerBean.MediaItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MediaSelectQuickAdapter extends AbstractPnLoadingQuickAdapter<Integer, BaseViewHolder> {
    /**
     * The Integer items index into this list. setAllMedia only replaces the reference, and nothing
     * here triggers a redraw.
     */
    List<MediaItem> allMedia = new ArrayList<>();

    /**
     * Badge modes for image cells: a number or plus badge when the image is selectable, and a
     * shaded plus badge when it is not.
     */
    private enum ImageState {
        showWithNumber, cannotSelect
    }

    public List<MediaItem> getAllMedia() {
        return allMedia;
    }

    public void setAllMedia(List<MediaItem> allMedia) {
        this.allMedia = allMedia;
    }

    public MediaSelectQuickAdapter(int layoutResId, List<Integer> data, List<MediaItem> mediaItems) {
        super(layoutResId, data);
        allMedia = mediaItems;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // With no media loaded there is nothing to index, so the reused cell is left as it was.
        if (allMedia.size() <= 0) {
            return;
        }
        // The adapter item is a position in allMedia, so an index past its end throws.
        final MediaItem mediaItem = allMedia.get(item);
        GifImageView mImageThumb = (GifImageView) helper.getView(R.id.item_mediapicker_choose_thumb);

        if (mediaItem.getMediaPickerType() == MediaPickerType.TYPE_VIDEO) {
            GlideApp.with(mContext).asBitmap()
                    .load(Uri.fromFile(new File(mediaItem.getVideoItem().getThumbPath())))
                    .centerCrop().into(mImageThumb);
            // GIF playback is turned off in case this view last showed a GIF.
            mImageThumb.enableGif(false);
            // The duration is taken as milliseconds and formatted in UTC so that no time-zone
            // offset shifts the digits. For example, 75000 becomes 01:15.
            Long duration = Long.parseLong(mediaItem.getVideoItem().getDuration());
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            helper.getView(R.id.item_mediapicker_choose_video_duration).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_mediapicker_choose_video_duration, sdf.format(duration));

            helper.getView(R.id.rl_mediapicker_choose_image_picker).setVisibility(View.GONE);
            helper.getView(R.id.iv_mediapicker_shade).setVisibility(mediaItem
                    .isCanSelected() ? View.GONE : View.VISIBLE);

        } else if (mediaItem.getMediaPickerType() == MediaPickerType.TYPE_IMAGE) {
            helper.getView(R.id.rl_mediapicker_choose_image_picker).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_mediapicker_shade).setVisibility(mediaItem
                    .isCanSelected() ? View.GONE : View.VISIBLE);
            // Suffix type 1 is the value the helper sets for GIF images, and only that value turns
            // animation on.
            mImageThumb.enableGif(mediaItem.getImageItem().getSuffixType() == 1 ? true : false);
            GlideApp.with(mContext).asBitmap()
                    .load(Uri.fromFile(new File(mediaItem.getImageItem().getImagePath())))
                    .centerCrop().into(mImageThumb);
            // Also hides the duration label that a reused video cell may have left visible.
            setImageUI(helper, mediaItem);
        }
    }


    private void setImageUI(BaseViewHolder helper, MediaItem mediaItem) {
        if (mediaItem.isCanSelected()) {
            setImageWithState(helper, mediaItem, ImageState.showWithNumber);
        } else {
            setImageWithState(helper, mediaItem, ImageState.cannotSelect);
        }
    }

    /**
     * 按状态显示：有编号（已选中/未选中），不可选
     */
    private void setImageWithState(BaseViewHolder helper, MediaItem mediaItem, ImageState state) {
        // Starts from a plain badge. The number text is shown again below only for a nonzero
        // value.
        helper.getView(R.id.item_mediapicker_choose_video_duration).setVisibility(View.GONE);
        helper.getView(R.id.tv_mediapicker_chooose_image_picker).setVisibility(View.GONE);
        helper.getView(R.id.iv_mediapicker_chooose_image_picker).setVisibility(View.VISIBLE);

        if (state == ImageState.showWithNumber) {
            // Zero shows the plus icon. Any other value is drawn as text on a red circle, so 3
            // shows "3".
            if (mediaItem.getNumberselected() == 0) {
                ((ImageView) helper.getView(R.id.iv_mediapicker_chooose_image_picker))
                        .setImageResource(R.drawable.icon_mediapicker_choose_plus_circle);
            } else {
                helper.getView(R.id.tv_mediapicker_chooose_image_picker).setVisibility(View.VISIBLE);
                ((ImageView) helper.getView(R.id.iv_mediapicker_chooose_image_picker))
                        .setImageResource(R.drawable.vector_red_circle_mediapicker);
                ((TextView) helper.getView(R.id.tv_mediapicker_chooose_image_picker))
                        .setText(String.valueOf(mediaItem.getNumberselected()));
            }
        } else {
            // Unselectable images are shaded and keep the plus icon with no number.
            helper.getView(R.id.iv_mediapicker_shade).setVisibility(View.VISIBLE);
            ((ImageView) helper.getView(R.id.iv_mediapicker_chooose_image_picker))
                    .setImageResource(R.drawable.icon_mediapicker_choose_plus_circle);
        }
    }
}
