/*
 * General notice dialog with a poster image, title, message, one action button and a close icon.
 * The constructor sets the layout, finds the views, stores the arguments and binds them at once,
 * so the content is fixed when the dialog is built. show() skips showing when the host activity is
 * finishing.
 */
package com.miridor.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 通用提示对话框
 */
public class NoticeDialog extends Dialog {
    public interface OnClickListener {
        void onClick();
    }

    private RoundedImageView ivPoster;
    private TextView tvTitle, tvContent, btnSubmit;
    private ImageView ivClose;

    private int imageResId;
    private String title;
    private String content;
    private String btnText;
    private OnClickListener onClickListener;


    public NoticeDialog(Context context,
                        int imageResId,
                        String title,
                        String content,
                        String btnText,
                        OnClickListener onClickListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_notice);
        // The views must be found before initView binds text and listeners to them.
        findView();
        this.imageResId = imageResId;
        this.title = title;
        this.content = content;
        this.btnText = btnText;
        this.onClickListener = onClickListener;
        initView();
    }


    private void findView() {
        ivPoster = findViewById(com.obdelia.chat.R.id.iv_poster);
        tvTitle = findViewById(com.miridor.lib.R.id.tv_title);
        tvContent = findViewById(com.miridor.map.R.id.tv_content);
        btnSubmit = findViewById(R.id.btn_submit);
        ivClose = findViewById(R.id.iv_close);
    }

    private void initView() {
        tvTitle.setText(title);
        tvContent.setText(content);
        btnSubmit.setText(btnText);
        ivPoster.setImageResource(imageResId);

        btnSubmit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The null check wraps dismiss too: with no callback the submit button does
                // nothing, and only the close icon dismisses.
                if (onClickListener != null) {
                    dismiss();
                    onClickListener.onClick();
                }
            }
        });
        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        try {
            // The dialog's context wraps the one passed in, so its base context is that one; if it
            // is not an Activity the cast throws, the catch logs it, and the dialog is not shown.
            if (!((Activity) ((ContextWrapper) getContext()).getBaseContext()).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
