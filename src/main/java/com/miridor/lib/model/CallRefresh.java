/*
 * An empty serializable class with no fields or behaviour of its own.
 */
package com.miridor.lib.model;

import java.io.Serializable;

public class CallRefresh implements Serializable {
}
