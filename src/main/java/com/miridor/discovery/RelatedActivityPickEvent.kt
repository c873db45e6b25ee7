package com.miridor.discovery

/**
 * Posted when a show was picked in RelatedActivitySearchActivity, for the composer that asked for it.
 */
class RelatedActivityPickEvent(val id: Int, val name: String?)
