/*
 * Relays log records from Flutter to PNLogger, sending one only when action, key and keyName are
 * all non-empty.
 */
package com.miridor.flutter;

import com.miridor.lib.log.PNLogger;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public class PNFlutterLoggerPlugin extends PNFlutterPlugin{

    @Override
    public String channelName() {
        return "com.soltebex.flutter/logger";
    }

    public void sendLog(MethodCall methodCall, MethodChannel.Result result) {
        Map<String, Object> arguments = (Map<String, Object>) methodCall.arguments;
        String action = (String) arguments.get("action");
        String key = (String) arguments.get("key");
        String keyName = (String) arguments.get("keyName");
        String schema = (String) arguments.get("schema");
        String schemaName = (String) arguments.get("schemaName");
        Map<String, Object> params = (Map<String, Object>) arguments.get("params");

        // Missing schema fields are sent as empty strings, and params is passed even when null. A
        // record that fails the check is still answered with success(null), so Dart gets no error
        // for an incomplete record.
        if (action != null && !action.isEmpty() && key != null && !key.isEmpty() && keyName != null && !keyName.isEmpty()) {
            PNLogger.INSTANCE.sendLog(action, key, keyName, schema != null ? schema : "", schemaName != null ? schemaName : "", params);
        }
        result.success(null);
    }


}
