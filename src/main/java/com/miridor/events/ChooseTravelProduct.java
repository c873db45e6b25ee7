package com.miridor.events;

/**
 * 选择玩乐商品的事件
 */
public class ChooseTravelProduct {
}
