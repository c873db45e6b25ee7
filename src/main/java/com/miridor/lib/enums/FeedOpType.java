/*
 * Maps feed recommendation slot types to the integer values used to identify them, each with a
 * description label.
 */
package com.miridor.lib.enums;

/**
 *
 * 操作类型
 */
public enum FeedOpType {
	AD_COMMON_BANNER(1,"通用推荐栏，原来的图片加链接形式"),
	AD_USER_ARTICLE(2,"文章推荐位"),
	AD_TOPIC(3,"话题推荐位"),
	AD_VIDEO(4,"视频"),
	AD_VIDEO_TOPIC(5,"视频话题"),
	AD_FEATURED_VIDEOS(6,"视频专题"),
	AD_TOPIC_LIST(7,"话题列表页");

	private int value;
	private String desc;

	FeedOpType(int value, String desc) {
		this.value = value;
		this.desc = desc;
	}

	public int getValue() {
		return this.value;
	}

	public String getDesc() {
		return this.desc;
	}
	/**
	 * Scans the constants in declaration order and returns the first one whose value matches. An
	 * unknown value such as 8 throws a checked Exception instead of returning null.
	 */
	public static FeedOpType from(int value) throws Exception {
		for (FeedOpType type : FeedOpType.values()) {
			if (type.getValue() == value) {
				return type;
			}
		}

		throw new Exception("FeedOpType not exist");
	}

	/**
	 * Compares this constant's numeric value with the given int, despite the parameter name.
	 */
	public boolean is(int desc) {
		return value==desc;
	}

}
