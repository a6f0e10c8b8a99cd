package com.telmezo.android.renvolix.section.playback

import android.text.Layout
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.databinding.ItemPlaybackCommentBinding
import com.telmezo.android.renvolix.databinding.ItemPlaybackCommentOfficialBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.likeview.LikeView
import com.telmezo.basic.utils.UIUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentListAdapter {
    object MaxWidthProvider : () -> Float {
        /**
         * Width of three full content lines, matching the three-line collapsed sub comment.
         */
        override fun invoke(): Float = contentWidth * 3
    }

    object ContentWidthProvider : () -> Float {
        /**
         * Screen width less 81dp of margins; on a 1080px screen at density 3 this is 1080 - 243 =
         * 837px.
         */
        override fun invoke(): Float =
            UIUtils.getScreenWidth(App.context) - UIUtils.dp2px(81f, App.context)
    }

    class GiftAndRecommendViewHolder {
        class RecommendScrollListener(private val adapter: CommentListAdapter) :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logs once per gesture, when scrolling settles, rather than on every intermediate
                // state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    UmengLogger.logEventWithParams(
                        "minisite",
                        "recommend_mv_slide",
                        mapOf(adapter.giftAndRecommend.mv?.vocalType.toString() to "vocal_type")
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        }

        class RecommendImpressionLogger(
            private val view: RecyclerView,
            private val adapter: CommentListAdapter
        ) : (List<Int>) -> Unit {
            override fun invoke(it: List<Int>) {
                it.forEach { idx ->
                    if (idx >= 0 && idx < (view.adapter as RecommendMvFeedAdapter).datas.size) {
                        UmengLogger.logEventWithParams(
                            "minisite",
                            "recommend_mv_num",
                            mapOf(adapter.giftAndRecommend.mv?.vocalType.toString() to "vocal_type")
                        )
                    }
                }
            }
        }
    }

    class OfficialViewHolder {
        class OfficialLikeListener(
            private val adapter: CommentListAdapter,
            private val position: Int,
            private val comment: Comment,
            private val binding: ItemPlaybackCommentOfficialBinding
        ) : LikeView.OnLikeListener {
            override fun onLikeToggled(toLike: Boolean) {
                adapter.likeComment(position, comment, binding.likeView)
            }
        }
    }

    class CommonViewHolder {
        class CommentLikeListener(
            private val adapter: CommentListAdapter,
            private val position: Int,
            private val comment: Comment,
            private val binding: ItemPlaybackCommentBinding
        ) : LikeView.OnLikeListener {
            override fun onLikeToggled(toLike: Boolean) {
                adapter.likeComment(position, comment, binding.likeView)
            }
        }

        private suspend fun ItemPlaybackCommentBinding.measureSubComment(
            comment: Comment,
            hasFrameAnim: Boolean
        ) {
            // Text building and measuring run in the calling coroutine; only the view updates
            // below switch to Main.
            val text = getSubCommentString(subComment.paint, comment)
            // Compares the single-line width of the whole text against the limit, so wrapped text
            // that fits within it counts as not overflowing.
            val isTextOverflow = Layout.getDesiredWidth(text, subComment.paint) > maxSubCommentWidth
            withContext(Dispatchers.Main) {
                subComment.text = text
                // With a frame animation, the toggle is shown even when the text fits, since the
                // animation is only revealed on expand.
                if (isTextOverflow || hasFrameAnim) {
                    subCommentEllipsize.setVisible()
                    subCommentFrameAnim.setGone()
                    subCommentEllipsize.setOnClickListener {
                        toggleSubComment(hasFrameAnim)
                    }
                } else {
                    subCommentFrameAnim.setGone()
                    subCommentEllipsize.setGone()
                }
            }
        }

        // Switches the sub comment between the collapsed three-line view and the full text
        private fun ItemPlaybackCommentBinding.toggleSubComment(hasFrameAnim: Boolean) {

            // A maxLines of exactly 3 marks the collapsed state; any other value is treated as
            // expanded.
            if (subComment.maxLines == 3) {
                subComment.maxLines = Int.MAX_VALUE
                subCommentFrameAnim.setVisibleOrGone(hasFrameAnim)
                subCommentEllipsize.setTextRes(R.string.SECTION_PLAYBACK_COMMENT_COLLAPSE)
            } else {
                subComment.maxLines = 3
                subCommentFrameAnim.setGone()
                subCommentEllipsize.setTextRes(R.string.SECTION_PLAYBACK_COMMENT_EXPAND)
            }
        }

        private suspend fun ItemPlaybackCommentBinding.setMainCommentEmoji(comment: Comment) {
            val sb = EmojiManager.buildSpannableWithEmoji(mainComment.paint, comment.content)
            withContext(Dispatchers.Main) {
                mainComment.text = sb
            }
        }
    }

    class EmptyViewHolder(view: View) : KaraBaseViewHolder(view)

    class RecommendTitleViewHolder(view: View) :
        KaraBaseViewHolder(view)

    class ErrorLogHandler(private val view: View) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // Re-enables the view so the action can be tried again after a failure.
            view.isEnabled = true
            DebugLog.e(it.message)
        }
    }
}
