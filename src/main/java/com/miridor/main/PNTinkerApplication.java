/*
 * Tinker entry application that enables every patch type and delegates the real application logic
 * to PNApplication, loaded through TinkerLoader with false passed as the verify flag.
 */
package com.miridor.main;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class PNTinkerApplication extends TinkerApplication {

    public PNTinkerApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.miridor.main.PNApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
