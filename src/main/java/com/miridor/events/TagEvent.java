/*
 * Event wrapping a tag list; the constructor stores the given reference and the getter returns
 * that same reference.
 */
package com.miridor.events;

import com.miridor.lib.model.TagBean;

import java.util.List;

/**
 * Tag列表
 */
public class TagEvent {
   private List<TagBean> tagBeanList;

   public TagEvent(List<TagBean> tagBeanList) {
      this.tagBeanList = tagBeanList;
   }

   public List<TagBean> getTagBeanList() {
      return tagBeanList;
   }
}
