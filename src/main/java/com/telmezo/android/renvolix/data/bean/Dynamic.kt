/*
 * Shared constants for dynamic content: the string tags that DynamicCarouselItemDeserializer
 * switches on to choose a list element type, integer codes for visibility, public scope and
 * activity type, and the data_type strings that DynamicRankSimpleItemDeserializer checks to pick
 * MV or User.
 */
package com.telmezo.android.renvolix.data.bean

/**
 * Only the other five tags have a branch in DynamicCarouselItemDeserializer, so a feed carousel
 * keeps its items as raw JSON text.
 */
const val TAG_DYNAMIC_FEED = "feed"
const val TAG_DYNAMIC_SONG = "song"
const val TAG_DYNAMIC_SINGER = "singer"
const val TAG_DYNAMIC_ACTIVITY = "activity"
const val TAG_DYNAMIC_LOUNGE = "lounge"
const val TAG_DYNAMIC_ACTIVITY_SIMPLE = "activity_simple"

const val DYNAMIC_VISIBLE_TYPE_PRIVATE = 0
const val DYNAMIC_VISIBLE_TYPE_PUBLIC = 1
const val DYNAMIC_VISIBLE_TYPE_FANS = 2
const val DYNAMIC_VISIBLE_TYPE_BOTH = 3
const val DYNAMIC_VISIBLE_TYPE_SELECTED_FRIENDS = 4

const val DYNAMIC_PUBLIC_ALL = 0
const val DYNAMIC_PUBLIC_FOLLOW = 1
const val DYNAMIC_PUBLIC_BOTH = 2
const val DYNAMIC_PUBLIC_MINE = 3

// Dynamic Common Type
const val TYPE_DYNAMIC_ACTIVITY_BIRTH = 0
const val TYPE_DYNAMIC_ACTIVITY_FIRST_SING = 1
const val TYPE_DYNAMIC_ACTIVITY_PUBLISH_MV = 2
const val TYPE_DYNAMIC_ACTIVITY_UPDATE_ALBUM = 3
const val TYPE_DYNAMIC_ACTIVITY_JOIN_FAMILY = 4
const val TYPE_DYNAMIC_ACTIVITY_CREATE_FAMILY = 5
const val TYPE_DYNAMIC_ACTIVITY_VIP = 6
const val TYPE_DYNAMIC_ACTIVITY_AUTHENTICATION_SING = 7
const val TYPE_DYNAMIC_ACTIVITY_AUTHENTICATION_SOCIALIST = 8
const val TYPE_DYNAMIC_ACTIVITY_TOPIC_RANK = 9
const val TYPE_DYNAMIC_ACTIVITY_POPULAR_RANK = 10

// 上传合唱
const val TYPE_DYNAMIC_ACTIVITY_PUBLISH_CHORUS = 11

// 分享转发
const val TYPE_DYNAMIC_ACTIVITY_SHARE_FORWARD = 13

/**
 * Any data_type other than these two leaves DynamicRankSimple.item as raw JSON text.
 */
const val DYNAMIC_RANK_SIMPLE_TYPE_MV = "mv"
const val DYNAMIC_RANK_SIMPLE_TYPE_USER = "user"
