/*
 * Builds one row of an order's extra-information form from an OrderConfirmExtraInfoBean and reads
 * the answer back. The constructor runs init, which adds a label and then, chosen by the bean's
 * type code, a single-line field, a scrolling multi-line field, or a TagFlowLayout of option tags
 * for single or multiple choice. The field etContent is set only for the two text types, and
 * flowLayout only for the two choice types. getExtraInfo later calls getValue to read whichever
 * control was built, and packs id, label and value into a JSONObject. When a required answer is
 * empty, it shows a prompt and returns null instead.
 */
package com.miridor.business.orderconfirm;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.R;
import com.miridor.lib.model.OrderConfirmExtraInfoBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// 支持多行文本
public class OrderConfirmExtraInfoItemView extends RelativeLayout {
    private final String TAG = this.getClass().getSimpleName();
    private TextView tvName;
    private OrderConfirmExtraInfoBean extraInfo;
    private TextView tvFlag;
    private TagFlowLayout flowLayout;
    private EditText etContent;

    /**
     * Type codes compared with extraInfo.getType(); a bean with any other code gets only the label
     * and no input control.
     */
    private final int INPUT = 1;
    private final int TEXTAREA = 2;
    private final int RADIO = 3;
    private final int CHECKBOX = 4;
    private List<TextView> checkList = new ArrayList<>();

    public OrderConfirmExtraInfoItemView(Context context, OrderConfirmExtraInfoBean extraInfo) {
        super(context);
        this.extraInfo = extraInfo;
        init();
    }

    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Keeps every row at least 40dp tall, even when its content is shorter.
        setMinimumHeight(ConvertUtils.dp2px(40));
        addViews();
        findViews();
        setListener();
    }

    private void addViews() {
        // The label must be added first, because both text-field builders position their EditText
        // with RIGHT_OF or END_OF rules against tvName's id.
        addExtraNameTv();
        if (extraInfo.getType()==INPUT) {
            setPadding(ConvertUtils.dp2px(16), 0, 0, 0);
            addSingleEditText();
        } else if (extraInfo.getType()==TEXTAREA) {
            setPadding(ConvertUtils.dp2px(16), 0, 0, 0);
            addMultiEditText();
        } else if (extraInfo.getType()==RADIO) {
            // Choice rows get a 9dp end padding because their tag group is aligned to the parent's
            // end edge.
            setPadding(ConvertUtils.dp2px(16), 0, ConvertUtils.dp2px(9), 0);
            addRadio();
        } else if (extraInfo.getType()==CHECKBOX) {
            setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(5), ConvertUtils.dp2px(9), ConvertUtils.dp2px(10));
            addCheckBox();
        }
    }

    private void addExtraNameTv() {
        tvName = new TextView(getContext());
        // A generated id gives the RIGHT_OF and END_OF rules in the text-field builders something
        // to point to.
        tvName.setId(generateViewId());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ConvertUtils.dp2px(16), ConvertUtils.dp2px(16), ConvertUtils.dp2px(16));

        tvName.setIncludeFontPadding(false);
        tvName.setMinWidth(ConvertUtils.dp2px(45));
        tvName.setTextColor(getResources().getColor(R.color.text_0));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // With a required RADIO bean labelled "Name", the text becomes a red "*", then "Name：",
        // then a smaller grey "(单选项)".
        String name = extraInfo.getLabel() + "：";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (extraInfo.isRequired()) {
            SpannableString colon = new SpannableString("*");
            colon.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5636")), 0, colon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 14 a size in dp rather than in pixels.
            colon.setSpan(new AbsoluteSizeSpan(14, true), 0, colon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(colon);
        }
        builder.append(name);
        if (extraInfo.getType() == RADIO) {
            SpannableString parentheses = new SpannableString("(单选项)");
            parentheses.setSpan(new AbsoluteSizeSpan(12, true), 0, parentheses.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            parentheses.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, parentheses.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(parentheses);
        } else if (extraInfo.getType() == CHECKBOX) {
            SpannableString parentheses = new SpannableString("(多选项)");
            parentheses.setSpan(new AbsoluteSizeSpan(12, true), 0, parentheses.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            parentheses.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, parentheses.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(parentheses);
        }
        tvName.setText(builder);

        addView(tvName, layoutParams);
    }

    private void addSingleEditText() {
        etContent = new EditText(getContext());
        LayoutParams etLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        etLp.addRule(RIGHT_OF, tvName.getId());
        etLp.addRule(CENTER_VERTICAL);
        etContent.setLines(1);
        etContent.setSingleLine(true);
        // setFilters replaces any filters already on the field, so 20 characters is this field's
        // only length cap.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setBackground(null);
        etContent.setTextColor(getResources().getColor(R.color.text_0));
        etContent.setHint(extraInfo.getHint());
        etContent.setHintTextColor(getResources().getColor(R.color.text_3));

        addView(etContent, etLp);
    }

    private void addMultiEditText() {
        // Inflated with attachToRoot false so it is not attached here; the LayoutParams built
        // below are the ones applied by addView.
        etContent = (EditText) LayoutInflater.from(getContext()).inflate(com.miridor.android.R.layout.multi_edittext, this, false);
        LayoutParams etLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        etLp.addRule(END_OF, tvName.getId());
        etLp.addRule(CENTER_VERTICAL);
        // Shows up to three lines; ScrollingMovementMethod and a non-fading scrollbar let longer
        // text, up to the 200-character filter, scroll inside the field.
        etContent.setMaxLines(3);
        etContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        etContent.setScrollbarFadingEnabled(false);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setBackground(null);
        etContent.setTextColor(getResources().getColor(R.color.text_0));
        etContent.setHint(extraInfo.getHint());
        etContent.setHintTextColor(getResources().getColor(R.color.text_3));
        etContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Asks the parent chain not to intercept this gesture, so a drag scrolls the
                // field's own text rather than an enclosing container; returning false still lets
                // the EditText handle the touch for focus and cursor placement.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        addView(etContent, etLp);
    }

    private void addRadio(){
        flowLayout = new TagFlowLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(CENTER_VERTICAL);
        // The tags align to the parent's end and are not placed relative to tvName, so this 100dp
        // start margin is what keeps them clear of the label.
        layoutParams.setMarginStart(ConvertUtils.dp2px(100));
        flowLayout.setAdapter(new MyTagAdapter(extraInfo.getOptions()));
        // A cap of one selection makes the tag group single-choice; addCheckBox sets no cap.
        flowLayout.setMaxSelectCount(1);
        addView(flowLayout, layoutParams);
    }

    private void addCheckBox(){
        flowLayout = new TagFlowLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMarginStart(ConvertUtils.dp2px(100));
        MyTagAdapter myTagAdapter = new MyTagAdapter(extraInfo.getOptions());
        flowLayout.setAdapter(myTagAdapter);
        addView(flowLayout, layoutParams);
    }

    /**
     * Returns the trimmed text for the two text types; for the choice types it joins the selected
     * option strings with "、". With options [A, B, C] and positions 0 and 2 selected, the loop
     * gives "A、C", in the set's iteration order, and no selection gives an empty string.
     */
    private String getValue() {
        if (extraInfo.getType() == INPUT || extraInfo.getType() == TEXTAREA) {
            return etContent.getText().toString().trim();
        }

        StringBuilder values = new StringBuilder();
        Set<Integer> set = flowLayout.getSelectedList();

        // 解决第一个值不用加、的方式
        boolean first = true;
        // Positions index extraInfo.getOptions(), the same list handed to the adapter, so each one
        // maps back to the text of its tag.
        for (int position : set) {
            if (first) {
                first = false;
            }else{
                values.append("、");
            }
            values.append(extraInfo.getOptions().get(position));
        }
        return values.toString();
    }

    /**
     * Renders each option string as a padded tag TextView at least 56dp wide and 30dp high.
     */
    private class MyTagAdapter extends TagAdapter<String> {
        MyTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(ConvertUtils.dp2px(14), 0, ConvertUtils.dp2px(14), 0);
            tv.setMinWidth(ConvertUtils.dp2px(56));
            tv.setMinHeight(ConvertUtils.dp2px(30));

            // State-list background and text colour let a tag's look follow its view state, so a
            // selected tag can look different from the others.
            tv.setBackgroundResource(com.miridor.android.R.drawable.selector_btn_check_white_to_f5faff);
            tv.setTextColor(getResources().getColorStateList(com.miridor.android.R.color.selector_black_to_blue));

            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv.setText(s);

            return tv;
        }
    }

    /**
     * Returns id, label and value when an answer is present; an optional empty answer still yields
     * id and label, without a value. A required empty answer shows a "fill in" prompt for text
     * types or a "choose" prompt for the others and returns null; any exception also returns null.
     */
    public JSONObject getExtraInfo() {
        JSONObject object = new JSONObject();
        try {
            String value = getValue();
            if (!TextUtils.isEmpty(value)) {
                object.put("id", extraInfo.getId());
                object.put("label", extraInfo.getLabel());
                object.put("value", value);
            } else {
                if (extraInfo.isRequired()) {
                    if (extraInfo.getType()==INPUT || extraInfo.getType()==TEXTAREA) {
                        ToastUtils.showShortSafe("请填写" + extraInfo.getLabel());
                    } else {
                        ToastUtils.showShortSafe("请选择" + extraInfo.getLabel());
                    }
                    return null;
                } else {
                    object.put("id", extraInfo.getId());
                    object.put("label", extraInfo.getLabel());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return object;
    }

    private void findViews() {

    }

    private void setListener() {

    }
}
