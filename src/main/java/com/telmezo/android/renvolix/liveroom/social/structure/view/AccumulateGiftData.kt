/*
 * Holds a gift id, three optional top images and a callback that receives a user id.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.view

import com.telmezo.android.renvolix.data.bean.ImageInfo

data class AccumulateGiftData(
    val giftId: Long,
    val top1: ImageInfo?,
    val top2: ImageInfo?,
    val top3: ImageInfo?,
    val clickCallback: (uid: Long) -> Unit
)
