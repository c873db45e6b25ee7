/*
 * Groups five required share strings, with equality and copy generated.
 */
package com.miridor.lib.model

data class ShareParams (var imgUrl: String, var mpLink: String, var link: String, var title: String, var desc: String)
