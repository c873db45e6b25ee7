/*
 * Declares a final class that has no members of its own.
 */
package com.obdelia.azeroth.utils;

public final class VibrationUtils {

}
