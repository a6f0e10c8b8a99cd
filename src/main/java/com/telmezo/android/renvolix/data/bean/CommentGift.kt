/*
 * Holds an MV with its gift ranking, recommendation list, guide MVs, comment count and playback
 * mode; by default every reference is null, the count zero and the mode OTHER.
 */
package com.telmezo.android.renvolix.data.bean

import com.telmezo.android.renvolix.section.playback.PlaybackActivity

data class CommentGift(var mv: MV? = null, var rankGift: RankingGiftListData? = null, var mvRecommendList: MvRecommendList? = null,
                       var type: PlaybackActivity.PlaybackMode = PlaybackActivity.PlaybackMode.OTHER,
                       var commentCount: Int = 0,
                       var guideMvs: List<MV>? = null)
