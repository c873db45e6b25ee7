/*
 * Serializable type with no fields or methods; instances carry no data.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class OrderEvent implements Serializable {
}
