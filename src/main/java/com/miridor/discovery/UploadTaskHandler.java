/*
 * Callback pair through which an upload task reports success or failure.
 */
package com.miridor.discovery;

public interface UploadTaskHandler {
    void onUploadTaskDone();
    void onUploadTaskFail(String reason);
}
