/*
 * Holds an optional hashtag and an optional chat contact, both defaulting to null.
 */
package com.telmezo.android.renvolix.common.share.data

import com.telmezo.android.renvolix.data.bean.MvHashTag
import com.telmezo.android.renvolix.data.bean.RecentContactsItem

data class ShareTopic(val topic: MvHashTag? = null, val chatUser: RecentContactsItem? = null)
