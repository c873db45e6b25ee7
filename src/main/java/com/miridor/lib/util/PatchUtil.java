/*
 * Fetches and applies a hot-fix patch. prepPatch stores the PatchManager and derives a patch
 * number from saved preferences and the app version code. downloadPatch then requests the matching
 * .apatch file into the app's files directory, and addPatch loads it once the download completes
 * and saves the next number. All of this state is static and shared across the three steps, so
 * prepPatch must run first.
 */
package com.miridor.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;
import com.miridor.lib.base.BaseApplication;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;

public class PatchUtil {
    private static final String PATCH_CODE = "PatchCode";
    private static final String TAG = "PatchUtil";
    private static final String URL = "http://patch.vendor.example/";
    private static final String DIR = "Patch";
    private static final String SUFFIX = ".apatch";
    private static SharedPreferences mSP;
    private static Context mContext;
    private static PatchManager patchManager;
    private static ThinDownloadManager downloadManager;
    private static String patchPath;
    private static int patchCode;

    /**
     * 检查网络补丁
     */
    public static void prepPatch(PatchManager patchManager) {
        Log.d(TAG, "patch prep");
        PatchUtil.patchManager = patchManager;
        try {
            mContext = BaseApplication.instance().getApplicationContext();
            mSP = mContext.getSharedPreferences("apatch", Context.MODE_PRIVATE);
            // This is the last saved patch number, or 0 when none has been stored yet.
            patchCode = mSP.getInt(PATCH_CODE, 0);

            int versionCode = AppUtil.getVersionCode();

            String dir = mContext.getFilesDir() + File.separator + DIR;
            final File patchDir = new File(dir);
            // The folder is created only when missing; a path that exists but is not a directory
            // also skips the download.
            if (!patchDir.exists() && !patchDir.mkdirs()) {
                Log.d(TAG, "创建文件夹失败");
            } else if (!patchDir.isDirectory()) {
                Log.d(TAG, "创建文件夹失败");
            } else {
                // The requested number is never below the version code, e.g. stored 5 with version
                // 7 gives 7, while stored 9 with version 7 keeps 9.
                patchCode=Math.max(patchCode, versionCode);
                // The local file name mirrors the remote name, e.g. Patch/7.apatch under the files
                // directory.
                patchPath = dir + File.separator + patchCode + SUFFIX;
                downloadPatch();
            }
        } catch (Exception e) {
            // Any failure during preparation, including a missing application instance, is only
            // logged, and no download starts.
            Log.d(TAG, "准备工作失败");
        }
    }

    private static void downloadPatch() {
        // The remote file name is the patch number plus the suffix, appended to the fixed base
        // address.
        String downloadUrl = URL + patchCode + SUFFIX;
        Log.d(TAG,downloadUrl);
        Log.d(TAG,patchPath);
        downloadManager = new ThinDownloadManager();

        DownloadRequest downloadRequest = new DownloadRequest(Uri.parse(downloadUrl))
                .setDestinationURI(Uri.parse(patchPath)).setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        Log.d(TAG, "completed");
                        // Only a completed download leads to loading; failures and progress are
                        // just logged.
                        addPatch();
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        Log.d(TAG, "onDownloadFailed");

                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        Log.d(TAG, "onProgress" + progress);
                    }
                });
        downloadManager.add(downloadRequest);
    }

    /**
     * 加载补丁
     */
    private static void addPatch() {
        File apatch = new File(patchPath);
        if (apatch.exists()) {
            try {
                patchManager.addPatch(PatchUtil.patchPath);
                // The saved number is one past the loaded patch, e.g. loading 7 stores 8, so the
                // next start requests the following file.
                mSP.edit().putInt(PATCH_CODE, ++patchCode).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




}
