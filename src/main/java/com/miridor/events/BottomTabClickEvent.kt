/*
 * Carries the index of the tab selected before and the one clicked.
 */
package com.miridor.events

class BottomTabClickEvent(var lastPosition: Int, var position: Int)
