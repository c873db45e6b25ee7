/*
 * Reads title-button settings from the web call's JSON arguments into protected fields, then lets
 * a subclass's setTitleButton place the button, but only when the host has a title bar. The fields
 * are filled before setTitleButton runs, so subclasses can read them there.
 */
package com.miridor.web.jsb.jshandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * 网页设置标题栏按钮：参数 text（文字）、disable（是否不可点）、image（base64 图片，可带 "data:image/...;base64," 前缀）。
 * 有图片时显示图片，否则显示文字；子类 setTitleButton 决定放在哪个位置。
 * callback 为 "0" 时点击用 mDefaultClickListener（未设置时无动作），否则回调网页。
 */
public abstract class SetTitleButtonJsHandler extends BaseJsHandler {

    protected Bitmap mBitmap;
    protected String mText;
    protected int mIcon;
    protected boolean mDisable;
    protected View.OnClickListener mDefaultClickListener;

    public abstract void setTitleButton();

    @Override
    public void exec() {
        JSONObject args = jsBean().argsJson;
        if (args != null) {
            mText = args.getString("text");
            mDisable = args.getBooleanValue("disable");
            // A missing, empty or undecodable image leaves mBitmap null, so a subclass can fall
            // back to the text.
            mBitmap = decodeImage(args.getString("image"));
        }
        if (jsHost().getTitleBarHost() != null) {
            setTitleButton();
        }
    }

    private static Bitmap decodeImage(String image) {
        if (image == null || image.isEmpty()) return null;
        int comma = image.indexOf(',');
        // For "data:image/png;base64,AAAA" only the part after the first comma is decoded; a
        // string without the "data:" prefix is decoded whole.
        String data = image.startsWith("data:") && comma > 0 ? image.substring(comma + 1) : image;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
