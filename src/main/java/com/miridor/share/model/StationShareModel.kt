/*
 * An empty serializable class with no fields and no behavior.
 */
package com.miridor.share.model

import java.io.Serializable

class StationShareModel : Serializable
