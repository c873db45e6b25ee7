/*
 * Lets an implementer report whether its tracking should be skipped.
 */
package com.miridor.lib.log

interface ITrackIgnore {
    fun isIgnoreTrack(): Boolean
}
