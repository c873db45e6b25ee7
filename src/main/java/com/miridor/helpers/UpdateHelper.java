/*
 * Checks a server for a newer app build, offers it in an UpdateVersionDialog, downloads the APK
 * with the system DownloadManager and opens the system installer when that download completes.
 * Control runs checkUpdate, then checkUpdateRelease, then isIgnore, then the dialog; its update
 * button leads to downloadManager, whose completion receiver calls installApk, which resolves the
 * file through getRealFilePath. The dialog's cancel and ignore buttons write the "update"
 * preferences that isIgnore reads on the next check. checkUpdateDev follows the same
 * dialog-and-download path against a separate endpoint and keeps no preferences.
 */
package com.miridor.helpers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.SPUtils;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.android.R;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.log.Log;
import com.miridor.lib.log.PNLogUploader;
import com.miridor.lib.model.UpdateInfo;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.ui.views.UpdateVersionDialog;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UpdateHelper {
    private static final String TAG = "UpdateHelper";
    private static final String IGNORE_VERSION_CODE = "IgnoreVersionCode";

    /**
     * Maps each enqueued download id to the absolute path its APK is written to.
     */
    private static final LongSparseArray<String> mApkPaths = new LongSparseArray<>();

    public static void checkUpdateRelease(final Context context) {
        OkHttpUtil.createService(UpdateService.class).fetchUpdateInfo().enqueue(new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                final UpdateInfo updateInfo = response.body();
                // Retrofit gives a null body for unsuccessful responses, so those and unavailable
                // updates end here without showing anything.
                if (updateInfo == null || !updateInfo.isAvailable()) {
                    return;
                }
                // Only a version code strictly above the fixed 2990 goes on; an offered 2990 shows
                // nothing.
                if (updateInfo.getVersionCode() > 2990) {
                    // 判断是否忽略该版本
                    if (isIgnore(updateInfo)) {
                        return;
                    }
                    // Cancel stores the current time as lastUpdate and ignore stores the offered
                    // version code as lastIgnoreVersion; these are the two values isIgnore checks.
                    // The forced and ignorable flags from the server are passed straight to the
                    // dialog.
                    UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(
                            context,
                            getChangeLog(updateInfo),
                            new UpdateVersionDialog.OnClickListener() {
                                @Override
                                public void onUpdate() {
                                    downloadManager(context, updateInfo.getInstallUrl());
                                }

                                @Override
                                public void onCancel() {
                                    SPUtils.getInstance("update")
                                            .put("lastUpdate", System.currentTimeMillis());
                                }

                                @Override
                                public void onIgnore() {
                                    SPUtils.getInstance("update")
                                            .put("lastIgnoreVersion", updateInfo.getVersionCode());
                                }
                            },
                            updateInfo.getForceUpdate(),
                            updateInfo.getIgnorable()
                    );
                    updateVersionDialog.show();
                    // After the dialog is shown, a "show" log event carrying the fixed version
                    // 2990 is uploaded.
                    JSONObject params = new JSONObject();
                    params.put("version", 2990);
                    PNLogUploader.INSTANCE.uploadLog("show", "版本更新提示", "", params);
                }
            }

            // A failed check is dropped silently and not retried.
            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
            }
        });
    }

    /**
     * Builds its own Retrofit against the fir base URL and reads the "build", "changelog" and
     * "installUrl" keys from the raw JSON. The dialog is neither forced nor ignorable, and its
     * cancel and ignore buttons record nothing.
     */
    public static void checkUpdateDev(final Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.fir.im/")
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
        retrofit.create(UpdateService.class)
                .fetchFirUpdateInfo("YOUR_FIR_APP_ID", "YOUR_FIR_API_TOKEN")
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        final JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            return;
                        }
                        // fastjson's getIntValue returns 0 when "build" is missing, so such a
                        // reply shows no dialog.
                        if (jsonObject.getIntValue("build") > 2990) {
                            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(
                                    context,
                                    jsonObject.getString("changelog"),
                                    new UpdateVersionDialog.OnClickListener() {
                                        @Override
                                        public void onUpdate() {
                                            downloadManager(context, jsonObject.getString("installUrl"));
                                        }

                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onIgnore() {
                                        }
                                    },
                                    false,
                                    false
                            );
                            updateVersionDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    /**
     * Both branches call checkUpdateRelease, so isBetaApi does not change which check runs.
     */
    public static void checkUpdate(final Context context) {
        if (DebugHelper.INSTANCE.isBetaApi()) {
            checkUpdateRelease(context);
        } else {
            checkUpdateRelease(context);
        }
    }

    private static void downloadManager(Context context, String url) {
        try {
            // A null or empty URL returns before any toast or download.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // This is the same path the request below writes to, so a file left by an earlier
            // download is removed before the new one starts.
            File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + "soltebex.apk");
            if (apkFile.exists()) {
                apkFile.delete();
            }
            final DownloadManager downloadManager =
                    (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(true);

            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "soltebex.apk");
            request.setTitle("票牛更新");
            request.setMimeType("application/vnd.android.package-archive");
            // The notification stays visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // The id returned here is what the receiver compares broadcasts against.
            final long downloadId = downloadManager.enqueue(request);
            mApkPaths.put(downloadId, apkFile.getAbsolutePath());

            //注册广播接收器
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                        // Completion broadcasts for other downloads, or ones without an id extra
                        // (read as -1), are skipped and the receiver stays registered.
                        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                            return;
                        }
                        context.unregisterReceiver(this);
                        //获取下载的文件Uri
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        installApk(uri, context);
                    }
                }
            }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            ToastUtils.showShortSafe("已开始下载");
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Turns a URI into a filesystem path. With no scheme or the file scheme, the URI's path is
     * returned as it is. With the content scheme, the DATA column of the first row is read. Any
     * other scheme, or a cursor with no rows or no such column, gives null.
     */
    private static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Proceeds only if the URI resolves to a path of a file that exists; each failure is logged
     * and returns without starting anything.
     */
    private static void installApk(Uri apkUri, Context context) {
        if (apkUri == null) {
            LogUtils.e("Download apk failed,empty apk uri");
            return;
        }
        LogUtils.d(TAG, "Download apk finish ,apkUri:%s",
                apkUri.toString());
        String apkPath = getRealFilePath(context, apkUri);
        if (apkPath == null) {
            LogUtils.d(TAG, "Apk file is not exist.");
            return;
        }
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            LogUtils.d(TAG, "Apk file is not exist.");
            return;
        }

        Intent installApk = new Intent();
        installApk.setAction(Intent.ACTION_VIEW);
        // A new task is required because the context here may be the receiver's rather than an
        // Activity.
        installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= 24) {//适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
            data = FileProvider.getUriForFile(context, "com.miridor.android.fileProvider", apkFile);
            installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            installApk.setDataAndType(data, "application/vnd.android.package-archive");
            LogUtils.d(TAG, "Install apk,\ndata: %s", data);
        } else {
            data = Uri.fromFile(apkFile);
            installApk.setDataAndType(data, "application/vnd.android.package-archive");
            LogUtils.d(TAG, "Install apk,\ndata: %s", data);
        }

        // A failure to start the installer, for example when no activity handles the intent, is
        // only logged.
        try {
            context.startActivity(installApk);
        } catch (Exception e) {
            LogUtils.e(TAG, "Start system install activity exception: %s",
                    e.getLocalizedMessage());
        }
    }

    /**
     * Runs chmod 777 on the path in a separate process. The call does not wait for that process;
     * only an IOException from starting it is reported.
     */
    public static void setPermission(String filePath) {
        String command = "chmod 777 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether to suppress the prompt. A forced update is never suppressed. For an
     * ignorable update, a stored lastIgnoreVersion of 3005 suppresses an offer of 3005 but not
     * 3006. Otherwise the prompt is suppressed while the day span since the last cancel, counted
     * in units of 86400000 ms (one day), is below tipsIntervalDays. For example, a span of 2 with
     * an interval of 3 suppresses it.
     */
    private static boolean isIgnore(UpdateInfo info) {
        if (info.getForceUpdate()) {
            return false;
        }
        if (info.getIgnorable()) {
            long lastIgnoreVersion = SPUtils.getInstance("update")
                    .getInt("lastIgnoreVersion");
            // The > 0 test treats a missing or unset stored value as never ignored.
            return lastIgnoreVersion > 0 && lastIgnoreVersion >= info.getVersionCode();
        } else {
            long lastUpdate = SPUtils.getInstance("update")
                    .getLong("lastUpdate");
            long current = System.currentTimeMillis();
            // 距上次取消未满提示间隔天数则不再提示
            return lastUpdate > 0 && current > lastUpdate &&
                    TimeUtils.getTimeSpan(current, lastUpdate, 86400000)
                            < info.getTipsIntervalDays();
        }
    }

    /**
     * With no version name the raw changelog is used; otherwise both are formatted into the
     * app_update_info string through the global Utils context.
     */
    private static String getChangeLog(UpdateInfo info) {
        if (TextUtils.isEmpty(info.getVersionName())) {
            return info.getChangelog();
        }
        return Utils.getContext().getString(R.string.app_update_info,
                info.getVersionName(), info.getChangelog());
    }


    /**
     * Each path is resolved against the base URL of the Retrofit that creates the service:
     * checkUpdateDev's fir one for fetchFirUpdateInfo, and OkHttpUtil's for fetchUpdateInfo.
     */
    public interface UpdateService {
        @GET("apps/latest/{id}")
        public Call<JSONObject> fetchFirUpdateInfo(
                @Path("id") String id,
                @Query("api_token") String apiToken
        );

        @GET("v2/apkTool/latest")
        public Call<UpdateInfo> fetchUpdateInfo();
    }
}
