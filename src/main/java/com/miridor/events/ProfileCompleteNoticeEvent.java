package com.miridor.events;

//补全资料的通知事件
public class ProfileCompleteNoticeEvent {
}
