@file:JvmName("RelationKt")

package com.telmezo.android.renvolix.utils

/** Relation 1 (following) or 3 (mutual) means the current user follows; anything else, null included, does not. */
fun isNotFollowing(relation: Int?): Boolean = relation != 1 && relation != 3
