/*
 * Pairs a tag bean with a selection flag; both can be changed.
 */
package com.miridor.discovery

import com.miridor.lib.model.TagBean

import java.io.Serializable

class TagBeanWithSelect(var tagBean: TagBean?, var isSelect: Boolean) : Serializable
