// Stand-in for vanniktech emoji 0.6 (served as com.vanniktech:emoji:0.6.0 + emoji-ios, but built on the old
// support library, whose resources Debian's aapt can't compile together with AndroidX's). The emoji set a provider
// offers.
package com.vanniktech.emoji;

import java.util.List;

public interface EmojiProvider {
    List<String> getEmojis();
}
