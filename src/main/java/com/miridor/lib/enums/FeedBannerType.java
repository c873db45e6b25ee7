/*
 * Enumerates three kinds of feed banner by numeric value, with lookup from a raw value and a check
 * against one.
 */
package com.miridor.lib.enums;

public enum FeedBannerType {
    COMMON_BANNER(1,"通栏推荐位,原来的图片加链接形式"),
    USER_ARTICLE(2,"文章推荐位"),
    TOPIC(3,"话题推荐位");

    private int value;
    private String desc;
    FeedBannerType(int value,String desc){
        this.value = value;
        this.desc = desc;
    }

    public int getValue(){
        return this.value;
    }

    /**
     * Linear scan over values(). An unmatched value, for example 0 or 4, throws a checked
     * Exception rather than returning null, so callers must catch it.
     */
    public static FeedBannerType from(int value)throws Exception{
        for(FeedBannerType ie:FeedBannerType.values()){
            if(ie.getValue()==value){
                return ie;
            }
        }

        throw new Exception("FeedBannerType not exist");
    }

    /**
     * Compares the raw number directly, so a caller holding only an int needs no from() lookup and
     * no exception handling.
     */
    public boolean is(int value){
        return this.value==value;
    }
}
