package com.miridor.events

/**
 * 首页瀑布流滚动状态变更事件
 */
class HomeWaterfallScrollStateChangedEvent(var newState: Int)
