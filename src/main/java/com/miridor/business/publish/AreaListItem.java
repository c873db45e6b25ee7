/*
 * Row view for one seating area with a name, a count editor with minus and plus buttons, and a
 * sold label. bindAreaData sets up a fresh area with a count of 0, while updateSoldInfo attaches
 * an existing ticket object and loads its "saling" count into the editor. That ticket then drives
 * getSoldNums, getDeltaNums and dirty, which compare the edited count against it. onFinishInflate
 * looks up the child views, so the view has to be inflated from a layout that contains them.
 */
package com.miridor.business.publish;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miridor.android.R;

import org.json.JSONObject;

public class AreaListItem extends LinearLayout implements View.OnClickListener{
	
	public TextView mTvAreaName;
	public EditText mEditSelling;
	public TextView mTvAreaSold;
	private ImageButton mBtnMinus;
	private ImageButton mBtnPlus;
	
	private JSONObject mTicketObject;

	public AreaListItem(Context context) {
		super(context);
	}
	
	public AreaListItem(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public AreaListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTvAreaName = (TextView) findViewById(R.id.tv_area_name);
		mTvAreaSold = (TextView) findViewById(R.id.tv_area_sold);
		mEditSelling = (EditText) findViewById(R.id.edit_selling);
		mBtnMinus = (ImageButton) findViewById(R.id.btn_minus);
		mBtnMinus.setOnClickListener(this);
		mBtnPlus = (ImageButton) findViewById(R.id.btn_plus);
		mBtnPlus.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Minus never goes below 1 (5 becomes 4, 1 stays 1); text that is not a number resets to 0
		// on minus or 1 on plus. The sold label is refreshed after either button.
		switch (v.getId()) {
		case R.id.btn_minus:
			try {
				mEditSelling.setText(
						String.valueOf(Math.max(Integer.valueOf(mEditSelling.getText().toString()) - 1, 1))
						);
			} catch (Exception e) {
				e.printStackTrace();
				mEditSelling.setText("0");
			}
			break;
		case R.id.btn_plus:
			try {
				mEditSelling.setText(
						String.valueOf(Integer.valueOf(mEditSelling.getText().toString()) + 1)
						);
			} catch (Exception e) {
				e.printStackTrace();
				mEditSelling.setText("1");
			}
			break;
		default:
			break;
		}
		setSoldInfo();
	}
	
	/**
	 * Sold count comes from the attached ticket, or 0 when none is attached.
	 */
	public void setSoldInfo(){
		SpannableStringBuilder style = new SpannableStringBuilder();
		style.append("已售: ").append(String.valueOf(mTicketObject == null ? 0 :mTicketObject.optInt("sold"))
				);
		mTvAreaSold.setText(style);
	}
	
	/**
	 * Rejects a count that does not exceed the sold number: with 5 sold, a count of 5 shows a
	 * toast and returns false.
	 */
	private boolean checkInputArea(){
		boolean ret = true;
		if(getSoldNums() >= Integer.valueOf(mEditSelling.getText().toString())){
			Toast.makeText(getContext(), "哎呀，不能再减了~", Toast.LENGTH_SHORT).show();
			ret = false;
		}
		return ret;
	}
	
	public void bindAreaData(JSONObject jsonObject){
		mEditSelling.setText("0");
		mTvAreaName.setText(jsonObject.optString("name"));
	}
	
	/**
	 * Empty or non-numeric text makes Integer.valueOf throw NumberFormatException to the caller.
	 */
	public int getSaleNums(){
		String sale =  mEditSelling.getText().toString();
		return Integer.valueOf(sale);
	}
	
	public int getSoldNums(){
		return mTicketObject != null ? mTicketObject.optInt("sold") : 0;
	}
	
	/**
	 * Without a ticket the whole count is new; with one, the change from its "saling" value, so
	 * saling 10 edited to 12 gives 2.
	 */
	public int getDeltaNums(){
		return mTicketObject == null ? getSaleNums() : 
			getSaleNums() - mTicketObject.optInt("saling");
	}
	
	public void updateSoldInfo(JSONObject ticket){
		mTicketObject = ticket;
		mTvAreaSold.setVisibility(VISIBLE);
		mEditSelling.setText(String.valueOf(ticket.optInt("saling")));
		setSoldInfo();
	}
	
	/**
	 * Without a ticket any positive count is a change; with one, any difference from "saling".
	 * Parsing follows the same rule as getSaleNums.
	 */
	public boolean dirty(){
		if(mTicketObject == null){
			return Integer.valueOf(mEditSelling.getText().toString()) > 0;
		}
		return mTicketObject.optInt("saling") != Integer.valueOf(mEditSelling.getText().toString());
	}
}
