/*
 * Bridge handler whose exec only checks that a host is attached and performs no further action.
 */
package com.miridor.web.jsbridge;

import com.obdelia.azeroth.web.JsBridgeHandlerImpl;

public class PayOrderJsBridgeHandler extends JsBridgeHandlerImpl {

    @Override
    public void exec() {
        if (getJsBridgeHost() != null) {
        }

    }
}
