/*
 * Base for method channel plugins. Subclasses override channelName to name their channel.
 */
package com.miridor.flutter;

public class PNFlutterPlugin {

    String channelName() {
        return "";
    }
}
