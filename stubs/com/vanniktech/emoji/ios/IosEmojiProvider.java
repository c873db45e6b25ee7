// Stand-in for vanniktech emoji 0.6 (served as com.vanniktech:emoji:0.6.0 + emoji-ios, but built on the old
// support library, whose resources Debian's aapt can't compile together with AndroidX's). The iOS images are not
// here: the set is the Unicode emoticons block (U+1F600..U+1F64F), drawn by the system font.
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IosEmojiProvider implements EmojiProvider {
    private final List<String> emojis;

    public IosEmojiProvider() {
        List<String> list = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            list.add(new String(Character.toChars(codePoint)));
        }
        emojis = Collections.unmodifiableList(list);
    }

    @Override
    public List<String> getEmojis() {
        return emojis;
    }
}
