// Stand-in for PLDroidPlayer (not served).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
