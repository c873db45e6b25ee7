package com.miridor.lib.events;

/**
 * Posted when a bottom tab is tapped twice quickly; index is the tab's position.
 */
public class BottomTabDoubleClickEvent {
    private final int index;

    public BottomTabDoubleClickEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
