/*
 * Modal confirmation dialog for clearing search history. The constructor inflates the content,
 * binds both buttons to the dialog itself, then installs the content with a transparent window
 * background. A click on either button dismisses the dialog and, if a listener was set, reports
 * cancel or confirm.
 */
package com.miridor.search;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;

import java.util.Objects;

/**
 * 清空搜索历史记录
 */
public class ClearSearchHistoryDialog extends Dialog implements View.OnClickListener {

    private View mContentView;

    private TextView mTvCancel;
    private TextView mTvConfirm;

    private OnClickListener listener;


    public ClearSearchHistoryDialog(Context context) {
        super(context);
        findView(); //实例化View
        setListener(); //绑定监听
        initView();
    }

    /**
     * NOTICE: 实例化View
     */
    private void findView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_clear_search_history, null);

        mTvCancel = mContentView.findViewById(R.id.tv_cancel);
        mTvConfirm = mContentView.findViewById(R.id.tv_confirm);
    }

    /**
     * NOTICE: 绑定监听
     */
    private void setListener() {
        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    private void initView() {
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0)); //背景透明
        setContentView(mContentView);

        // The back key and outside taps cannot close it, so the two buttons are the only way out.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before the listener check, so the dialog closes even when no listener is set.
        dismiss();
        if (listener == null) return;
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            listener.onCancel();
        } else if (id == R.id.tv_confirm) {
            listener.onConfirm();
        }
    }

    /**
     * NOTICE: 消息监听
     */
    public void setListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null stops the notifications.
        this.listener = listener;
    }

    /**
     * NOTICE: 自定义监听
     */
    public interface OnClickListener {
        void onCancel();

        void onConfirm();
    }
}
