/*
 * Builds a list-row layout from an inflated item view, exposing an icon, three text fields and a
 * right-hand arrow as public fields that callers fill directly.
 */
package com.miridor.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;

public class BasicItemView extends LinearLayout {
	public ImageView mIvIcon;
	public TextView mText1;
	public TextView mText2;
	public TextView mText3;
	public ImageView mIconArrow;

	public BasicItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BasicItemView(Context context) {
		// Only this path, used when creating the view in code, sets full-width, wrap-content
		// params; inflated instances keep their XML params.
		this(context, null);
		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.basic_item, this);
		// The icon and the second text use ids from the com.miridor.sso resource class, while the
		// others use the app's own R.
		mIvIcon = (ImageView) findViewById(com.miridor.sso.R.id.icon);
		mText1 = (TextView) findViewById(R.id.text1);
		mText2 = (TextView) findViewById(com.miridor.sso.R.id.text2);
		mText3 = (TextView) findViewById(R.id.text3);
		mIconArrow = (ImageView) findViewById(R.id.icon_arrow);
		// The arrow is forced visible whatever the layout declares.
		mIconArrow.setVisibility(View.VISIBLE);
	}
}
