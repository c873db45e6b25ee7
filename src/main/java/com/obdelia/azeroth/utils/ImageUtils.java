/*
 * Bitmap helpers. fastBlur shrinks the image before blurring and renderScriptBlur clamps the
 * radius; both end in stackBlur, which runs three horizontal-plus-vertical box passes on a mutable
 * ARGB_8888 copy. scale applies a matrix, save compresses to a file, getImageType reads the first
 * bytes and getMimeType maps the extension. Where a recycle flag exists, the input is freed only
 * when it is true.
 */
package com.obdelia.azeroth.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片：模糊、缩放、保存、类型判断。
 */
@SuppressWarnings("deprecation")
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * 先按 scale 缩小再模糊（小图上模糊更快），结果为缩小后的尺寸
     */
    public static Bitmap fastBlur(Bitmap src, float scale, float radius, boolean recycle) {
        // Each side is scaled and kept at least 1 px; e.g. 1080 x 1920 at 0.125 gives 135 x 240.
        int width = Math.max(1, Math.round(src.getWidth() * scale));
        int height = Math.max(1, Math.round(src.getHeight() * scale));
        // createScaledBitmap can return src itself when the size is unchanged, hence the identity
        // checks that follow.
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycle && scaled != src && !src.isRecycled()) {
            src.recycle();
        }
        // The radius applies to the shrunken image, so on the original it covers about radius /
        // scale pixels; e.g. radius 5 at scale 0.25 covers about 20.
        Bitmap blurred = stackBlur(scaled, Math.round(radius), false);
        // When scaled is a separate bitmap it is freed here; when it is src itself, it is freed
        // only with a true recycle flag.
        if (blurred != scaled && (scaled != src || recycle)) {
            scaled.recycle();
        }
        return blurred;
    }

    /**
     * 模糊，半径取 1~25（与 RenderScript ScriptIntrinsicBlur 的取值范围相同），在 Java 中计算
     */
    public static Bitmap renderScriptBlur(Bitmap src, float radius) {
        // The radius is clamped to 1..25 and rounded; e.g. 30 becomes 25 and 0.2 becomes 1.
        int r = Math.round(Math.max(1f, Math.min(25f, radius)));
        return stackBlur(src, r, false);
    }

    /**
     * 三次方框模糊（近似高斯），radius 为像素半径
     */
    public static Bitmap stackBlur(Bitmap src, int radius, boolean recycle) {
        // The copy is made every time, so the pixels of src are never modified and the result is
        // mutable for setPixels.
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle && !src.isRecycled()) {
            src.recycle();
        }
        // A radius below 1 returns the unblurred copy.
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        // Two buffers let each pass read one array and write the other: horizontal passes go from
        // pix to tmp, vertical passes from tmp back to pix.
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        out.getPixels(pix, 0, w, 0, 0, w, h);
        // Three box passes in each direction approximate a Gaussian; each window is 2 * radius + 1
        // pixels wide.
        for (int i = 0; i < 3; i++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Each output pixel sums up to 2r + 1 inputs, so cost grows with the radius as well as
            // with the pixel count.
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually summed, so
                // edge pixels average fewer neighbours; e.g. i 0 with r 2 averages 3 pixels.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    // In horizontal passes line is the row, in vertical passes the column.
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255; each channel is averaged
                    // separately and then recombined.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // n is at least 1 because the window always contains i; integer division truncates
                // each channel average.
                out[idx] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public static Bitmap scale(Bitmap src, float scaleWidth, float scaleHeight, boolean recycle) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        // Filtering smooths the scaled pixels; createBitmap can return src itself, which is why
        // recycling checks ret != src.
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || filePath == null) return false;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream os = new FileOutputStream(file)) {
            // Quality 100 is the highest setting; lossless PNG ignores it.
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 由文件头判断图片类型："JPEG" / "PNG" / "GIF" / "BMP" / "WEBP"；无法识别时为 null
     */
    public static String getImageType(String filePath) {
        if (filePath == null) return null;
        try (InputStream is = new FileInputStream(filePath)) {
            byte[] bytes = new byte[12];
            int n = is.read(bytes);
            // Fewer than 4 bytes cannot hold any of the checked signatures.
            if (n < 4) return null;
            if ((bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8) return "JPEG";
            if ((bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') return "PNG";
            if (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') return "GIF";
            if (bytes[0] == 'B' && bytes[1] == 'M') return "BMP";
            // WEBP needs all 12 bytes read, since it also checks offsets 8 and 9.
            if (n >= 12 && bytes[0] == 'R' && bytes[1] == 'I' && bytes[8] == 'W' && bytes[9] == 'E') return "WEBP";
            return null;
        } catch (IOException e) {
            // A missing or unreadable file gives null, as an unknown type does.
            return null;
        }
    }

    /**
     * 由扩展名得出 MIME 类型，未知时为 null
     */
    public static String getMimeType(String filePath) {
        // getFileExtensionFromUrl can return an empty string for some names, and then the text
        // after the last dot is used; e.g. "photo 1.JPG" falls back to "JPG".
        String ext = MimeTypeMap.getFileExtensionFromUrl(filePath);
        if (ext == null || ext.isEmpty()) {
            int dot = filePath == null ? -1 : filePath.lastIndexOf('.');
            ext = dot >= 0 ? filePath.substring(dot + 1) : "";
        }
        // Lowercasing maps "JPG" and "jpg" alike; a name with no dot gives "" and so null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
    }
}
