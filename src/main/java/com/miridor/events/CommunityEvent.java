/*
 * Mutable event wrapping a selected CommunityBean. The no-argument constructor leaves the bean
 * null until setCommunityBean is called, so readers may see null.
 */
package com.miridor.events;

import com.miridor.lib.model.CommunityBean;

/**
 * 选择社区Event
 */
public class CommunityEvent {
   private CommunityBean communityBean;

   public CommunityEvent() {

   }

   public CommunityEvent(CommunityBean communityBean) {
      this.communityBean = communityBean;
   }

   public CommunityBean getCommunityBean() {
      return communityBean;
   }

   public void setCommunityBean(CommunityBean communityBean) {
      this.communityBean = communityBean;
   }
}
