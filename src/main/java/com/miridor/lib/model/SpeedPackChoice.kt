/*
 * One option; every field has a default, so no-argument construction works.
 */
package com.miridor.lib.model

class SpeedPackChoice (
        var amount: Int=0,
        var successRate: Double=0.0,
        var recommend: Boolean=false,
        var desc: String = ""
)
