/*
 * Receives an ImageUploadTask's outcome: either the uploaded image url or an Error.
 */
package com.miridor.article;

public interface ImageUploadTaskHandler {

    void onUploadSuccess(String url);
    void onUploadFail(Error e);

}
