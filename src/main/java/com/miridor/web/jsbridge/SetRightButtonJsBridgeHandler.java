/*
 * Bridge handler whose exec has an empty body, so the call has no effect.
 */
package com.miridor.web.jsbridge;

import com.obdelia.azeroth.web.JsBridgeHandlerImpl;

public class SetRightButtonJsBridgeHandler extends JsBridgeHandlerImpl {

    @Override
    public void exec() {

    }
}
