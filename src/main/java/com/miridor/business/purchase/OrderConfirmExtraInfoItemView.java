/*
 * Builds one row of the order confirmation's extra-info form from an OrderConfirmExtraInfoBean,
 * whose type picks the input: a single-line field (1), a scrolling multi-line field (2), or a flow
 * of option tags allowing one choice (3) or several (4). The constructor runs init, which adds the
 * label first and then the type's input view, so tvName already has an id when the input is
 * anchored beside it. Later, setExtraInfo reads the entered or selected value through getValue. It
 * then appends an id/label/value object to the caller's JSON array, or shows a toast and refuses
 * when a required row is empty.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.R;
import com.miridor.lib.model.OrderConfirmExtraInfoBean;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmExtraInfoItemView extends RelativeLayout {
    private final String TAG = getClass().getSimpleName();

    private TextView tvFlag,tvName;
    private OrderConfirmExtraInfoBean extraInfo;
    private EditText etContent;


    /**
     * Type codes compared against extraInfo.getType(); a type outside 1 to 4 gets only the label
     * and no input view.
     */
    private final int INPUT=1;
    private final int TEXTAREA=2;
    private final int RADIO=3;
    private final int CHECKBOX=4;
    private TagFlowLayout flowLayout;
    private List<TextView> checkList=new ArrayList<>();

    public OrderConfirmExtraInfoItemView(Context context,OrderConfirmExtraInfoBean extraInfo) {
        super(context);
        this.extraInfo=extraInfo;
        init();
    }

    private void init(){
        // Rows are at least 40dp tall even when the content is shorter.
        setMinimumHeight(ConvertUtils.dp2px(40f));
        addViews();
        findViews();
        setListener();
    }

    private void addViews(){
        addExtraNameTv();
        if (extraInfo.getType()==INPUT){
            setPadding(ConvertUtils.dp2px(14),0,0,0);
            addSingleEditText();
        }
        else if (extraInfo.getType()==TEXTAREA){
            setPadding(ConvertUtils.dp2px(14),0,0,0);
            addMultiEditText();
        }else if (extraInfo.getType()==RADIO){
            setPadding(ConvertUtils.dp2px(14),0,0,0);
            addRadio();
        }else if (extraInfo.getType()==CHECKBOX){
            // Only the checkbox type adds vertical padding, 5dp on top and 10dp below; the other
            // types pad just 14dp on the left.
            setPadding(ConvertUtils.dp2px(14),ConvertUtils.dp2px(5),0,ConvertUtils.dp2px(10));
            addCheckBox();
        }
    }

    private void findViews(){

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void setListener(){

    }


    private void addExtraNameTv() {
        tvName = new TextView(getContext());
        // A generated id is needed because every input view is positioned with RIGHT_OF or END_OF
        // relative to this label.
        tvName.setId(generateViewId());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ConvertUtils.dp2px(9), ConvertUtils.dp2px(15), ConvertUtils.dp2px(9));
        tvName.setMinWidth(ConvertUtils.dp2px(45));
        tvName.setTextColor(getResources().getColor(R.color.text_0));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        String pad;
        // The prefix is always two characters, so labels keep the same indent whether or not the
        // asterisk is shown.
        if(extraInfo.isRequired()){
            pad = "* ";
        }else{
            pad = "  ";
        }
        SpannableString spannableString;
        if(extraInfo.getType() == RADIO){
            spannableString = new SpannableString(pad + extraInfo.getLabel() + "(单选项)");
            // The last 5 characters are exactly the bracketed suffix "(单选项)", meaning single
            // choice, so only that hint is drawn at 12sp in grey.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length()-5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), spannableString.length()-5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else if(extraInfo.getType() == CHECKBOX){
            // Same treatment for the 5-character suffix "(多选项)", meaning multiple choice.
            spannableString = new SpannableString(pad + extraInfo.getLabel() + "(多选项)");
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length()-5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), spannableString.length()-5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else{
            spannableString = new SpannableString(pad + extraInfo.getLabel() + "：");
        }
        // Character 0 is the asterisk for required rows or a space otherwise; it is coloured red
        // and sized 14sp in both cases, which is visible only for the asterisk.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5636")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(spannableString);
        addView(tvName, lp);
    }

    private void addSingleEditText() {
        etContent = new EditText(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RIGHT_OF, tvName.getId());
        lp.addRule(CENTER_VERTICAL);
        etContent.setLines(1);
        etContent.setSingleLine(true);
        // Input is capped at 200 characters; longer pasted text is cut by the filter.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setBackground(null);
        etContent.setTextColor(getResources().getColor(R.color.text_0));
        etContent.setHint(extraInfo.getHint());
        etContent.setHintTextColor(getResources().getColor(R.color.text_3));
        addView(etContent, lp);
    }

    private void addMultiEditText() {
        // Inflated with this view as parent but not attached, so the layout's XML attributes
        // resolve; the params built below replace the XML layout params when the view is added.
        etContent = (EditText) LayoutInflater.from(getContext()).inflate(com.miridor.android.R.layout.multi_edittext, this, false);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF, tvName.getId());
        lp.addRule(CENTER_VERTICAL);
        // At most 3 lines show, and ScrollingMovementMethod lets longer text scroll inside the
        // field with its scrollbar kept visible.
        etContent.setMaxLines(3);
        etContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        etContent.setScrollbarFadingEnabled(false);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setBackground(null);
        etContent.setTextColor(getResources().getColor(R.color.text_0));
        etContent.setHint(extraInfo.getHint());
        etContent.setHintTextColor(getResources().getColor(R.color.text_3));
        // keep the parent from intercepting touches so the text can scroll
        etContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor and scrolling itself.
                return false;
            }
        });
        addView(etContent, lp);
    }

    private void addRadio(){
        flowLayout = new TagFlowLayout(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF,tvName.getId());
        lp.addRule(CENTER_VERTICAL);
        flowLayout.setLayoutParams(lp);
        flowLayout.setAdapter(new MyTagAdapter(extraInfo.getOptions()));
        // A select limit of 1 makes the tag flow act as a single choice; addCheckBox keeps the
        // library's default limit.
        flowLayout.setMaxSelectCount(1);
        addView(flowLayout);
    }

    private void addCheckBox(){
        flowLayout = new TagFlowLayout(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(END_OF,tvName.getId());
        lp.addRule(CENTER_VERTICAL);
        flowLayout.setLayoutParams(lp);
        flowLayout.setAdapter(new MyTagAdapter(extraInfo.getOptions()));
        addView(flowLayout);
    }

    /**
     * Renders each option string as a tag whose background and text colours come from selectors,
     * so the selected state set by the flow layout shows through drawable states.
     */
    private class MyTagAdapter extends TagAdapter<String>{

        MyTagAdapter(List<String> options) {
            super(options);
        }

        @Override
        public View getView(FlowLayout parent, int position, String o) {
            TextView textView=new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(ConvertUtils.dp2px(14),0,ConvertUtils.dp2px(14),0);
            textView.setMinWidth(ConvertUtils.dp2px(56));
            textView.setMinHeight(ConvertUtils.dp2px(30));
            textView.setBackgroundResource(com.miridor.android.R.drawable.selector_btn_check_white_to_f5faff);
            textView.setTextColor(getResources().getColorStateList(com.miridor.android.R.color.selector_black_to_blue));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textView.setText(o);
            return textView;
        }
    }


    /**
     * Text types return the field text as typed, possibly empty. Option types join the labels of
     * the selected indices with "、". For example, options [A, B, C] with 0 and 2 selected give
     * "A、C", and no selection gives an empty string.
     */
    private String getValue(){
        if(extraInfo.getType() == INPUT || extraInfo.getType() == TEXTAREA) {
            return etContent.getText().toString();
        }else{
            StringBuilder option = new StringBuilder();
            boolean first = true;
            for(Integer index : flowLayout.getSelectedList()){
                if(first){
                    first = false;
                }else{
                    option.append("、");
                }
                option.append(extraInfo.getOptions().get(index));
            }
            return option.toString();
        }
    }

    /**
     * Does nothing; the row takes its data from the bean passed to the constructor.
     */
    public void setData(OrderConfirmInfoBean orderConfirmInfoBean) {

    }

    /**
     * Appends one object and returns true when the value is non-empty, or when it is empty and the
     * row is optional, in which case value is null. A required empty row shows a toast asking to
     * fill in (text types) or choose (option types) the label, returns false and appends nothing.
     * Any exception while reading or building also returns false with nothing appended.
     */
    public boolean setExtraInfo(JSONArray component) {
        JSONObject extra = new JSONObject();
        try {
            String value = getValue();
            if(!TextUtils.isEmpty(value)) {
                extra.put("id", extraInfo.getId());
                extra.put("label", extraInfo.getLabel());
                extra.put("value", value);
            } else if(extraInfo.isRequired()) {
                if(extraInfo.getType() == INPUT || extraInfo.getType() == TEXTAREA) {
                    ToastUtils.showShortSafe("请填写"+ extraInfo.getLabel());
                }else{
                    ToastUtils.showShortSafe("请选择"+ extraInfo.getLabel());
                }
                return false;
            }else{
                extra.put("id",extraInfo.getId());
                extra.put("label",extraInfo.getLabel());
                extra.put("value", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        component.add(extra);
        return true;
    }
}
