/*
 * Tells whether the bottom tab bar should be visible; it defaults to true.
 */
package com.miridor.events

class BottomTabBarVisibleEvent(var visible: Boolean = true)
