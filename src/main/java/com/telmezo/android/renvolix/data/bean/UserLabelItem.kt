/*
 * Base type carrying an item type tag, which UserLabelLocal extends.
 */
package com.telmezo.android.renvolix.data.bean

open class UserLabelItem(
    var itemType: Int = 0
)
