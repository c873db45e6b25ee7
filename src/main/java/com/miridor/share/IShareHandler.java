/*
 * Callbacks a share target uses to fetch its content and to report success, error or cancel, each
 * tagged with that target.
 */
package com.miridor.share;

public interface IShareHandler {
    public ShareBean getShareBean(IShare share);
    public void onSuccess(IShare share);
    public void onError(IShare share);
    public void onCancel(IShare share);
}
