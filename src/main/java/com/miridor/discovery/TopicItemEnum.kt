/*
 * Maps integer item-type codes to entries that carry a hint string. fromValue checks the entries
 * in order and returns UNKNOWN for any code not listed, such as 0.
 */
package com.miridor.discovery

enum class TopicItemEnum(val value: Int, val hint: String) {
    UNKNOWN(-1, "未知"),
    TOPIC(1, "普通话题"),
    VIDEO_TOPIC(2, "视频话题"),
    GROUP(3, "圈子"),
    GROUP_GROUND(99, "圈子广场");

    companion object {
        fun fromValue(value: Int): TopicItemEnum {
            for (topicItemEnum in TopicItemEnum.values()) {
                if (topicItemEnum.value == value) {
                    return topicItemEnum
                }
            }
            return UNKNOWN
        }
    }
}
