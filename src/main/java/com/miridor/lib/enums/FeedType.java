package com.miridor.lib.enums;

/**
 * Kinds of feed items, by the numeric type the server sends and the key used in logs.
 */
public enum FeedType {
    UNKNOW(0, "unknow"),
    REVIEW(1, "review"),
    ARTICLE(5, "article"),
    TWEET(3, "tweet"),
    TRANSFORM(4, "transform"),
    FAVORITE(2, "favorite"),
    BANNER(11, "banner");

    private final int value;
    private final String key;

    FeedType(int value, String key) {
        this.value = value;
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    /**
     * An unknown value gives UNKNOW.
     */
    public static FeedType fromValue(int value) {
        for (FeedType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOW;
    }
}
