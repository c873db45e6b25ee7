/*
 * Event carrying a chosen topic name, set at construction.
 */
package com.miridor.events;

/**
 * 话题选择
 */
public class TopicEvent {
   public String topicName;

   public TopicEvent(String topicName) {
      this.topicName = topicName;
   }
}
