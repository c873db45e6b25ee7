/*
 * Shows a QR code for the order when the payload has a "popIcon" object. Its "url" string is
 * encoded into an image that is shown in an inflated view added through addCellView. Without
 * popIcon the cell adds nothing.
 */
package com.miridor.user.buyer.order;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.miridor.android.R;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.json.JSONObject;

public class OrderQRcodeCell extends Cell {
    private View v;

    public OrderQRcodeCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCellChanged(com.alibaba.fastjson.JSONObject param) {
        super.onCellChanged(param);
        // The fastjson payload is a Map, so org.json's Map constructor converts it for bindData.
        JSONObject data = param == null ? null : new JSONObject(param);
        if (data != null) {
            bindData(data);
        }
    }

    /**
     * 构造订单二维码
     */
    private void bindData(JSONObject jsonObject) {
        JSONObject popBox = jsonObject.optJSONObject("popIcon");
        if(popBox != null) {
            String url = popBox.optString("url");
            // Inflated with no parent, so the root's layout attributes are not applied and
            // addCellView does the attaching.
            v = LayoutInflater.from(getContext()).inflate(R.layout.cell_qr_code, null);
            ImageView imgQRcode = (ImageView) v.findViewById(R.id.img_qr_code);
            //利用zxing库生成二维码bitmap,第四个参数为二维码中间的LOGO图标
            Bitmap bitmap = CodeUtils.createImage(url,
                    400, 400, BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_app_launcher));
            // The bitmap is 400 by 400 pixels, the size passed to CodeUtils above.
            imgQRcode.setImageBitmap(bitmap);
            addCellView(v);
        }
    }
}
