package com.miridor.discovery;

/**
 * The show picked in RelatedActivitySearchActivity (posted sticky), read by the composers.
 */
public class RelatedActivityPickEvent {
    private final int id;
    private final String name;

    public RelatedActivityPickEvent(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
