/*
 * Closes several streams in one call, logging failures instead of throwing.
 */
package com.obdelia.azeroth.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭 IO。
 */
@SuppressWarnings("deprecation")
public final class CloseUtils {

    private CloseUtils() {
    }

    /**
     * 依次关闭，跳过 null，关闭出错时继续关闭其余的
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each close has its own try, so one failing stream does not leave the later
                    // ones open.
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
