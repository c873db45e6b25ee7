// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk; IM service, not rebuilt, see NIMClient): an event
// listener of the observe services.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
