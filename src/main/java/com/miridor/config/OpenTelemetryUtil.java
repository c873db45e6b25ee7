/*
 * Declares an empty class that has no fields or methods.
 */
package com.miridor.config;

public class OpenTelemetryUtil {

}
