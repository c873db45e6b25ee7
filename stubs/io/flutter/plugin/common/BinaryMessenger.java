// Stand-in for the Flutter embedding (io.flutter; not served, its engine is native): what channels are
// opened on. No Dart code runs here; see io.flutter.embedding.engine.dart.DartExecutor.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
