/*
 * Carries an actor id and whether that actor is now followed.
 */
package com.miridor.events

class ActorFollowEvent(val actorId: Int, val followed: Boolean)
