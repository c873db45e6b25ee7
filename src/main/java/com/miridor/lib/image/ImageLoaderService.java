/*
 * Singleton task service that decodes images from local file paths on a thread pool. It
 * downsamples each image toward the requested width and height, then rotates it by its EXIF
 * orientation. startTask wraps a TaskBean in an ImageTask and submits it to the BasicService pool.
 * The task decodes the LoadImageRequest it carries, stores a BasicResponse in the bean and
 * notifies with code 2 on success or 3 on failure. A bean found IDLE before or after decoding
 * makes the task exit without notifying, and abortTask itself does nothing.
 */
package com.miridor.lib.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.miridor.lib.async.BasicResponse;
import com.miridor.lib.async.BasicService;

public class ImageLoaderService extends BasicService {
    private static final String TAG = "ImageLoaderService";

    /**
     * Holder idiom: the pool sizes and the instance are created when instance() first touches this
     * class. The core size is CPU count + 1 and the maximum is 2 × CPU + 1, so 4 cores give 5 and
     * 9.
     */
    private static class INNER {
        private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
        public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

        static ImageLoaderService sInstance = new ImageLoaderService(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE);
    }

    public static ImageLoaderService instance() {
        return INNER.sInstance;
    }

    private ImageLoaderService(int threadCount, int maxThreadCount) {
        super(threadCount, maxThreadCount);
    }

    class ImageTask extends BaseTask {

        public ImageTask(TaskBean taskBean) {
            super(taskBean);
        }

        @Override
        public void run() {
            // An IDLE bean skips decoding and notification entirely.
            if (this.taskBean.getState() == TaskBean.TaskState.IDLE) {
                return;
            }

            LoadImageRequest request = (LoadImageRequest) (this.taskBean.request);
            Bitmap bitmap = getBitmap(request);

            // State is checked again because it can change while the decode runs; an IDLE bean at
            // this point gets no response and no notification, and the decoded bitmap is dropped.
            if (this.taskBean.getState() == TaskBean.TaskState.IDLE) {
                return;
            }

            // 3: task failed, 2: task completed
            if (bitmap == null) {
                this.taskBean.response = new BasicResponse(null, "fail to decode bitmap");
                notifyHandler(3, this.taskBean);
            } else {
                this.taskBean.response = new BasicResponse(bitmap, null);
                notifyHandler(2, this.taskBean);
            }
        }
    }

    private Bitmap getBitmap(final LoadImageRequest request) {
        return getBitmapFromDisk(request.url(), request.getWidth(), request.getHeight());
    }

    /**
     * Returns the sampled bitmap, or a rotated copy of it when the EXIF degree is non-zero. It
     * returns null when decoding fails.
     */
    private Bitmap getBitmapFromDisk(String pathName, int targetWidth, int targetHeight) {
        int degree = ImageUtils.readPictureDegree(pathName);
        Bitmap bmp = null;
        Bitmap bitmap;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixels; these
            // drive the sample size.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, option);
            // Scale stays 1 unless the image is wider than the target. Example: 4000x3000 with
            // target 1000x1000 gives 4000*1000 > 3000*1000, so scale = 3000/1000 = 3, then +1
            // gives 4. With targetHeight <= 0, only the width ratio is used.
            int scale = 1;
            if (option.outWidth > targetWidth) {
                if (targetHeight > 0) {
                    if (option.outWidth * targetHeight > option.outHeight * targetWidth) {
                        scale = option.outHeight / targetHeight;
                    } else {
                        scale = option.outWidth / targetWidth;
                    }
                } else {
                    scale = option.outWidth / targetWidth;
                }
                scale += 1;
            }
            option.inSampleSize = scale;
            option.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeFile(pathName, option);

            // With no rotation the sampled bitmap is returned as is, and nothing is recycled.
            if (degree == 0) {
                return bmp;
            }

            Matrix matrix = new Matrix();
            matrix.setRotate(degree, option.outWidth / 2.0f, option.outHeight / 2.0f);
            bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
        } catch (Exception e) {
            e.printStackTrace();
            return bmp;
        }
        try {
            // The rotated copy is a separate bitmap, so the unrotated source is recycled to free
            // its pixels before the copy is returned.
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void startTask(TaskBean taskBean) {
        submitTask(new ImageTask(taskBean));
    }

    /**
     * Nothing is interrupted here; a running ImageTask stops early only through its IDLE checks.
     */
    @Override
    protected void abortTask(TaskBean taskBean) {
        // do nothing
    }
}
