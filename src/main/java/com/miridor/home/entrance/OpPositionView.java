/*
 * Holds three operation slots that are found by id after inflation, and fills them from a list of
 * positions. bindData gives each of the first three entries its index, template id and JSON data,
 * and ignores any entries after those.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.miridor.android.R;
import com.miridor.lib.model.OpPosition;

import java.util.ArrayList;
import java.util.List;

public class OpPositionView extends LinearLayout {

    private final String TAG = OpPositionView.class.getName();

    private OpPositionItem mItemPosition0, mItemPosition1, mItemPosition2;

    /**
     * Filled in slot order 0, 1, 2, so a list index equals the slot position passed to
     * setTemplate.
     */
    private List<OpPositionItem> mOpItems = new ArrayList<>();

    private final String PRE_URL = "https://m.ticketing.example/home/op-position.html";


    public OpPositionView(Context context) {
        super(context);
    }

    public OpPositionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OpPositionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        mItemPosition0 = findViewById(R.id.wv_position_0);
        mItemPosition1 = findViewById(R.id.wv_position_1);
        mItemPosition2 = findViewById(R.id.wv_position_2);
        mOpItems.add(mItemPosition0);
        mOpItems.add(mItemPosition1);
        mOpItems.add(mItemPosition2);
    }

    public void bindData(List<OpPosition> data) {
        // With fewer than three entries the remaining slots keep what they showed before; a
        // two-entry list, for example, leaves slot 2 untouched.
        for (int i = 0; i < data.size(); i++) {
            if (i >= 3) {
                break;
            }
            OpPosition opPosition = data.get(i);
            mOpItems.get(i).setTemplate(i, opPosition.getTemplateId(), opPosition.getData());
        }
    }
}
