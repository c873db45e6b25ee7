// Stand-in for Cockroach (crash catcher; not served): install() hands every uncaught exception to the
// app's handler instead of letting it end the process.
package com.wanjian.cockroach;

public final class Cockroach {
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static boolean installed;

    private Cockroach() {
    }

    public static synchronized void install(final ExceptionHandler handler) {
        if (installed) {
            return;
        }
        installed = true;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (handler != null) {
                    handler.handlerException(thread, throwable);
                }
            }
        });
    }
}
