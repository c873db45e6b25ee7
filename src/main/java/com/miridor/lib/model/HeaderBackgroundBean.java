/*
 * Declares a serializable type with no fields or methods, so an instance carries no data.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class HeaderBackgroundBean implements Serializable {
}
