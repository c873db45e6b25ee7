/*
 * Carries no fields or methods, so any meaning it has lies in its type alone.
 */
package com.miridor.events;

public class AccountUpdateEvent {
}
