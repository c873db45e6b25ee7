/*
 * Closes the hosting page when a bridge call arrives, if a host is attached.
 */
package com.miridor.web.jsbridge;

import com.obdelia.azeroth.web.JsBridgeHandlerImpl;

public class CloseWindowJsBridgeHandler extends JsBridgeHandlerImpl {

    @Override
    public void exec() {
        if (getJsBridgeHost() != null) {
            getJsBridgeHost().finish();
        }
    }
}
