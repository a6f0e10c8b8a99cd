package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

/**
 * Data payload of a [RoomFeed]
 */
@Keep
interface IRoomFeedData
