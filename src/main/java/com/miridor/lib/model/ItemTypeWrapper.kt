/*
 * Lets an implementing class carry a mutable integer item-type tag.
 */
package com.miridor.lib.model

interface ItemTypeWrapper {
    var itemTypeWrapperCustomType: Int
}
