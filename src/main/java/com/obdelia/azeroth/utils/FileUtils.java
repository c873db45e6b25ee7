/*
 * File helpers that copy a file and create its parent directory if needed, delete a single file or
 * a whole tree, and broadcast a media scan. The boolean methods report failure as false rather
 * than throwing IOException.
 */
package com.obdelia.azeroth.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制、删除，通知媒体库。
 */
@SuppressWarnings("deprecation")
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 复制文件，目标目录不存在时创建；成功为 true
     */
    public static boolean copyFile(String srcPath, String destPath) {
        if (srcPath == null || destPath == null) return false;
        File src = new File(srcPath);
        File dest = new File(destPath);
        // Copying a file onto itself is refused, since opening the output would truncate the
        // source before it is read.
        if (!src.isFile() || src.equals(dest)) return false;
        File parent = dest.getParentFile();
        // The copy stops if the parent is missing and mkdirs cannot create it.
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        // Both streams close even when a read or write throws; an existing destination is
        // truncated first.
        try (InputStream is = new FileInputStream(src); OutputStream os = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        // A path that does not exist counts as deleted; a directory returns false and is left for
        // deleteDir.
        return !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * 删除目录及其中所有内容
     */
    public static boolean deleteDir(String path) {
        return path != null && deleteDir(new File(path));
    }

    private static boolean deleteDir(File dir) {
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        // listFiles gives null on an I/O error, and then only the directory itself is deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Files are deleted directly and subdirectories recursively; the first failure
                // stops the walk and leaves the rest in place.
                if (file.isFile() ? !file.delete() : !deleteDir(file)) return false;
            }
        }
        // The directory itself is deleted last, after its contents.
        return dir.delete();
    }

    /**
     * 通知媒体库扫描文件，使之出现在相册中
     */
    public static void notifyFile(Context context, String path) {
        if (path == null) return;
        // The scan request uses a file URI built from the path, so the media store indexes the
        // file and galleries can list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
