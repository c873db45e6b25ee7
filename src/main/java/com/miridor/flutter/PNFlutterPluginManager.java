/*
 * Registers one MethodChannel per plugin on the FlutterBoost engine. Each incoming call is
 * dispatched by reflection to the plugin method with the same name that takes a MethodCall and a
 * Result. The plugin instances are built when the class loads and are kept in a fixed list.
 */
package com.miridor.flutter;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class PNFlutterPluginManager {

    private static class LazyHolder {
        private static final PNFlutterPluginManager INSTANCE = new PNFlutterPluginManager();
    }

    public static PNFlutterPluginManager instance() {
        return PNFlutterPluginManager.LazyHolder.INSTANCE;
    }

    /**
     * Building the list runs constructor side effects once, such as EventBus registration in the
     * account plugin and creation of the network service.
     */
    private static final List<PNFlutterPlugin> plugins = Arrays.asList(
            new PNFlutterNetworkPlugin(),
            new PNFlutterAccountPlugin(),
            new PNFlutterSharePlugin(),
            new PNFlutterWXApiPlugin(),
            new PNFlutterLoggerPlugin(),
            new PNFlutterCityPlugin(),
            new PNFlutterSettingPlugin(),
            new PNFlutterHomeBottomTabBarPlugin(),
            new PNFlutterOrderPlugin(),
            new PNFlutterPayPlugin(),
            new PNFlutterRouterPlugin(),
            new PNFlutterAdsPlugin()
    );

    public void setupPlugins() {
        for (PNFlutterPlugin plugin : plugins) {
            MethodChannel channel = new MethodChannel(FlutterBoost.instance().getEngine().getDartExecutor(), plugin.channelName());
            // 按方法名反射调用插件中同名的 (MethodCall, Result) 方法
            channel.setMethodCallHandler((methodCall, result) -> {
                String methodName = methodCall.method;
                try {
                    // getDeclaredMethod searches only the plugin's own class, so inherited methods
                    // answer notImplemented. For example, a call named isLogin on the account
                    // channel reaches isLogin(methodCall, result).
                    Method method = plugin.getClass().getDeclaredMethod(methodName, MethodCall.class, MethodChannel.Result.class);
                    method.invoke(plugin, methodCall, result);
                } catch (NoSuchMethodException e) {
                    result.notImplemented();
                } catch (Throwable e) {
                    // An exception thrown inside a plugin method arrives wrapped in
                    // InvocationTargetException, so e.getMessage() is the wrapper's message rather
                    // than the plugin's.
                    result.error("PLUGIN_ERROR", e.getMessage(), null);
                }
            });
        }
    }

}
