/*
 * Holds a schema string and content text, both empty by default.
 */
package com.miridor.lib.model

class Tip {
    var schema: String = ""
    var content: String = ""
}
