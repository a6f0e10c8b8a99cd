/*
 * Event data pairing the string t_uid with an integer new_relation value.
 */
package com.telmezo.android.renvolix.event

data class FollowChangeH5(val t_uid: String, val new_relation: Int)
