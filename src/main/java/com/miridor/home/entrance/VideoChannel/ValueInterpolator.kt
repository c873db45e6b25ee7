/*
 * Maps a value linearly from one range to another and, when a limit range is given, clamps the
 * result to it.
 */
package com.miridor.home.entrance.VideoChannel

class ValueInterpolator(private val inputRange: Range,
                        private val outputRange: Range,
                        private val limitRange: Range?) {
  fun getOutput(input: Float): Float {
    val slope = (outputRange.to - outputRange.from) / (inputRange.to - inputRange.from)
    // For example, input 0..100 mapped to output 1..0.5 gives slope -0.005, so 50 maps to 0.75.
    val out = slope * input + (outputRange.from - inputRange.from * slope)
    limitRange?.let {
      val upboundary = Math.max(it.from, it.to)
      val lowboundary = Math.min(it.from, it.to)
      if (out > upboundary) {
        return upboundary
      }
      if (out < lowboundary) {
        return lowboundary
      }
    }
    return out
  }
}
