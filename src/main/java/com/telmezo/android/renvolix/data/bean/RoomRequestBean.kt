/*
 * Pairs two nullable strings, target_id and target_owner_id, named in snake_case.
 */
package com.telmezo.android.renvolix.data.bean

data class RoomRequestBean(
    val target_id: String?,
    val target_owner_id: String?
)
