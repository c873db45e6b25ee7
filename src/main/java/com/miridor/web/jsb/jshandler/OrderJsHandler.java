/*
 * Dispatches a bridged JavaScript call by method name: payOrder reads orderId from the call's JSON
 * arguments and passes it to the host; other names do nothing.
 */
package com.miridor.web.jsb.jshandler;

public class OrderJsHandler extends BaseJsHandler {

    public static final String PAY_ORDER = "payOrder";

    @Override
    public void exec() {
        switch (jsBean().method) {
            case PAY_ORDER:
                long orderId = jsBean().argsJson.getLongValue("orderId");
                jsHost().payOrder(orderId);
                break;
        }
    }

}
