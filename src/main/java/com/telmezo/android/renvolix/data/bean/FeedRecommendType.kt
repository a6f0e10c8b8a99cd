/*
 * Source-retained IntDef that limits annotated Int values to the six FEED_RECOMMEND_TYPE
 * constants, 0 to 5. Lint checks uses at build time, and nothing remains at runtime.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.annotation.IntDef

/**
 * 推荐类型常量
 */
@IntDef(
   FeedRecommendType.FEED_RECOMMEND_TYPE_ROOM,
   FeedRecommendType.FEED_RECOMMEND_TYPE_AUDIO,
   FeedRecommendType.FEED_RECOMMEND_TYPE_VIDEO,
   FeedRecommendType.FEED_RECOMMEND_TYPE_AVATAR,
   FeedRecommendType.FEED_RECOMMEND_TYPE_MORE_LIVE,
   FeedRecommendType.FEED_RECOMMEND_TYPE_MORE_ROOM
)
@Retention(AnnotationRetention.SOURCE)
annotation class FeedRecommendType {
   /**
    * A new type needs both a constant here and an entry in the IntDef list above, or lint flags
    * its uses.
    */
   companion object {
      const val FEED_RECOMMEND_TYPE_ROOM: Int = 0
      const val FEED_RECOMMEND_TYPE_AUDIO: Int = 1
      const val FEED_RECOMMEND_TYPE_VIDEO: Int = 2
      //头像推荐
      const val FEED_RECOMMEND_TYPE_AVATAR = 3
      //更多推荐
      const val FEED_RECOMMEND_TYPE_MORE_LIVE = 4
      const val FEED_RECOMMEND_TYPE_MORE_ROOM = 5
   }
}
