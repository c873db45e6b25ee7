// Stand-in for vanniktech emoji 0.6 (served as com.vanniktech:emoji:0.6.0 + emoji-ios, but built on the old
// support library, whose resources Debian's aapt can't compile together with AndroidX's). Holds the installed
// provider.
package com.vanniktech.emoji;

import java.util.List;

public final class EmojiManager {
    private static EmojiProvider provider;

    private EmojiManager() {
    }

    public static void install(EmojiProvider emojiProvider) {
        provider = emojiProvider;
    }

    static List<String> emojis() {
        if (provider == null) {
            throw new IllegalStateException("Please install an EmojiProvider through the EmojiManager.install() method first.");
        }
        return provider.getEmojis();
    }
}
