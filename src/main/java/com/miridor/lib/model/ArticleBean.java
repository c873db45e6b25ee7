/*
 * Serializable user article: id, title, header image, author UserBean, addTime, like and reply
 * counts, a liked flag, its CommunityBean group, a list of TagBean tags and a list of ContentBean
 * pieces. Each ContentBean carries an int type alongside optional text, image, poster, name,
 * timeRange, venueCityId and a fastjson JSONObject of attributes. Nothing in this class ties a
 * type to the fields it uses.
 */
package com.miridor.lib.model;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.domain.UserBean;
import java.io.Serializable;
import java.util.List;

/**
 * A user article: a list of content pieces (text, image, show).
 */
public class ArticleBean implements Serializable {
    private int id;
    private String title;
    private String headImg;
    private UserBean user;
    private long addTime;
    private int likes;
    /**
     * liked and likes are independent; setting liked does not change the count.
     */
    private boolean liked;
    private int replyCount;
    private CommunityBean group;
    private List<TagBean> tags;
    /**
     * Pieces keep the order the list holds; both lists are null until set and kept by reference.
     */
    private List<ContentBean> content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public CommunityBean getGroup() {
        return group;
    }

    public void setGroup(CommunityBean group) {
        this.group = group;
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so a piece holds no reference to its ArticleBean and can be built and
     * serialized on its own.
     */
    public static class ContentBean implements Serializable {
        private int id;
        /**
         * type is a raw int; nothing here maps it to a kind of piece or checks which other fields
         * are filled.
         */
        private int type;
        private String text;
        private String image;
        private String poster;
        private String name;
        /**
         * timeRange is one preformatted string, not a pair of times.
         */
        private String timeRange;
        /**
         * As a primitive int, venueCityId reads 0 when never set.
         */
        private int venueCityId;
        /**
         * A fastjson JSONObject with no fixed keys; getAttributes returns the same object, so
         * changes to it change the bean.
         */
        private JSONObject attributes;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(String timeRange) {
            this.timeRange = timeRange;
        }

        public int getVenueCityId() {
            return venueCityId;
        }

        public void setVenueCityId(int venueCityId) {
            this.venueCityId = venueCityId;
        }

        public JSONObject getAttributes() {
            return attributes;
        }

        public void setAttributes(JSONObject attributes) {
            this.attributes = attributes;
        }
    }
}
