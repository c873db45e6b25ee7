/*
 * Static helpers for an Android app, with no instances and almost no shared state. They cover view
 * visibility and measuring, dp and sp to pixel conversion, Volley response bodies parsed as text
 * or fastjson values, date formatting and same-day checks in the device's time zone, bitmap
 * downscaling, input checks, number formatting, and package, build and device details. Only the
 * cached screen width persists between calls. The parameterless package helpers get their Context
 * from the other Utils class's getContext(), so that must be ready before they run.
 */
package com.miridor.lib.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.miridor.lib.util.BitmapUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Filled on the first getScreenWidthPixels call that has a context, then reused for the rest
     * of the process.
     */
    private static int screenWidthPixels;
    private static int screenHeightPixels;

    public static void showView(View view) {
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
    }

    /**
     * useGone chooses GONE, which frees the view's layout space, over INVISIBLE, which keeps the
     * space reserved.
     */
    public static void showView(View view, boolean visible, boolean useGone) {
        if (visible) {
            showView(view);
        } else {
            hideView(view, useGone);
        }
    }

    public static void hideView(View view, boolean useGone) {
        if (view == null) {
            return;
        }

        if (useGone) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据手机的分辨率从dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        // Without a context the value is returned unscaled, treating density as 1.
        if (context == null) return (int)dipValue;
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input. For
        // example, 10dip at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * 讲JSONArray转换为List
     */
    public static List<JSONObject> translateJSONArrayToList(JSONArray jsonArray) {
        // Keeps the array's order; jsonArray must not be null.
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(jsonArray.getJSONObject(i));
        }
        return list;
    }
    /**
     * The body of a Volley response as text, in the charset its headers name (UTF-8 if none). A
     * missing response, e.g. a network error's, gives "".
     */
    public static String parseStringResponse(NetworkResponse response) {
        if (response == null || response.data == null) {
            return "";
        }
        try {
            // If the header names a charset the runtime does not support, the catch decodes with
            // the platform default charset instead.
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }

    /**
     * The body as a JSON object; a body that is not one gives an empty object.
     */
    public static JSONObject parseJSONResponse(NetworkResponse response) {
        try {
            // The catch exists because fastjson reports malformed text with RuntimeException
            // subclasses. A null parse result is also replaced, so callers never get null.
            JSONObject object = JSON.parseObject(parseStringResponse(response));
            return object == null ? new JSONObject() : object;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /**
     * The body as a JSON array; a body that is not one gives an empty array.
     */
    public static JSONArray parseJSONArrayResponse(NetworkResponse response) {
        try {
            JSONArray array = JSON.parseArray(parseStringResponse(response));
            return array == null ? new JSONArray() : array;
        } catch (RuntimeException e) {
            return new JSONArray();
        }
    }

    /**
     * 将毫秒转换为 yyyy-MM-dd 格式
     */
    public static String transformDateFromMillions(long dateTime) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(dateTime);
        return sdf.format(date);
    }

    /**
     * 将毫秒转换
     */
    public static String transformDateFromMillions(long dateTime, String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(dateTime);
        return sdf.format(date);
    }

    /**
     * 两个时间是否是同一年
     */
    public static boolean isSameYear(long currentDay, long targetDay) {
        Date a = new Date(currentDay);
        Date b = new Date(targetDay);
        // The deprecated Date getters read fields in the device's local time zone, so the answer
        // for the same two instants can change with the zone.
        return a.getYear() == b.getYear();
    }

    /**
     * 两个时间是否是同一个月
     */
    public static boolean isSameMonth(long currentDay, long targetDay) {
        Date a = new Date(currentDay);
        Date b = new Date(targetDay);
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth();
    }
    /**
     * 两个时间是否是同一天
     */
    public static boolean isSameDay(long currentDay, long targetDay) {
        Date a = new Date(currentDay);
        Date b = new Date(targetDay);
        // All three fields must match, so two instants one hour apart but on either side of local
        // midnight give false.
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDate() == b.getDate();
    }

    /**
     * 获取view 的measure后的高度值
     */
    public static int getViewMeasuredHeight(View view) {
        calcViewMeasure(view);
        return view.getMeasuredHeight();
    }

    /**
     * 计算控件的宽高
     */
    public static void calcViewMeasure(View view) {
        // The width is left unconstrained and the height is capped at a very large bound, so the
        // view reports the full height of its content rather than a parent-limited one.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                View.MeasureSpec.AT_MOST);
        view.measure(width, height);
    }

    /**
     * 将图片缩放到宽高都不超过1024像素
     */
    public static Bitmap createThumbnail(Bitmap bmp) {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int size = 1024;
        Bitmap resizedBitmap = null;
        // Each dimension is scaled in turn while keeping the aspect ratio. For 3000x2000, width
        // caps at 1024 and height becomes 2000*1024/3000 = 682. For 1000x4000, the width test is
        // skipped, then height caps at 1024 and width becomes 1000*1024/4000 = 256.
        if (bmpWidth > size || bmpHeight > size) {
            int destWidth = bmpWidth;
            int destHeight = bmpHeight;
            if (bmpWidth > size) {
                destWidth = size;
                destHeight = destHeight * size / bmpWidth;
            }

            if (destHeight > size) {
                destWidth = destWidth * size / destHeight;
                destHeight = size;
            }
            // The copy uses RGB_565, so any alpha is lost, and FILTER_BITMAP_FLAG smooths the
            // downscale.
            resizedBitmap = Bitmap.createBitmap(
                    destWidth, destHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(resizedBitmap);
            Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            Rect destRect = new Rect(0, 0, destWidth, destHeight);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(bmp, srcRect, destRect, paint);
            // The source is recycled once copied, so a caller must not use the bitmap it passed in
            // when scaling happened. An image within 1024x1024 comes back as the same object.
            bmp.recycle();
            bmp = null;
        }
        return resizedBitmap == null ? bmp : resizedBitmap;
    }

    // 按采样率解码图片文件并校正旋转方向
    public static Bitmap createThumbnail(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // The first pass only reads the dimensions into op, without allocating pixels.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        int image_w = op.outWidth;
        int image_h = op.outHeight;
        int size = 1024;
        // Both sides of the comparison are multiplied by the same size, so cxy ends up as the
        // smaller of width and height. The sample size is then cxy/1024 + 1; for 3000x2000 that is
        // 2000/1024 + 1 = 2, halving each side.
        int cxy = image_w * size > image_h * size ? image_h : image_w;
        if (op.outWidth > size || op.outHeight > size)
            op.inSampleSize = cxy / size + 1;
        op.inJustDecodeBounds = false;
        try {
            return BitmapUtil.rotateImageView(path, BitmapFactory.decodeFile(path, op));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when rotation throws, and decodes the file again without orientation correction.
        return BitmapFactory.decodeFile(path, op);
    }

    /**
     * 校验手机号码
     */
    public static boolean validatePhoneNumber(String phoneNumber) {
        // Accepts exactly eleven digits starting with 1. phoneNumber must not be null.
        String regex = "^1\\d{10}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phoneNumber);
        return m.matches();
    }

    /**
     * 校验密码
     */
    public static boolean validatePassword(String password) {
        // Valid means 6 to 32 characters with at least one non-digit. "123456" fails, while
        // "abc123" and "abcdef" pass. password must not be null.
        if (password.length() < 6 ||
                password.length() > 32)
            return false;

        for (int i = 0; i < password.length(); ++i) {
            if (!Character.isDigit(password.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTextEmpty(String text) {
        // The literal text "null", as produced by concatenating or serializing a null, counts as
        // empty too.
        return TextUtils.isEmpty(text) || "null".equals(text);

    }

    // 读取渠道名
    public static String getAppChannel(Context context) {
        String appChannel;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // The result is null when the meta-data or the UMENG_CHANNEL key is absent. "soltebex"
            // is returned only when the package lookup fails.
            appChannel = null;
            Bundle metaData = appInfo != null ? appInfo.metaData : null;
            if (metaData != null) {
                appChannel = metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            appChannel = "soltebex";
        }

        return appChannel;
    }

    /**
     * get app version string
     */
    public static String GetVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // versionName can be null when the package declares none; "Unknown" covers only a
            // failed package lookup.
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }

    // round two digits after the point
    public static double round(double val) {
        // new BigDecimal(val) uses the exact binary value of the double, so a value such as 2.675,
        // stored slightly below that, rounds to 2.67. NaN or infinite input throws
        // NumberFormatException here, since this overload has no NaN check.
        BigDecimal bd = new BigDecimal(val);
        BigDecimal bd2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double xx = bd2.doubleValue();
        // A whole result goes through long, which keeps the numeric value and only clears the sign
        // of a negative zero.
        if (xx % 1 == 0)
            return (long) xx;
        else
            return xx;
    }

    public static String valueOf(int val) {
        return String.valueOf(val);
    }

    // round two digits after the point
    public static String valueOf(double val) {
        // NaN maps to "0" before BigDecimal, which would reject it.
        if (Double.isNaN(val))
            return "0";

        BigDecimal bd = new BigDecimal(val);
        BigDecimal bd2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double xx = bd2.doubleValue();
        // Whole numbers print without a fraction, and others keep at most two decimals. So 3.0
        // gives "3", 3.456 gives "3.46" and 3.1 gives "3.1".
        if (xx % 1 == 0)
            return String.valueOf((long) xx);
        else
            return String.valueOf(xx);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting. Unlike dip2px, there is no
        // null-context fallback.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Prints "yyyy.MM.dd" alone when both instants fall on the same local day, otherwise "start -
     * end" in that format.
     */
    public static String formatePeriod(long startTime, long endTime) {
        StringBuilder builder = new StringBuilder();
        builder.append(transformDateFromMillions(startTime, "yyyy.MM.dd"));
        if (!isSameDay(startTime, endTime)) {
            builder.append(" - ").append(transformDateFromMillions(endTime, "yyyy.MM.dd"));
        }
        return builder.toString();
    }


    /**
     * Same as formatePeriod but with "MM.dd", so a range that crosses a year shows no year.
     */
    public static String formateTimeLengthMonth(long startTime, long endTime) {
        StringBuilder builder = new StringBuilder();
        builder.append(transformDateFromMillions(startTime, "MM.dd"));
        if (!isSameDay(startTime, endTime)) {
            builder.append(" - ").append(transformDateFromMillions(endTime, "MM.dd"));
        }
        return builder.toString();
    }


    //获取屏幕宽度
    public static int getScreenWidthPixels(final Context context) {
        if (context == null) {
            Log.e(TAG, "Context is null!");
            return 0;
        }
        // After the first lookup, the cached width is returned even if the display size or
        // orientation changes later.
        if(screenWidthPixels > 0){
            return screenWidthPixels;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidthPixels = displayMetrics.widthPixels;
        return screenWidthPixels;
    }

    /**
     * 获取状态栏高度，取不到时默认为20dp
     */
    public static int getStatusBarHeight(Context context) {
        // A system "status_bar_height" dimen found by name is used directly in pixels. Otherwise
        // the fallback of 20 is treated as dp and converted.
        int result = 20;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            result = dip2px(context, result);
        }
        return result;
    }

    // format with the given number of digits after the point
    public static String valueOf(double val, int bit) {
        if (Double.isNaN(val)) {
            val = 0;
        }

        // Builds a DecimalFormat pattern with bit zeros after the point, so bit 2 gives "0.00" and
        // 3.14159 formats as "3.14". DecimalFormat's default half-even rounding and the default
        // locale's separator apply, and NaN, reset to 0 above, prints as "0.00".
        StringBuilder builder = new StringBuilder();
        builder.append("0.");
        for (int i = 0; i < bit; i++) {
            builder.append("0");
        }
        return new DecimalFormat(builder.toString()).format(val);
    }

    public static long getBuildTime() {
        long currentTime = 0;
        try {
            ApplicationInfo ai = com.obdelia.azeroth.utils.Utils.getContext().getPackageManager()
                    .getApplicationInfo(com.obdelia.azeroth.utils.Utils.getContext().getPackageName(), 0);
            // The time comes from the classes.dex entry in the installed APK, taken from that zip
            // entry's stored modification time. A failed lookup or read leaves 0, and
            // ZipEntry.getTime gives -1 when the entry carries no time.
            ZipFile zf = new ZipFile(ai.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            currentTime = ze.getTime();
            zf.close();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return currentTime;
    }

    public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = com.obdelia.azeroth.utils.Utils.getContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(com.obdelia.azeroth.utils.Utils.getContext().getPackageName(), 0);
            // The label is cast to String, and the fixed default name below is returned only when
            // the package lookup fails.
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "票牛";
    }

    public static String getVersionName() {
        try {
            PackageManager packageManager = com.obdelia.azeroth.utils.Utils.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(com.obdelia.azeroth.utils.Utils.getContext().getPackageName(),0x00004000);

            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // "1.0.0" is returned only if the package lookup throws.
        return "1.0.0";
    }

    public static int getVersionCode() {
        try {
            PackageManager packageManager = com.obdelia.azeroth.utils.Utils.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(com.obdelia.azeroth.utils.Utils.getContext().getPackageName(),0x00004000);

            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 1 is returned only if the package lookup throws.
        return 1;
    }

    public static String getPhoneInfo() {
        // Gives "KEY: value" pairs joined by ", " in a fixed order. The RADITAGSO label carries
        // Build.TAGS.
        String deviceInfo = "";
        deviceInfo += "BOARD: " + Build.BOARD;
        deviceInfo += ", BOOTLOADER: " + Build.BOOTLOADER;
        deviceInfo += ", BRAND: " + Build.BRAND;
        deviceInfo += ", CPU_ABI: " + Build.CPU_ABI;
        deviceInfo += ", CPU_ABI2: " + Build.CPU_ABI2;
        deviceInfo += ", DEVICE: " + Build.DEVICE;
        deviceInfo += ", DISPLAY: " + Build.DISPLAY;
        deviceInfo += ", FINGERPRINT: " + Build.FINGERPRINT;
        deviceInfo += ", HARDWARE: " + Build.HARDWARE;
        deviceInfo += ", HOST: " + Build.HOST;
        deviceInfo += ", ID: " + Build.ID;
        deviceInfo += ", MANUFACTURER: " + Build.MANUFACTURER;
        deviceInfo += ", MODEL: " + Build.MODEL;
        deviceInfo += ", PRODUCT: " + Build.PRODUCT;
        deviceInfo += ", RADIO: " + Build.RADIO;
        deviceInfo += ", RADITAGSO: " + Build.TAGS;
        deviceInfo += ", TIME: " + Build.TIME;
        deviceInfo += ", TYPE: " + Build.TYPE;
        deviceInfo += ", USER: " + Build.USER;
        deviceInfo += ", VERSION.RELEASE: " + Build.VERSION.RELEASE;
        deviceInfo += ", VERSION.CODENAME: " + Build.VERSION.CODENAME;
        deviceInfo += ", VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL;
        deviceInfo += ", VERSION.SDK: " + Build.VERSION.SDK;
        deviceInfo += ", VERSION.SDK_INT: " + Build.VERSION.SDK_INT;
        return deviceInfo;
    }
    
    public static String getBrandName() {
        String manufacturer = Build.MANUFACTURER;
        // Three manufacturer names are matched ignoring case and returned in a fixed
        // capitalization. Any other manufacturer gives "Other".
        if (manufacturer.equalsIgnoreCase("xiaomi")) {
            return "Xiaomi";
        } else if (manufacturer.equalsIgnoreCase("meizu")) {
            return "Meizu";
        } else if (manufacturer.equalsIgnoreCase("huawei")) {
            return "Huawei";
        }

        return "Other";
    }
}
