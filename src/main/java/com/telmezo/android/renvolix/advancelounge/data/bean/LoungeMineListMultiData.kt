/*
 * Pairs an untyped payload with an Int type, so readers cast data by type.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

data class LoungeMineListMultiData(val type: Int, val data: Any)
