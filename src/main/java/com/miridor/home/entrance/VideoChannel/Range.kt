/*
 * Pairs two float endpoints; from need not be below to.
 */
package com.miridor.home.entrance.VideoChannel

class Range(val from: Float, val to: Float)
