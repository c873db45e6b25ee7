/*
 * Static helpers for local pictures. getSmallBitmap decodes a file at a reduced size.
 * rotateImageView takes that bitmap with the same path and turns it upright from the file's EXIF
 * tag. Bitmap2InputStream encodes a bitmap as a JPEG stream held in memory.
 */
package com.miridor.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 网页中本地图片（pnimage://）的读取：按尺寸缩小解码、按 EXIF 旋转、转为 JPEG 流。
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 解码本地图片，按 2 的幂缩小到不小于 reqWidth × reqHeight
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the factor while the next halving still meets both targets. For a 4000×3000
        // image with 1000×1000 requested, 2000×1500 fits but 1000×750 fails on height, so the
        // factor is 2.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 按照片 EXIF 中的方向把图片转正
     */
    public static Bitmap rotateImageView(String filePath, Bitmap bitmap) {
        if (bitmap == null) return null;
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // Mirrored and unknown orientations fall to the default case and are not rotated.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // An unreadable EXIF block leaves the angle at 0, so the bitmap comes back unchanged.
            e.printStackTrace();
        }
        // Returns the same object when no turn is needed; otherwise it returns a new bitmap and
        // does not recycle the input.
        if (degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Passing true filters the rotated pixels for smoother edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static InputStream Bitmap2InputStream(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is 100, and the whole JPEG is held in memory before the stream is created.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }
}
