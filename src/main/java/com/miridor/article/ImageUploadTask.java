/*
 * Uploads one local image. run loads the file through BitmapUtil with 1000 by 1000 as the size
 * arguments, applies the rotation step, and encodes the result to bytes. It posts them as
 * image/jpeg along with the watermark flag and the prefix. The image is prepared on whatever
 * thread executes run, while the upload finishes in Retrofit's callback. The handler then gets
 * either the returned "url" or an Error.
 */
package com.miridor.article;

import android.graphics.Bitmap;

import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UploadService;
import com.miridor.lib.util.BitmapUtil;
import com.miridor.user.buyer.MoreSettingFragment;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageUploadTask implements Runnable {

    private String mPath;
    private String mPrefix;
    private ImageUploadTaskHandler uploadTaskHandler;
    private UploadService uploadService;

    public ImageUploadTask(String path, String prefix, ImageUploadTaskHandler handler){
        this.uploadService = OkHttpUtil.createService(UploadService.class);
        this.mPath = path;
        this.mPrefix = prefix;
        this.uploadTaskHandler = handler;
    }

    @Override
    public void run() {

        Bitmap bitmap = BitmapUtil.getSmallBitmap(this.mPath, 1000, 1000);
        bitmap = BitmapUtil.rotateImageView(mPath, bitmap);
        byte[] imageData = BitmapUtil.bitmapToByte(bitmap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageData);

        // Watermarking defaults to on when the setting has never been stored.
        Boolean watermark = SPUtils.getInstance().getBoolean(MoreSettingFragment.IMAGE_WATERMARK, true);
        String watermarkString = watermark ? "true" : "false";

        uploadService.uploadImage(requestBody, watermarkString, this.mPrefix).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                Map<String, String> result = response.body();

                // A response with no body, or with a body lacking a "url" key, still counts as a
                // failure.
                if( result == null || !result.containsKey("url") ){

                    uploadTaskHandler.onUploadFail(new Error("出错了"));

                }else{

                    uploadTaskHandler.onUploadSuccess(result.get("url"));
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                // Network failures get their own message, separate from responses that lack a url.
                ImageUploadTask.this.uploadTaskHandler.onUploadFail(new Error("网络不好，请稍候重试！"));
            }
        });
    }
}
