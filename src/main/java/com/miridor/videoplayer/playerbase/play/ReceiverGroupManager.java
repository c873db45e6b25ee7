/*
 * Builds preset ReceiverGroup sets of playback cover layers for a player. Each builder makes a new
 * ReceiverGroup from the given GroupValue (the one-argument overloads pass null) and registers
 * covers under fixed string keys. The sets differ only in whether a controller cover is present,
 * which controller class fills the "controller_cover" key, and whether a gesture cover is added.
 * Nothing is cached: every call creates new cover instances bound to the given Context, so two
 * players never share a group, and the singleton itself holds no state.
 */
package com.miridor.videoplayer.playerbase.play;

import android.content.Context;

import com.miridor.videoplayer.playerbase.cover.CompleteCover;
import com.miridor.videoplayer.playerbase.cover.ControllerCover;
import com.miridor.videoplayer.playerbase.cover.ErrorCover;
import com.miridor.videoplayer.playerbase.cover.GestureCover;
import com.miridor.videoplayer.playerbase.cover.LiteControllerCover;
import com.miridor.videoplayer.playerbase.cover.LoadingCover;
import com.miridor.videoplayer.playerbase.cover.SoundControllerCover;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class ReceiverGroupManager {
    /**
     * Created lazily by get(); the manager has no other fields, so every caller gets the same
     * stateless builder.
     */
    private static ReceiverGroupManager instance;

    private ReceiverGroupManager() {
    }

    /**
     * Checks once without locking and again inside the class lock, so concurrent first callers
     * construct the instance only while holding the lock.
     */
    public static ReceiverGroupManager get() {
        if (instance == null) {
            synchronized (ReceiverGroupManager.class) {
                if (instance == null) {
                    instance = new ReceiverGroupManager();
                }
            }
        }
        return instance;
    }


    public ReceiverGroup getLittleReceiverGroup(Context context) {
        return getLittleReceiverGroup(context, null);
    }

    /**
     * Smallest set: loading, complete and error covers only, with no controller or gesture cover.
     */
    public ReceiverGroup getLittleReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);

        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * @return 获取一个播放器的底层
     */
    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return getLiteReceiverGroup(context, null);
    }

    /**
     * Same as the smallest set plus a ControllerCover under "controller_cover".
     */
    public ReceiverGroup getLiteReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);

        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    /**
     * @return 获取一个播放器的底层
     */
    public ReceiverGroup getReceiverGroup(Context context) {
        return getReceiverGroup(context, null);
    }

    /**
     * Fullest set: the standard controller plus a GestureCover, with the same keys the other
     * builders use for their shared covers.
     */
    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        //增加普通播放器
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        //增加手势layer
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        //完成播放
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        //错误播放
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

  /**
   * Same shape as the lite group, but the "controller_cover" key holds a SoundControllerCover
   * instead of a ControllerCover.
   */
  public ReceiverGroup getSoundControllerGroup(Context context, GroupValue groupValue) {
    ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
    //增加普通播放器
    receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
    receiverGroup.addReceiver("controller_cover", new SoundControllerCover(context));
    receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
    receiverGroup.addReceiver("error_cover", new ErrorCover(context));
    return receiverGroup;
  }

  /**
   * 视频播放底层
   */
  public ReceiverGroup getLiteVideoPlayerReceiverGroup(Context context, GroupValue groupValue) {
    ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);

    receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
    receiverGroup.addReceiver("controller_cover", new LiteControllerCover(context));
    receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
    receiverGroup.addReceiver("error_cover", new ErrorCover(context));
    return receiverGroup;
  }

}
