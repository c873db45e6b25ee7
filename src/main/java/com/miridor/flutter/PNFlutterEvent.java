package com.miridor.flutter;

/**
 * One event a PNFlutterEventPlugin posts to Flutter: its name and its data, sent as the JSON
 * {"name": ..., "data": ...}.
 */
public class PNFlutterEvent {

    private final String name;
    private final Object data;

    public PNFlutterEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
