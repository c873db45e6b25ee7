/*
 * Callbacks a feed detail host gives its content fragments: replying, following, like state and
 * count, the current user, sharing, a bottom menu, scrolling to replies and the status layout.
 * Fragments find it by checking whether their context implements it.
 */
package com.miridor.feed;

import com.miridor.lib.domain.UserBean;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.TransformFeedBean;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public interface FeedDetailListener {
    void replyToReply(final Reply r);

    void follow();

    void unfollow();

    void setUser(final UserBean user);

    void setIsLike(final boolean isLike);

    TransformFeedBean getTransformFeedBean();

    void share();

    void showBottomMenuDialog();

    void updateLikes(final int likes);

    void scrollToReplyView();

    void addLike();

    void removeLike();

    // Not getUser(): the android-all jar the build compiles against has Context.getUser() (UserHandle).
    UserBean getFeedUser();

    StatusLayoutManager getStatusLayoutManager();
}
