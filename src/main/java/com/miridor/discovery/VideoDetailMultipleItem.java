/*
 * Wraps one row of the video detail list. The row holds an item type and exactly one payload: a
 * video detail, a reply page, a related-activity list or a single reply. The constructor chosen
 * fills that payload, and the others stay null until a setter fills them. The adapter reads
 * getItemType to pick a layout and then reads only the matching payload.
 */
package com.miridor.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.RelativeActivityBean;
import com.miridor.lib.model.Reply;
import com.miridor.lib.model.VideoDetailBean;

import java.util.List;

public class VideoDetailMultipleItem implements MultiItemEntity {

    /**
     * These values are matched in the adapter's constructor to layouts and in its switch to
     * binding code.
     */
    public static final int USER_INFO = 1;
    public static final int SHOW_RECOMMEND = 2;
    public static final int COMMENT = 3;
    public static final int REPLY = 4;

    private int itemType;
    private VideoDetailBean videoDetailBean;

    private List<RelativeActivityBean> listRelativeActivityBean;
    private Pagination<Reply> paginationReply;
    private Reply reply;

    /**
     * Used for the USER_INFO header row; the other payloads stay null.
     */
    public VideoDetailMultipleItem(int itemType, VideoDetailBean videoDetailBean) {
        this.itemType = itemType;
        this.videoDetailBean = videoDetailBean;
    }

    /**
     * Overload picked by argument type; only paginationReply is set.
     */
    public VideoDetailMultipleItem(int itemType, Pagination<Reply> paginationReply) {
        this.itemType = itemType;
        this.paginationReply = paginationReply;
    }

    /**
     * Used for the SHOW_RECOMMEND row; the list may be null, which the adapter passes on
     * unchanged.
     */
    public VideoDetailMultipleItem(int itemType, List<RelativeActivityBean> listRelativeActivityBean) {
        this.itemType = itemType;
        this.listRelativeActivityBean = listRelativeActivityBean;
    }

    /**
     * Used for REPLY rows; the adapter expects a non-null reply here since it calls methods on it.
     */
    public VideoDetailMultipleItem(int itemType, Reply reply) {
        this.itemType = itemType;
        this.reply = reply;
    }


    @Override
    public int getItemType() {
        return itemType;
    }


    public VideoDetailBean getVideoDetailBean() {
        return videoDetailBean;
    }

    /**
     * Replaces the same videoDetailBean that getVideoDetailBean returns.
     */
    public void setFeedContentBean(VideoDetailBean fContentBean) {
        this.videoDetailBean = fContentBean;
    }

    public List<RelativeActivityBean> getListRelativeActivityBean() {
        return listRelativeActivityBean;
    }

    public void setListRelativeActivityBean(List<RelativeActivityBean> listRelativeActivityBean) {
        this.listRelativeActivityBean = listRelativeActivityBean;
    }

    public Pagination<Reply> getPaginationReply() {
        return paginationReply;
    }

    public void setPaginationReply(Pagination<Reply> paginationReply) {
        this.paginationReply = paginationReply;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }
}
