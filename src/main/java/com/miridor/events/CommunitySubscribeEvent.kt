/*
 * Carries a community id and a flag for its new subscribed state.
 */
package com.miridor.events

class CommunitySubscribeEvent(val communityId: Int, val subscribed: Boolean)
