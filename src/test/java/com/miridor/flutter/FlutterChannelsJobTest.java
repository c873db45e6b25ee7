/*
 * Calls Flutter channels from the Java side through FlutterBoost's engine DartExecutor, as a Dart
 * page would, and checks the native answers. call sends a method call on a com.soltebex.flutter/
 * channel and waits until Answer records a success, an error or notImplemented. The tests cover
 * the account, network and logger channels, where a missing url gives MISSING_PARAM and an unknown
 * method gives notImplemented. They also cover the event_bottom_tab stream, which passes EventBus
 * BottomTabClickEvent posts only while a sink is listening.
 */
package com.miridor.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.idlefish.flutterboost.FlutterBoost;
import com.miridor.events.BottomTabClickEvent;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * L: the application's start sets up the Flutter engine and its plugins, so a Flutter page's call on a
 * channel reaches the plugin and is answered, and native events reach a listening page.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsJobTest {

    /** What the Dart side gets back from one call. */
    private static class Answer implements MethodChannel.Result {
        /**
         * value holds a success result; answered is set by all three callbacks, so the wait in
         * call ends on any outcome.
         */
        Object value;
        String error;
        boolean answered;
        boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // Only the error code is kept; the message and the details are dropped.
            error = errorCode;
            answered = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answered = true;
        }
    }

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        DartExecutor dart = FlutterBoost.instance().getEngine().getDartExecutor();
        // Each plugin listens on the channel name made from this prefix and the short name, such
        // as account or network.
        dart.invokeMethod("com.soltebex.flutter/" + channel, method, arguments, answer);
        // Fails the test if no answer of any kind comes within 8000 ms.
        assertTrue(Driver.waitFor(() -> answer.answered, 8000));
        return answer;
    }

    @Test
    public void flutterCallsReachTheirPlugins() {
        // The same call answers false before logIn and true after it, so the plugin reads the
        // account's current state.
        assertEquals(false, call("account", "isLogin", null).value);
        Driver.logIn();
        assertEquals(true, call("account", "isLogin", null).value);

        Map<String, Object> request = new HashMap<>();
        request.put("method", "GET");
        request.put("url", "v3/activities/101");
        request.put("params", new HashMap<String, Object>());
        Answer show = call("network", "request", request);
        // The answer's text is used as the assertion message, so a failing run shows what came
        // back.
        assertTrue(String.valueOf(show.value), String.valueOf(show.value).contains("星光巡回演唱会"));

        // Removing only url, while method and params stay, makes the network plugin answer with
        // the MISSING_PARAM code.
        request.remove("url");
        assertEquals("MISSING_PARAM", call("network", "request", request).error);
        assertTrue(call("account", "noSuchMethod", null).notImplemented);
    }

    /** A Flutter page that logs a tap and awaits the logger gets its answer. */
    @Test
    public void aLogFromAFlutterPageIsAnswered() {
        Map<String, Object> log = new HashMap<>();
        log.put("action", "click");
        log.put("key", "show_card");
        log.put("keyName", "演出卡片");
        log.put("schema", "piaoniuflutter://show_list");
        log.put("schemaName", "演出列表");
        // Only the fact of an answer is checked, not its value.
        assertTrue(call("logger", "sendLog", log).answered);
    }

    @Test
    public void tabClicksReachAListeningPage() {
        List<Object> events = new ArrayList<>();
        // Collects only successful events; errors and end of stream are ignored.
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                events.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        };
        DartExecutor dart = FlutterBoost.instance().getEngine().getDartExecutor();
        String channel = "com.soltebex.flutter/event_bottom_tab";
        // Posted before any listener exists, so this event must not reach the sink.
        EventBus.getDefault().post(new BottomTabClickEvent(0, 2));
        assertTrue(events.isEmpty());

        // Listening with the sink, posting once, then listening again with no sink brackets
        // exactly one event.
        dart.listen(channel, null, sink);
        EventBus.getDefault().post(new BottomTabClickEvent(0, 3));
        dart.listen(channel, null, null);
        EventBus.getDefault().post(new BottomTabClickEvent(3, 1));

        // Of three posts, only (0, 3), made while listening, arrives. Its text carries
        // "position":3, and the later (3, 1) post, whose "position":1 is ruled out below, was not
        // delivered.
        assertEquals(1, events.size());
        String event = (String) events.get(0);
        assertTrue(event, event.contains("bottomTabIndexChange") && event.contains("\"position\":3"));
        assertFalse(event.contains("\"position\":1"));
    }
}
