/*
 * Renders an HTML string in a text view and fetches remote images for img tags through a shared
 * Volley ImageLoader. When an image arrives later, the stored HTML is parsed again, so the
 * now-cached bitmap is returned at once and shown. Requests that are still pending are tracked and
 * cancelled when the view leaves its window.
 */
package com.miridor.util.widget;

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
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.miridor.util.network.HttpService;

import java.util.ArrayList;

public class RichTextView extends TextView {
	private AsyncImageGetter imgGetter;
	private ExpandTagHandler tagHandler;
	// 记录正在加载的网络图片所使用的ImageContainer对象
	private ArrayList<ImageContainer> containers = new ArrayList<ImageContainer>();
	/**
	 * Kept so the image listener can parse the last text again without the caller passing it in.
	 */
	private String mRichText;

	public RichTextView(Context context) {
		this(context, null);
	}

	public RichTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RichTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		imgGetter = new AsyncImageGetter();
		tagHandler = new ExpandTagHandler();
		ImageListener imageListener = new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// Volley calls back immediately from inside get() itself; parsing again then would
				// re-enter fromHtml from within getDrawable, so only later deliveries refresh the
				// text.
				if (!isImmediate) {
					// 再次调用fromHtml来刷新图片
					setText(Html.fromHtml(mRichText, imgGetter, tagHandler));
				}
			}
		};
		imgGetter.setImageListener(imageListener);
	}

	public void setRichText(String richText) {
		mRichText = richText;
		// fromHtml calls getDrawable for each img tag synchronously during this parse.
		setText(Html.fromHtml(richText, imgGetter, tagHandler));
	}

	// 当TextView脱离Window时取消正在加载的网络图片
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (containers.size() > 0) {
			for (ImageContainer container : containers) {
				if (container != null) {
					container.cancelRequest();
				}
			}
		}
	}

	private class AsyncImageGetter implements Html.ImageGetter {

		private ImageLoader imageLoader;
		private ImageListener listener;

		public AsyncImageGetter() {
			imageLoader = HttpService.instance().getImageLoader();
		}

		@Override
		public Drawable getDrawable(String url) {
			BitmapDrawable transformation = null;

			// an <img> tag without src passes a null url
			if (url != null && !TextUtils.isEmpty(url.trim())) {
				// get() returns at once: the container holds the bitmap on a cache hit, or null
				// while the request runs, and the listener is notified when it finishes.
				ImageContainer container = imageLoader.get(url, listener);
				Bitmap bitmap = container.getBitmap();
				if (bitmap != null) {
					// The bounds use the bitmap's pixel size, and fromHtml uses them as the size
					// of the image span.
					transformation = new BitmapDrawable(bitmap);
					transformation.setBounds(0, 0, bitmap.getWidth(),
							bitmap.getHeight());
				} else {
					// Only requests that have no bitmap yet are tracked; each new parse adds
					// containers again for images that are still pending.
					containers.add(container);
				}
			}
			// When null is returned, fromHtml shows its default placeholder for that image.
			return transformation;
		}

		public void setImageListener(ImageListener imageListener) {
			listener = imageListener;
		}
	}

}
