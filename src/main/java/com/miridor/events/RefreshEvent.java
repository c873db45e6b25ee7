/*
 * Refresh event that carries no data; its type alone is the signal.
 */
package com.miridor.events;

public class RefreshEvent {
}
