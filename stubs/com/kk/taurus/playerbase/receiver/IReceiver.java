// Stand-in for PlayerBase (com.kk.taurus.playerbase.receiver.IReceiver), which is not served: something in a
// ReceiverGroup that hears the player's events.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {

    void bindGroup(ReceiverGroup group, String key);

    void onReceiverUnBind();

    String getKey();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);
}
