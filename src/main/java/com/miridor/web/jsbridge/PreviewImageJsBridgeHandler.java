/*
 * Opens the image album screen on the single image named by the call's "image" field, starting at
 * index 0.
 */
package com.miridor.web.jsbridge;

import com.valratro.imagebrowser.ImagesAlbumActivity;
import com.obdelia.azeroth.web.JsBridgeHandlerImpl;

import java.util.ArrayList;
import java.util.List;

public class PreviewImageJsBridgeHandler extends JsBridgeHandlerImpl {

    @Override
    public void exec() {
        if (getJsBridgeHost() != null) {
            try {
                String image = jsBridgeBean().jsonObject.getString("image");
                // The album takes a list, so the lone image string is wrapped in a one-element
                // list.
                List<String> target = new ArrayList<>();
                target.add(image);
                ImagesAlbumActivity.actionStartAlbum(getJsBridgeHost().getContext(), target, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
