/*
 * Event carrying an unread system message count, set at construction.
 */
package com.miridor.events;

public class SystemMessageEvent {
   public int unreadCount;

   public SystemMessageEvent(int unreadCount) {
      this.unreadCount = unreadCount;
   }
}
