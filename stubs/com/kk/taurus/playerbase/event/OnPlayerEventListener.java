// Stand-in for PlayerBase (com.kk.taurus.playerbase.event.OnPlayerEventListener), which is not served: the
// player's state changes, by code.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {

    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_PREPARED = -99014;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_SEEK_TO = -99013;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99031;
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    int PLAYER_EVENT_ON_ERROR = -88000;
    /** Bundle key of the duration (ms) in a timer update, beside the position in OnVideoViewEventHandler.KEY_INT_DATA. */
    String KEY_INT_DURATION = "int_duration";

    void onPlayerEvent(int eventCode, Bundle bundle);
}
