/*
 * Shared JSON key names for the avatar configuration, including the package and property node
 * names that AvatarJSONObject's merge treats specially and its end-of-merge marker key.
 */
@file:JvmName("AvatarJSONObjectKt")

package com.telmezo.android.renvolix.avatar.bean

const val ROLE_ID = "role_id"

const val PACKAGE_NODE = "package"

const val PROPERTY_NODE = "property"

const val HAIR_COLOR_ROOT_ID = "hair_root_color"

const val HAIR_COLOR_END_ID = "hair_end_color"

const val SKIN_COLOR_ID = "skin_color_coordinates"

const val LIP_COLOR_ID = "lip_color_coordinates"

const val GENDER = "gender_key"

const val VERSION_ID = "version"

//标识字段，标记每次遍历的结束
const val END_FLAG = "end_flag"
