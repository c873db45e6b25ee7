/*
 * Lists three display states of a tab, each paired with an int code, and maps codes back to
 * states.
 */
package com.miridor.lib.view

/**
 * TabView 状态
 */
enum class TabState(
    val type: Int
) {
    /**
     * 普通图标
     */
    STATE_NORMAL(0),

    /**
     * 大图标
     */
    STATE_BIG_ICON(1),

    /**
     * 大图
     */
    STATE_FULL_IMG(2);

    companion object {

        /**
         * An unknown code, e.g. 7, falls back to STATE_NORMAL.
         */
        fun fromType(type: Int): TabState {
            for (state in values()) {
                if (state.type == type) return state
            }
            return STATE_NORMAL
        }

    }
}
