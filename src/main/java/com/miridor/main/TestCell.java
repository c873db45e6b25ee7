/*
 * Builds a debug panel cell that inflates a layout, fills its list with rows and hands the
 * finished view to the parent through addCellView. Two blue rows open dialogs for editing the API
 * host and the mock server address. The gray rows below them are read-only and show build time,
 * channel, version name, version code and device info. Each dialog fills an EditText with the
 * current value from HttpService and offers preset rows that copy a value into that field. The
 * value is written back only when the positive button is pressed. Changing the API host also
 * resets OkHttpUtil, logs out the account and re-registers push alias and tags, in that order.
 */
package com.miridor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.push.PushManager;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.OkHttpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TestCell extends Cell {

	public TestCell(CellFragment parent) {
		super(parent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is inflated against the parent with attachToRoot false, so the parent's layout
		// params apply but nothing is attached until addCellView runs after every row has been
		// added.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_textview,
				getParentView(), false);

		ViewGroup layout = (ViewGroup) view.findViewById(R.id.test_list);
		TextView title = (TextView)view.findViewById(com.miridor.map.R.id.text1);
		title.setText("选择下列单项进行进入相应页面");


		// Rows appear in the order they are added. The info rows below pass a null listener, so
		// they get no click handler.
		layout.addView(createTextView("切换API", v -> {
			editServerAddressDialog();
		}));

		layout.addView(createTextView("设置Mock Server", v -> {
			editMockServerAddressDialog();
		}));

		// Date reads Utils.getBuildTime as epoch milliseconds, and getInstance formats it with the
		// default locale's short date and time style.
		layout.addView(createGrayTextView(
				"编译时间:\t" + SimpleDateFormat.getInstance().format(new Date(Utils.getBuildTime())), null));
		layout.addView(createGrayTextView(
				"渠道:\t" + Utils.getAppChannel(getContext()), null));
		layout.addView(createGrayTextView(
				"VERSION.:\t" + Utils.getVersionName(), null));
		layout.addView(createGrayTextView(
				"BUILD NO:\t" + Utils.getVersionCode(), null));

		layout.addView(createGrayTextView(
				"机型信息:\t" + Utils.getPhoneInfo(), null));

		addCellView(view);

	}

	private void editServerAddressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("设置API Host");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		// This single 50dp-high params object, converted to pixels, is shared by both preset rows.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Utils.dip2px(getContext(), 50));
		final EditText editText = new EditText(getContext());
		editText.setHint("点击上方地址快速切换");
		// The field starts with the current host, so confirming without edits stores the same
		// value again.
		editText.setText(HttpService.instance().getHttpHost());
		final TextView tvSelection = new TextView(getContext());
		tvSelection.setGravity(Gravity.CENTER_VERTICAL);
		tvSelection.setLayoutParams(params);
		tvSelection.setText("https://api.app.example/");
		// Tapping a preset copies that row's displayed text into the field. Nothing is saved until
		// the positive button is pressed.
		tvSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText(tvSelection.getText().toString());
			}
		});
		TextView tvSelection2 = new TextView(getContext());
		tvSelection2.setGravity(Gravity.CENTER_VERTICAL);
		tvSelection2.setLayoutParams(params);
		tvSelection2.setText("http://beta.app.example/");
		tvSelection2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText(tvSelection2.getText().toString());
			}
		});

		layout.addView(tvSelection);
		layout.addView(tvSelection2);
		layout.addView(editText);
		builder.setView(layout);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The typed text is stored as entered, including an empty string. The client
				// reset, logout and push re-registration that follow therefore all run after the
				// new host is in place.
				HttpService.instance().setHttpHost(editText.getText().toString());
				OkHttpUtil.reset();
				AccountService.getInstance().logout();
				PushManager.setAliasAndTags();
			}
		}).setNegativeButton("取消", null);
		// With cancelable false, back and outside taps do not dismiss the dialog, so it closes
		// only through one of its two buttons.
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Follows the same flow as the API dialog but for the mock server. It has three preset rows,
	 * the third of which empties the field, and confirming stores the value with no further side
	 * effects.
	 */
	private void editMockServerAddressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("设置Mock Server");
		LinearLayout layout = new LinearLayout(getContext());
		layout.setBackgroundColor(Color.WHITE);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				Utils.dip2px(getContext(), 50));
		final EditText editText = new EditText(getContext());
		editText.setHint("点击上方地址快速切换");
		editText.setText(HttpService.instance().mockServer());
		final TextView tvSelection = new TextView(getContext());
		tvSelection.setGravity(Gravity.CENTER_VERTICAL);
		tvSelection.setLayoutParams(params);
		tvSelection.setText("http://192.168.2.1:3000/req");
		// Unlike the API dialog, these listeners write a literal instead of reading the row's
		// text, so the displayed text and the copied value are kept separately.
		tvSelection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("http://192.168.2.1:3000/req");
			}
		});
		TextView tvSelection2 = new TextView(getContext());
		tvSelection2.setGravity(Gravity.CENTER_VERTICAL);
		tvSelection2.setLayoutParams(params);
		tvSelection2.setText("http://192.168.31.148:3000/req");
		tvSelection2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("http://192.168.31.148:3000/req");
			}
		});
		TextView tvSelection3 = new TextView(getContext());
		tvSelection3.setGravity(Gravity.CENTER_VERTICAL);
		tvSelection3.setLayoutParams(params);
		tvSelection3.setText("清除");
		tvSelection3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming after a clear passes an empty string to setMockServer.
				editText.setText("");
			}
		});

		layout.addView(tvSelection);
		layout.addView(tvSelection2);
		layout.addView(tvSelection3);
		layout.addView(editText);
		builder.setView(layout);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				HttpService.instance().setMockServer(editText.getText().toString());
			}
		}).setNegativeButton("取消", null);
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Builds an action row with a fixed 50dp height, blue 20sp text and vertical centering. The
	 * listener is attached only when it is non-null.
	 */
	public View createTextView(String title, View.OnClickListener listener) {
		TextView testView = new TextView(getContext());
		testView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(Utils.dip2px(getContext(), 50))));
		testView.setText(title);
		testView.setTextColor(Color.BLUE);
		testView.setGravity(Gravity.CENTER_VERTICAL);
		testView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		if (listener != null) {
			testView.setOnClickListener(listener);
		}

		return testView;
	}

	/**
	 * Builds an info row in gray 16sp text with wrap-content height, so a long value wraps and the
	 * row grows instead of being clipped.
	 */
	public View createGrayTextView(String title, View.OnClickListener listener) {
		TextView testView = new TextView(getContext());
		testView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		testView.setText(title);
		testView.setTextColor(Color.GRAY);
		testView.setGravity(Gravity.CENTER_VERTICAL);
		testView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		if (listener != null) {
			testView.setOnClickListener(listener);
		}

		return testView;
	}
}
