/*
 * Hands the bridge call's JSON payload to the host's share setup; exceptions are printed and
 * swallowed rather than propagated.
 */
package com.miridor.web.jsbridge;

import com.obdelia.azeroth.web.JsBridgeHandlerImpl;

public class InitShareJsBridgeHandler extends JsBridgeHandlerImpl {

    @Override
    public void exec() {
        if (getJsBridgeHost() != null) {
            try {
                getJsBridgeHost().initShare(jsBridgeBean().jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
