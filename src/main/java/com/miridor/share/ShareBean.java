/*
 * Holds one share payload (text, links, image urls, mini-program path, allowed channels) as public
 * fields, most of which also have getters and setters. Per-channel variants sit in
 * ChannelConfigBean as partial ShareBeans, and getMergeShareBean lays one of them over this bean
 * to build the content for that channel. The class is Serializable, but the bitmap is transient
 * and is dropped when the bean is serialized.
 */
package com.miridor.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 分享内容：标题、描述、链接、图片、小程序路径等；channelConfig 可为各渠道（微信好友、朋友圈、微博）
 * 单独指定内容，channels 为可选的渠道。
 */
public class ShareBean implements Serializable {

    /**
     * An explicit serialVersionUID stops the JVM from deriving one from the class shape, so adding
     * a field does not by itself break reading older serialized forms.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 0 counts as "not set": in getMergeShareBean a channel bean with 0 falls back to this value.
     */
    public int shareType;
    public String title;
    public String desc;
    public String link;
    public String imgUrl;
    public String bigImageUrl;
    public String mpLink;
    /**
     * Never overridden per channel; getMergeShareBean copies this reference into the merged bean.
     */
    public List<String> channels;
    /**
     * Not carried into a merged bean, so the result of getMergeShareBean has a null channelConfig.
     */
    public ChannelConfigBean channelConfig;

    public String webUrl;
    public String scheme;
    public String extra;
    /**
     * transient: skipped by serialization, so a bean that went through serialization comes back
     * with null here.
     */
    public transient Bitmap bitmap;

    /**
     * 各渠道单独的分享内容，未指定的渠道用原内容
     */
    public static class ChannelConfigBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Each entry is a whole ShareBean, so it is serialized along with the outer bean, except
         * for its bitmap.
         */
        private ShareBean wechatSession;
        private ShareBean wechatTimeline;
        private ShareBean weibo;

        public ShareBean getWechatSession() {
            return wechatSession;
        }

        public void setWechatSession(ShareBean wechatSession) {
            this.wechatSession = wechatSession;
        }

        public ShareBean getWechatTimeline() {
            return wechatTimeline;
        }

        public void setWechatTimeline(ShareBean wechatTimeline) {
            this.wechatTimeline = wechatTimeline;
        }

        public ShareBean getWeibo() {
            return weibo;
        }

        public void setWeibo(ShareBean weibo) {
            this.weibo = weibo;
        }
    }

    /**
     * 以本内容为底、用 channelBean 中非空的各项覆盖后的新内容（本对象不变）
     */
    public ShareBean getMergeShareBean(ShareBean channelBean) {
        // Builds a fresh bean on each call. String fields go through pick, so an empty override
        // counts as missing. For example, base title "Show" with channel title "" gives "Show",
        // and channel title "VIP" gives "VIP".
        ShareBean merged = new ShareBean();
        // An int cannot be null, so 0 marks an absent type: channel 0 with base 3 gives 3, and
        // channel 2 gives 2.
        merged.shareType = channelBean.shareType != 0 ? channelBean.shareType : shareType;
        merged.title = pick(channelBean.title, title);
        merged.desc = pick(channelBean.desc, desc);
        merged.link = pick(channelBean.link, link);
        merged.imgUrl = pick(channelBean.imgUrl, imgUrl);
        merged.bigImageUrl = pick(channelBean.bigImageUrl, bigImageUrl);
        merged.mpLink = pick(channelBean.mpLink, mpLink);
        merged.webUrl = pick(channelBean.webUrl, webUrl);
        merged.scheme = pick(channelBean.scheme, scheme);
        merged.extra = pick(channelBean.extra, extra);
        // The merged bean gets the same List instance, so a change made through one bean is seen
        // through the other.
        merged.channels = channels;
        // Unlike the strings, the bitmap only falls back when it is null.
        merged.bitmap = channelBean.bitmap != null ? channelBean.bitmap : bitmap;
        return merged;
    }

    private static String pick(String override, String base) {
        // TextUtils.isEmpty is true for both null and "", so either one falls back to base.
        return TextUtils.isEmpty(override) ? base : override;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getMpLink() {
        return mpLink;
    }

    public void setMpLink(String mpLink) {
        this.mpLink = mpLink;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public ChannelConfigBean getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(ChannelConfigBean channelConfig) {
        this.channelConfig = channelConfig;
    }
}
