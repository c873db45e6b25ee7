package com.miridor.lib.base;

import java.io.Serializable;

/**
 * Base of the beans the server's JSON fills.
 */
public class BaseModel implements Serializable {
}
