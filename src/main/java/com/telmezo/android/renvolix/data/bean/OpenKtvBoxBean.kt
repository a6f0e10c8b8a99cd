/*
 * Immutable request data carrying lid, box_id and style, all required.
 */
package com.telmezo.android.renvolix.data.bean

data class OpenKtvBoxBean(val lid: Long,
                          val box_id: String,
                          val style: Int)
