/*
 * Manages the photos attached to the listing being edited, using a photo grid that reports add,
 * tap and count-change events back to this cell. The grid is filled from the shared "pics" array
 * when the cell is created. Adding opens an image picker, and the chosen images come back through
 * onActivityResult. Any change in the photo count rewrites "pics" in the shared object.
 */
package com.miridor.business.transfer.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.cell.Cell;
import com.miridor.lib.cell.CellFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.view.GridPhotoView;
import com.miridor.lib.view.PhotoBean;
import com.miridor.lib.view.PickPhotoDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EditTicketPhotosCell extends Cell implements GridPhotoView.OnAddListener,GridPhotoView.OnSelectListener,GridPhotoView.OnPhotoCountChangedListener{
    private GridPhotoView gridPhotoView;
    private PickPhotoDialog dialog;

    public EditTicketPhotosCell(CellFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        ViewGroup.LayoutParams Lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        gridPhotoView = new GridPhotoView(getContext());
        gridPhotoView.setLayoutParams(Lparams);
        // The padding is 18dp on the sides and 8dp at the top and bottom, converted to pixels for
        // the current screen.
        gridPhotoView.setPadding(Utils.dip2px(getContext(),18),Utils.dip2px(getContext(),8),Utils.dip2px(getContext(),18),Utils.dip2px(getContext(),8));
        this.addCellView(gridPhotoView);
        gridPhotoView.setOnAddListener(this);
        gridPhotoView.setOnSelectListener(this);
        gridPhotoView.setOnPhotoCountChangedListener(this);
        // On create, each "pics" entry is read as a path string, or as the photoPath of an entry
        // that onPhotoCountChanged wrote.
        JSONArray picObj = getShareObject().getJSONArray("pics");
        if (picObj != null && picObj.size() > 0){
            for (int i = 0; i<picObj.size();i++){
                PhotoBean photoBean = new PhotoBean();
                Object pic = picObj.get(i);
                photoBean.photoPath = pic instanceof org.json.JSONObject ? ((org.json.JSONObject) pic).optString("photoPath") : picObj.getString(i);
                gridPhotoView.addPhoto(photoBean);
            }

        }

    }

    @Override
    public void onAdd() {
        // The fragment is passed so the picker's result returns through this cell's
        // onActivityResult.
        NavigationHelper.startActivityMultiImageSelector(getFragment(),6, PictureMimeType.ofImage());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any OK result that reaches this cell is read as a picker
        // result.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
        if (photoList.size() > 0){
            for (LocalMedia localMedia : photoList) {

                // Entries with an empty path are skipped rather than added as blank photos.
                if (!TextUtils.isEmpty(localMedia.getPath())) {
                    PhotoBean photoBean = new PhotoBean(localMedia.getPath());
                    gridPhotoView.addPhoto(photoBean);
                }
            }
        }



    }

    @Override
    public void onSelect(int position, ArrayList<PhotoBean> datas) {
        JSONArray jsonArray = new JSONArray();
        for (PhotoBean data: datas) {
            jsonArray.add(data.photoPath);
        }
        // The preview screen gets the tapped index and all paths as a JSON array string, e.g.
        // selected=1&photos=["a.jpg","b.jpg"].
        HttpURL url = new HttpURL("soltebex://preview");
        url.addQueryParam("selected", String.valueOf(position));
        url.addQueryParam("photos", jsonArray.toString());
        this.startActivity(url.toString());

    }

    @Override
    public void onPhotoCountChanged(ArrayList<PhotoBean> photos) {
        // Every count change replaces "pics" with toJsonObject() entries, which onCreate reads by
        // their photoPath.
        JSONArray jsonArray = new JSONArray();
        for (PhotoBean data: photos) {
            jsonArray.add(data.toJsonObject());
        }
        try {
            getShareObject().put("pics", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
