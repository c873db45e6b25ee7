/*
 * Event carrying the user name for an @ mention, set at construction.
 */
package com.miridor.events;

/**
 * @用户的事件
 */
public class AtEvent {
   public String userName;

   public AtEvent(String userName) {
      this.userName = userName;
   }
}
