/*
 * Immutable holder for one notification channel's id, display name and importance.
 */
package com.miridor.lib.notification

internal data class NotificationChannelBean(val id: String, val name: String, val importance: Int)
