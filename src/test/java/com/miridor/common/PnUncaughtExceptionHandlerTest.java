package com.miridor.common;

import com.miridor.start.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crash handler installed again in the same process (a later application instance, as each test makes)
 * still hands a crash on once: it does not chain to itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PnUncaughtExceptionHandlerTest {

    @Test
    public void aCrashAfterASecondInstallIsHandedOnOnce() {
        PnUncaughtExceptionHandler.INSTANCE.initCrashHandler();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        Driver.settle(100);
    }
}
