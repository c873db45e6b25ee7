package com.miridor.chat.event

/**
 * 发送票务消息后发出的粘性事件
 */
class TransformEvent
