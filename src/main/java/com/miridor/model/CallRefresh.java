/*
 * Serializable class with no fields or methods, so its instances carry only their type.
 */
package com.miridor.model;

import java.io.Serializable;

public class CallRefresh implements Serializable {
}
