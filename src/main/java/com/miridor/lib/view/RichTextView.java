/*
 * Renders an HTML string with Html.fromHtml and fetches each img source through a Volley
 * ImageLoader. An image not yet cached is left out and its request container is kept. When that
 * load completes later, the listener re-parses the stored mRichText, and this time the getter
 * finds the cached bitmap. Pending requests are cancelled when the view leaves the window.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.miridor.lib.network.HttpService;

import java.util.ArrayList;

/**
 * 支持图文混排的TextView
 */
public class RichTextView extends TextView {

    private AsyncImageGetter imgGetter;
    /**
     * Kept so the image listener can re-parse the same HTML whenever an image finishes loading.
     */
    private String mRichText;
    private ExpandTagHandler tagHandler;
    private ArrayList<ImageLoader.ImageContainer> containers = new ArrayList<>();


    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        imgGetter = new AsyncImageGetter();
        tagHandler = new ExpandTagHandler();
        ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // ImageLoader.get can call the listener synchronously while getDrawable is still
                // running during parsing, so immediate responses are skipped to avoid re-parsing
                // from inside the parse. A later call means the bitmap is now cached.
                if (!isImmediate) {
                    setText(Html.fromHtml(mRichText, imgGetter, tagHandler));
                }
            }

            // A failed load leaves that image out of the text.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        imgGetter.setImageListener(listener);
    }

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setRichText(String richText) {
        mRichText = richText;
        setText(Html.fromHtml(richText, imgGetter,tagHandler));
    }

    @Override
    protected void onDetachedFromWindow() {
        //取消所有图片的网络加载
        super.onDetachedFromWindow();
        if(containers.size()>0){
            for(ImageLoader.ImageContainer container:containers){
                if(container!=null){
                    container.cancelRequest();
                }

            }
        }
    }

    private class AsyncImageGetter implements Html.ImageGetter {
        private ImageLoader imageLoader;
        private ImageLoader.ImageListener listener;

        @Override
        public Drawable getDrawable(String url) {
            if (url == null || TextUtils.isEmpty(url.trim())) {
                return null;
            }
            ImageLoader.ImageContainer container = imageLoader.get(url, listener);
            Bitmap bitmap = container.getBitmap();
            if (bitmap != null) {
                //图片已经缓存
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                // Html image spans take their size from the drawable's bounds, so the bitmap's own
                // size is set here. Without bounds the image would take no space.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                return drawable;
            } else {
                //图片还没有缓存，记录请求以便取消
                containers.add(container);
            }
            // Returning null leaves no image in place until the listener re-renders the text.
            return null;
        }

        public AsyncImageGetter() {
            imageLoader = HttpService.instance().getImageLoader();

        }

        public void setImageListener(ImageLoader.ImageListener listener) {
            this.listener = listener;
        }
    }


}
