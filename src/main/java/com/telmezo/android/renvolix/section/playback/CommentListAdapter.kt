/*
 * Feeds a RecyclerView with a fixed header row at position 0 followed by the items in data, so
 * every adapter position is one more than its data index. getItemViewType picks a row layout from
 * each item's class and fields: the gift and recommend header, official comment, ad, ordinary
 * comment, empty or recommend markers, recommended MV cards, or a placeholder. Ordinary comment
 * rows build emoji text on Dispatchers.Default in coroutineScope and assign it on the main thread,
 * cancelling the previous jobs on each rebind. Like toggles from comment rows go through
 * likeComment, which sends the request, updates the Comment in place and rebinds its row, with
 * requests held in a CompositeDisposable cleared on detach. A scroll listener added on attach
 * pauses animated drawables in visible comment rows while the list scrolls and restarts them when
 * it stops.
 */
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
import com.telmezo.android.renvolix.data.bean.getItemViewType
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
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.mini_anko.px2dip
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.karaemoji.ColorFontManager
import com.telmezo.android.renvolix.common.karaemoji.ColorFontShader
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AdBean
import com.telmezo.android.renvolix.data.bean.CommentEmpty
import com.telmezo.android.renvolix.data.bean.CommentGift
import com.telmezo.android.renvolix.data.bean.CommentOfficial
import com.telmezo.android.renvolix.data.bean.CommentRec
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.RecommendItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.data.bean.getItemViewType
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemGiftAndRecommendBinding
import com.telmezo.android.renvolix.databinding.ViewStubItemMvLevelGiftBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.BaseMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolder
import com.telmezo.android.renvolix.section.discover.recommend.StaticMVViewHolder
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.DateTimeFormat
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.NinePatchChunkLoader
import com.telmezo.android.renvolix.utils.applySchedulers
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.show
import com.telmezo.android.renvolix.widget.ColorClickableSpan
import com.telmezo.android.renvolix.widget.ImageRecyclable
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemLongClickListener
import image.GlideImageOptions
import image.checkAvatarModifier
import image.clearLoadedImage
import image.loadImage
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

/**
 * data is the live list shown after the header and is changed directly by the load, refresh and
 * delete methods; giftAndRecommend is the single object bound to the header row; itemListener
 * receives every click and long click; refer and extra go to the MV card holders, glideWith to
 * image loading, and coroutineScope runs the background text and nine-patch work.
 */
class CommentListAdapter(
    internal val data: MutableList<Any>,
    private val giftAndRecommend: CommentGift,
    private val itemListener: OnItemLongClickListener,
    private val refer: String? = "mv_info",
    private val extra: HashMap<String, String> = HashMap(),
    private val glideWith: Any? = null,
    private val coroutineScope: CoroutineScope,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Supplies the lazy maxSubCommentWidth as three times contentWidth, the single-line width a
     * text must exceed to need more than three lines. With contentWidth at 837 px the limit is
     * 2511 px.
     */
    object MaxWidthProvider : () -> Float {
        override fun invoke(): Float = contentWidth * 3
    }

    /**
     * Supplies the lazy contentWidth: screen width less 81 dp, read from App.context once on first
     * use. On a 1080 px screen at density 3, 81 dp is 243 px, giving 837 px.
     */
    object ContentWidthProvider : () -> Float {
        override fun invoke(): Float =
            UIUtils.getScreenWidth(App.context) - UIUtils.dp2px(81f, App.context)
    }

    /**
     * Header row at adapter position 0. It owns the gift ranking list, the recommended MV strip
     * and a level banner inflated from a ViewStub on demand, and onBindViewHolder always binds it
     * with the adapter's giftAndRecommend.
     */
    inner class GiftAndRecommendViewHolder(val root: ItemGiftAndRecommendBinding, val glideWith: Any?) :
        KaraViewHolder<ItemGiftAndRecommendBinding>(root) {
        /**
         * Logs a slide event with the header MV's vocal type each time the strip settles to idle;
         * with no MV the vocal type is sent as the string "null", since toString on a null value
         * yields that.
         */
        inner class RecommendScrollListener(private val adapter: CommentListAdapter) :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    UmengLogger.logEventWithParams(
                        "minisite",
                        "recommend_mv_slide",
                        mapOf("vocal_type" to adapter.giftAndRecommend.mv?.vocalType.toString())
                    )
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        }

        /**
         * Impression callback for the recommend strip: logs one event for each reported index that
         * lies inside the strip adapter's datas list, so negative or out-of-range indices are
         * dropped. The view's adapter is cast to RecommendMvFeedAdapter for that bound check.
         */
        inner class RecommendImpressionLogger(
            private val view: RecyclerView,
            private val adapter: CommentListAdapter
        ) : (List<Int>) -> Unit {
            override fun invoke(it: List<Int>) {
                it.forEach { idx ->
                    if (idx >= 0 && idx < (view.adapter as RecommendMvFeedAdapter).datas.size) {
                        UmengLogger.logEventWithParams(
                            "minisite",
                            "recommend_mv_num",
                            mapOf("vocal_type" to adapter.giftAndRecommend.mv?.vocalType.toString())
                        )
                    }
                }
            }
        }

        /**
         * Binding for the level banner, set the first time the ViewStub is inflated and reused
         * afterwards; it stays null until a level from 1 to 4 is bound.
         */
        private var mViewStubBinding: ViewStubItemMvLevelGiftBinding? = null

        /**
         * Created once per holder and reused; bind only replaces its items through refreshData,
         * and its item clicks go to the same itemListener as the comment rows.
         */
        private val rankingGiftListAdapter = RankingGiftListAdapter(
            arrayListOf(),
            clickListener = itemListener,
            glideWith = glideWith
        )

        private val recommendFeedAdapter =
            RecommendMvFeedAdapter(root.root.context, ArrayList())

        /**
         * Wires both inner lists once per holder, so bind only has to swap their data.
         */
        init {
            root.recyclerGift.adapter = rankingGiftListAdapter
            // Zero durations and no change animations, so replacing the ranking on every rebind
            // does not animate rows in or out.
            root.recyclerGift.itemAnimator?.addDuration = 0
            root.recyclerGift.itemAnimator?.removeDuration = 0
            root.recyclerGift.itemAnimator?.changeDuration = 0
            (root.recyclerGift.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            root.recommendMvs.run {
                adapter = recommendFeedAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {})
                // The impression callback is tied to the fragment's view lifecycle only when
                // glideWith is a Fragment; for any other glideWith the lifecycleOwner passed is
                // null.
                addViewImpressionCallback(
                    {},
                    true,
                    lifecycleOwner = (this@GiftAndRecommendViewHolder.glideWith as? Fragment)?.viewLifecycleOwner
                )
            }
        }

        /**
         * Rebinds the whole header from data. A video book hides the gift block, the recommend
         * strip, its title and divider; otherwise each section is shown or hidden by its own data,
         * and the level banner follows the adapter's mvLevel and giftCointCount as they are at the
         * time of this bind.
         */
        fun bind(data: CommentGift, position: Int) {
            root.commentCount.text = data.commentCount.toString()
            if (data.mv?.isVideoBook() == true) {
                root.playbackGiftContainer.gone()
                root.recommendMvs.visibility = View.GONE
                root.divider3.visibility = View.GONE
                root.recommendFeedTitle.visibility = View.GONE
            } else {
                root.playbackGiftContainer.show()
                // When rankGift is null, the ranking views, counters and their click listeners
                // keep whatever the previous bind of this holder set.
                data.rankGift?.let {
                    if (it.rankList.isNullOrEmpty()) {
                        // INVISIBLE keeps the ranking list's space in the layout while the empty
                        // view is shown in its place.
                        root.recyclerGift.visibility = View.INVISIBLE
                        root.imageMoreGift.visibility = View.GONE
                        root.giftEmptyView.root.visibility = View.VISIBLE
                    } else {
                        root.giftEmptyView.root.visibility = View.GONE
                        root.recyclerGift.visibility = View.VISIBLE
                        root.imageMoreGift.visibility = View.VISIBLE
                        rankingGiftListAdapter.refreshData(it.rankList)
                        root.imageMoreGift.setOnClickListener {
                            itemListener.onClickItem(root.imageMoreGift, position, giftAndRecommend)
                        }
                        // Posted so the hit rect is read after layout. The tap area around the
                        // more-gift arrow grows by 15 dp on every side and is installed on its
                        // parent, replacing any delegate the parent had; a 24 dp arrow, for
                        // example, becomes a 54 dp target.
                        root.imageMoreGift.post {
                            val parent = root.imageMoreGift.parent as View
                            val rect = Rect()
                            root.imageMoreGift.getHitRect(rect)
                            rect.top -= DisplayUtils.dpToPx(15)
                            rect.left -= DisplayUtils.dpToPx(15)
                            rect.bottom += DisplayUtils.dpToPx(15)
                            rect.right += DisplayUtils.dpToPx(15)
                            val touchDelegate = TouchDelegate(rect, root.imageMoreGift)
                            parent.touchDelegate = touchDelegate
                        }
                    }
                    // Missing counters count as zero. Example: coins 0, mic 2, stick 0, free 0
                    // gives a total of 2, so the coin, mic and stick counters all show, coin and
                    // stick as "0"; the free counter also needs mvGiftRankShowFree.
                    val coinCount = it.totalGiftCount?.coinCount ?: 0
                    val stickCount = it.totalGiftCount?.stickCount ?: 0
                    val micCount = it.totalGiftCount?.micCount ?: 0
                    val otherFreeCount = it.totalGiftCount?.otherFreeCount ?: 0
                    val totalCount = coinCount + micCount + stickCount + otherFreeCount
                    root.giftIconCoin.setVisible(totalCount > 0)
                    root.giftCountCoin.text = DateTimeFormat.formatCount(coinCount.toLong())
                    root.giftCountCoin.setVisible(totalCount > 0)
                    root.giftIconMic.setVisible(totalCount > 0)
                    root.giftCountMic.text = DateTimeFormat.formatCount(micCount.toLong())
                    root.giftCountMic.setVisible(totalCount > 0)
                    root.giftIconStick.setVisible(totalCount > 0)
                    root.giftCountStick.text = DateTimeFormat.formatCount(stickCount.toLong())
                    root.giftCountStick.setVisible(totalCount > 0)
                    root.giftIconOther.setVisible(
                        totalCount > 0 && ClientConfigManager.xConfig.mvGiftRankShowFree
                    )
                    root.giftCountOther.text = DateTimeFormat.formatCount(otherFreeCount.toLong())
                    root.giftCountOther.setVisible(
                        totalCount > 0 && ClientConfigManager.xConfig.mvGiftRankShowFree
                    )
                }
                // mvType 0 uses the recommend feed title; any other value, including a null mv,
                // uses the unicast title.
                if (data.mv?.mvType == 0) {
                    root.recommendFeedTitle.text = root.root.context.getText(R.string.title_recommend_feed)
                } else {
                    root.recommendFeedTitle.text = root.root.context.getText(R.string.title_unicast_recommend_feed)
                }
                if (data.mvRecommendList != null) {
                    // Keeps only recommend items that carry an MV; a list whose items all lack one
                    // hides the strip, title and divider just as a null list does.
                    val feedFilter =
                        ArrayList<MV>().apply {
                            data.mvRecommendList?.let {
                                it.items?.forEach {
                                    it.mv?.let { mv ->
                                        add(mv)
                                    }
                                }
                            }
                        }
                    if (feedFilter.isNotEmpty()) {
                        root.recommendFeedTitle.visibility = View.VISIBLE
                        root.recommendMvs.visibility = View.VISIBLE
                        root.divider3.visibility = View.VISIBLE
                        recommendFeedAdapter.refreshData(feedFilter)
                    } else {
                        root.recommendMvs.visibility = View.GONE
                        root.divider3.visibility = View.GONE
                        root.recommendFeedTitle.visibility = View.GONE
                    }
                } else {
                    root.recommendMvs.visibility = View.GONE
                    root.divider3.visibility = View.GONE
                    root.recommendFeedTitle.visibility = View.GONE
                }

                // The send button reports the empty view's root and the bound CommentGift to
                // itemListener.
                root.giftEmptyView.send.setOnClickListener {
                    itemListener.onClickItem(root.giftEmptyView.root, position, data)
                }
                // ME and OTHER choose the empty-view text and send button directly; any other mode
                // decides by whether the MV's owner is the current user, and a missing MV or user
                // is handled like another user's work.
                when (data.type) {
                    PlaybackActivity.PlaybackMode.ME -> {
                        root.giftEmptyView.textExtra.text = root.root.context.getString(R.string.gift_empty_me)
                        root.giftEmptyView.send.setVisible(false)
                    }
                    PlaybackActivity.PlaybackMode.OTHER -> {
                        root.giftEmptyView.textExtra.text = root.root.context.getString(R.string.gift_to_song)
                        root.giftEmptyView.send.setVisible(true)
                    }
                    else -> {
                        if (data.mv?.user?.isSelf() == true) {
                            root.giftEmptyView.textExtra.text =
                                root.root.context.getString(R.string.gift_empty_me)
                            root.giftEmptyView.send.setVisible(false)
                        } else {
                            root.giftEmptyView.textExtra.text =
                                root.root.context.getString(R.string.gift_to_song)
                            root.giftEmptyView.send.setVisible(true)
                        }
                    }
                }

                val context = root.playbackGiftContainer.context
                // Padding for banner levels 1 to 4: 13 dp on the top and both sides, zero at the
                // bottom.
                val padding = UIUtils.dp2px(13f, root.playbackGiftContainer.context).toInt()
                // Opens the level explanation dialog on the topmost activity, doing nothing when
                // there is none or it is finishing.
                fun showMvLevelTips() {
                    val activity = KaraBaseActivity.topActivity()
                    if (activity != null && !activity.isFinishing) {
                        KaraTipDialog(
                            activity,
                            title = activity.getString(R.string.mv_level_dialog_explain_title),
                            message = activity.getString(R.string.mv_level_dialog_explain_message)
                        ).show()
                    }
                }

                // Levels 1, 2 and 3 load the silver, gold and diamond badge and show that tier's
                // threshold from mvLevelConfig minus giftCointCount; 4 shows the max-level text;
                // any other value strips the banner styling. Example: level 1, silver 1000,
                // giftCointCount 750 shows "250". The difference is not clamped, so a count above
                // the threshold shows a negative number.
                when(mvLevel) {
                    1 -> {
                        root.playbackGiftContainer.setPadding(padding, padding, padding, 0)
                        root.viewStubMvLevelGift.show()
                        // A ViewStub has a parent only until it is inflated, so this check
                        // inflates it at most once and later binds reuse mViewStubBinding.
                        if (root.viewStubMvLevelGift
                                .parent != null
                        ) {
                            mViewStubBinding = ViewStubItemMvLevelGiftBinding.bind(
                                root.viewStubMvLevelGift.inflate()
                            )
                        }
                        mViewStubBinding?.layoutMvLevelItemGift?.show()
                        root.playbackGiftContainer.setBackgroundResource(R.drawable.item_background_mv_level)
                        root.imageMoreGift.setImageResource(R.drawable.item_ic_arrow_white_gift)

                        mViewStubBinding?.imgMvLevelItemGift?.loadImage(R.drawable.ic_gift_level_silver)
                        val tag = context.getString(R.string.Silver_CD)
                        val count = ClientConfigManager.xConfig.mvLevelConfig.silver - giftCointCount

                        mViewStubBinding?.txtItemMvLevelGift?.text = context.getString(R.string.gift_collection_level, tag, count.toString())
                        mViewStubBinding?.imgItemMvLevelGiftTip?.setOnClickListener {
                            showMvLevelTips()
                        }
                    }
                    2 -> {
                        root.playbackGiftContainer.setPadding(padding, padding, padding, 0)
                        if (root.viewStubMvLevelGift.parent != null) {
                            mViewStubBinding = ViewStubItemMvLevelGiftBinding.bind(
                                root.viewStubMvLevelGift.inflate()
                            )
                        }
                        mViewStubBinding?.layoutMvLevelItemGift?.show()
                        root.playbackGiftContainer.setBackgroundResource(R.drawable.item_background_mv_level)
                        mViewStubBinding?.imgMvLevelItemGift?.loadImage(R.drawable.ic_gift_level_gold)
                        root.imageMoreGift.setImageResource(R.drawable.item_ic_arrow_white_gift)
                        val tag = context.getString(R.string.Gold_CD)
                        val count = ClientConfigManager.xConfig.mvLevelConfig.gold - giftCointCount

                        mViewStubBinding?.txtItemMvLevelGift?.text = context.getString(R.string.gift_collection_level, tag, count.toString())
                        mViewStubBinding?.imgItemMvLevelGiftTip?.setOnClickListener {
                            showMvLevelTips()
                        }
                    }
                    3 -> {
                        root.playbackGiftContainer.setPadding(padding, padding, padding, 0)
                        if (root.viewStubMvLevelGift.parent != null) {
                            mViewStubBinding = ViewStubItemMvLevelGiftBinding.bind(
                                root.viewStubMvLevelGift.inflate()
                            )
                        }
                        mViewStubBinding?.layoutMvLevelItemGift?.show()
                        root.playbackGiftContainer.setBackgroundResource(R.drawable.item_background_mv_level)
                        root.imageMoreGift.setImageResource(R.drawable.item_ic_arrow_white_gift)
                        mViewStubBinding?.imgMvLevelItemGift?.loadImage(R.drawable.ic_gift_level_diamond)
                        val tag = context.getString(R.string.Diamond_CD)
                        val count = ClientConfigManager.xConfig.mvLevelConfig.diamond - giftCointCount
                        mViewStubBinding?.txtItemMvLevelGift?.text = context.getString(R.string.gift_collection_level, tag, count.toString())
                        mViewStubBinding?.imgItemMvLevelGiftTip?.setOnClickListener {
                            showMvLevelTips()
                        }
                    }
                    4 -> {
                        root.playbackGiftContainer.setPadding(padding, padding, padding, 0)
                        if (root.viewStubMvLevelGift.parent != null) {
                            mViewStubBinding = ViewStubItemMvLevelGiftBinding.bind(
                                root.viewStubMvLevelGift.inflate()
                            )
                        }
                        mViewStubBinding?.layoutMvLevelItemGift?.show()
                        root.playbackGiftContainer.setBackgroundResource(R.drawable.item_background_mv_level)
                        mViewStubBinding?.imgMvLevelItemGift?.loadImage(R.drawable.ic_gift_level_diamond)
                        root.imageMoreGift.setImageResource(R.drawable.item_ic_arrow_white_gift)
                        mViewStubBinding?.txtItemMvLevelGift?.setText(R.string.gift_collection_level_max)
                        mViewStubBinding?.imgItemMvLevelGiftTip?.setOnClickListener {
                            showMvLevelTips()
                        }
                    }
                    else -> {
                        // Collapses the banner: the stub layout is hidden only if it was ever
                        // inflated, and the container loses its padding and background so a
                        // recycled header does not keep the level styling.
                        root.playbackGiftContainer.setPadding(0, 0, 0, 0)
                        mViewStubBinding?.layoutMvLevelItemGift?.gone()
                        root.playbackGiftContainer.setBackgroundColor(Color.TRANSPARENT)
                        root.imageMoreGift.setImageResource(R.drawable.item_arrow_gray_gift)
                    }
                }
            }
        }
    
    }

    /**
     * Row for comments whose type is 1: shows the official author, like state and a message
     * generated from the comment's official data rather than its raw content.
     */
    inner class OfficialViewHolder(
        val root: ItemPlaybackCommentOfficialBinding,
        val glideWith: Any?
    ) : KaraViewHolder<ItemPlaybackCommentOfficialBinding>(root) {
        /**
         * Forwards a like toggle to likeComment; the toggled value is ignored because likeComment
         * derives the new state from comment.liked. Nothing happens when the binding has no
         * likeView.
         */
        inner class OfficialLikeListener(
            private val adapter: CommentListAdapter,
            private val position: Int,
            private val comment: Comment,
            private val binding: ItemPlaybackCommentOfficialBinding
        ) : LikeView.OnLikeListener {
            override fun onLikeToggled(toLike: Boolean) {
                binding.likeView?.let { adapter.likeComment(position, comment, it) }
            }
        }

        fun bind(data: Comment, position: Int) {
            data.apply {
                root.officialCommentAvatar.loadStaticImage(
                    checkAvatarModifier(user?.avatarUrl, user?.avatarModifiers), 0, glideWith = glideWith
                )
                root.officialName.text = user?.screenName ?: ""
                // A zero like count shows as empty text rather than "0".
                root.officialTextLike.text =
                    if (likeCount == 0) "" else likeCount.toString()
                root.officialTextLike.isSelected = liked == true
                // A missing createdTime is formatted as time 0.
                root.officialTextTime.text = DateTimeFormat.formatTime(
                    root.root.context,
                    createdTime ?: 0
                )
                root.likeView?.setLikeStatus(liked == true)
                // Replaced on every bind so the listener holds this row's comment; position is
                // passed along, but likeComment finds the row by looking the comment up again.
                root.likeView?.setOnLikeListener(object : LikeView.OnLikeListener {
                    override fun onLikeToggled(liked: Boolean) {
                        root.likeView?.let { likeComment(position, data, it) }
                    }
                })
                // Building the message can throw, for example when a span offset falls outside the
                // formatted string; the row then shows empty text instead of failing the bind.
                root.officialMainComment.text = try {
                    getOfficialCommentSpannableStringByType(root.root.context, this)
                } catch (e: Exception) {
                    ""
                }

                // Needed for the clickable spans in the message to receive taps.
                root.officialMainComment.movementMethod = LinkMovementMethod.getInstance()

                root.root.setOnClickListener {
                    itemListener.onClickItem(it, position, this)
                }
                root.officialCommentAvatar.setOnClickListener {
                    itemListener.onClickItem(it, position, this)
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                root.root.setOnLongClickListener {
                    itemListener.onLongClickItem(it, position, this)
                    true
                }
            }
        }
    
    }

    /**
     * Row for ordinary comments: main text with emoji, colour scheme and optional box image, an
     * optional animated sticker, and an optional replied comment shown either as a collapsible sub
     * comment or as an official reply.
     */
    inner class CommonViewHolder(val root: ItemPlaybackCommentBinding, val glideWith: Any?) :
        KaraViewHolder<ItemPlaybackCommentBinding>(root) {
        /**
         * Same forwarding as OfficialLikeListener, except that this binding's likeView is always
         * present.
         */
        inner class CommentLikeListener(
            private val adapter: CommentListAdapter,
            private val position: Int,
            private val comment: Comment,
            private val binding: ItemPlaybackCommentBinding
        ) : LikeView.OnLikeListener {
            override fun onLikeToggled(toLike: Boolean) {
                adapter.likeComment(position, comment, binding.likeView)
            }
        }

        /**
         * Builds the sub comment text on the caller's dispatcher, then on Main sets it and decides
         * the expand control. The whole text is measured as one line against maxSubCommentWidth:
         * with 837 px lines, a 2600 px text exceeds 2511 px and gets the control; a sticker forces
         * the control too, since the sticker only shows when expanded.
         */
        private suspend fun ItemPlaybackCommentBinding.measureSubComment(
            comment: Comment,
            hasFrameAnim: Boolean
        ) {
            val text = getSubCommentString(subComment.paint, comment)
            val isTextOverflow = Layout.getDesiredWidth(text, subComment.paint) > maxSubCommentWidth
            withContext(Dispatchers.Main) {
                subComment.text = text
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

            // maxLines 3 is the collapsed state that bind sets; expanding lifts the limit and
            // shows the sticker only when there is one, collapsing always hides it.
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

        /**
         * Suspend helper that builds the emoji spans on the caller's dispatcher and assigns the
         * result on Main.
         */
        private suspend fun ItemPlaybackCommentBinding.setMainCommentEmoji(comment: Comment) {
            val sb = EmojiManager.buildSpannableWithEmoji(mainComment.paint, comment.content)
            withContext(Dispatchers.Main) {
                mainComment.text = sb
            }
        }

        /**
         * Jobs of the last bind's background text building. bind cancels them first so a recycled
         * row is not overwritten later by text of the comment it showed before.
         */
        private var mainTextJob: Job? = null
        private var subTextJob: Job? = null

        /**
         * Binds every part of the row from data. Each branch resets what the other branch sets
         * (shader, padding, background, visibility), because a recycled holder still carries the
         * previous comment's state.
         */
        fun bind(data: Comment, position: Int) {
            mainTextJob?.cancel()
            subTextJob?.cancel()
            root.commentAvatar.loadStaticImage(
                checkAvatarModifier(data.user?.avatarUrl, data.user?.avatarModifiers),
                0,
                glideWith = glideWith
            )
            // The user-name size is stored as a pixel dimension and converted to dp before being
            // passed to setData.
            root.name.setData(
                data.user,
                root.name.context.px2dip(
                    root.name.context.resources.getDimensionPixelOffset(R.dimen.comment_user_name_size)
                ),
                nameColor = R.color.white
            )
            root.textTime.text = DateTimeFormat.formatTime(root.root.context, data.createdTime ?: 0)
            root.textLike.text =
                if (data.likeCount == 0) "" else data.likeCount.toString()
            root.textLike.isSelected = data.liked == true
            root.likeView.setLikeStatus(data.liked == true)
            // Replaced on every bind so the listener captures this comment; the toggled value is
            // not used.
            root.likeView.setOnLikeListener(object : LikeView.OnLikeListener {
                override fun onLikeToggled(liked: Boolean) {
                    likeComment(position, data, root.likeView)
                }
            })
            data.apply {
                // The emoji typeface, when available, is applied before the text arrives from the
                // background job.
                EmojiManager.getTypeface()?.let { root.mainComment.typeface = it }
                if (content.isNotBlank()) {
                    // Only the spannable building runs on Dispatchers.Default; the assignment
                    // switches to Main, and the job is kept so the next bind can cancel it.
                    mainTextJob = coroutineScope.launch(Dispatchers.Default) {
                        val text = EmojiManager.buildSpannableWithEmoji(root.mainComment.paint, content)
                        withContext(Dispatchers.Main) {
                            root.mainComment.text = text
                        }
                    }
                    // One colour sets a plain text colour, several a gradient shader, none falls
                    // back to white. The shader waits for post because it needs the laid-out
                    // width; clearing it in the other cases stops a recycled row from keeping an
                    // old gradient.
                    val colorIntList = ColorFontManager.getColorsByScheme(colorScheme, position != 1, true)
                    if (colorIntList.size > 1) {
                        root.mainComment.post {
                            root.mainComment.paint.shader = ColorFontShader.createShader(
                                colorScheme.toString(),
                                root.mainComment.width
                            )
                            root.mainComment.invalidate()
                        }
                    } else if (colorIntList.size == 1) {
                        root.mainComment.paint.shader = null
                        root.mainComment.textColor = colorIntList[0]
                    } else {
                        root.mainComment.paint.shader = null
                        root.mainComment.textColor = ContextCompat.getColor(root.root.context, R.color.white)
                    }
                } else {
                    // A blank comment only clears the text; shader and text colour stay as the
                    // last non-blank bind left them.
                    root.mainComment.text = ""
                }

                // Comment box background is only drawn for a non-blank comment
                val mainCommentBoxImage = user?.commentBoxImage?.urls
                // Only the first URL is used, and NinePatchChunkLoader gets a rect of 12 dp
                // horizontal and 10 dp vertical, converted with App.context.
                if (!mainCommentBoxImage.isNullOrEmpty() && content.isNotBlank()) {
                    NinePatchChunkLoader.loadNineChunk(
                        root.root.context,
                        root.mainComment,
                        mainCommentBoxImage[0],
                        coroutineScope,
                        Rect(
                            UIUtils.dp2px(12f, App.context).toInt(),
                            UIUtils.dp2px(10f, App.context).toInt(),
                            UIUtils.dp2px(12f, App.context).toInt(),
                            UIUtils.dp2px(10f, App.context).toInt()
                        )
                    )
                } else {
                    // Without a box image the padding and background are cleared, undoing a box
                    // from a comment this holder showed before.
                    root.mainComment.setPadding(0, 0, 0, 0)
                    root.mainComment.backgroundDrawable = null
                }

                // contentType 2 shows the image at gifUrl; any other type looks gifId up in the
                // poke map, and a tap on the sticker loads it again.
                if (contentType == 2) {
                    playMainAvatar(this)
                } else {
                    playMainAnim(this)
                    root.mainCommentFrameAnim.setOnClickListener {
                        playMainAnim(data)
                    }
                }
                // A replied comment of type 1 is shown as an official reply; any other type as the
                // sub comment with avatar, sticker and collapsible text; no replied comment hides
                // both layouts.
                repliedComment?.let {
                    if (it.type == 1) {
                        root.subCommentLayout.visibility = View.GONE
                        root.replyOfficialLayout.visibility = View.VISIBLE
                        isReplyOfficialComment(it)
                    } else {
                        root.replyOfficialLayout.visibility = View.GONE
                        root.subCommentAvatar.show()
                        root.subCommentLayout.show()
                        root.subComment.show()

                        EmojiManager.getTypeface()?.let { root.subComment.typeface = it }
                        root.subCommentAvatar.loadStaticImage(
                            data.repliedComment?.user?.avatarUrl,
                            0,
                            glideWith = glideWith
                        )
                        root.subCommentAvatar.setOnClickListener {
                            openRepliedProfile(data)
                        }

                        // A missing gifId becomes -1, which fails every greater-than-zero check. A
                        // sticker counts only when the id is positive and present in the poke map.
                        val replayGifId = it.gifId ?: -1
                        val subFrameAnim =
                            EmojiManager.getPokeGifMap()[replayGifId.toString()]
                        val gifMeaning = subFrameAnim?.expression
                        val hasGif = replayGifId > 0 && subFrameAnim != null
                        root.subCommentFrameAnim.setOnClickListener {
                            playSubCommentAnim(replayGifId, subFrameAnim)
                        }
                        playSubCommentAnim(replayGifId, subFrameAnim)
                        // A blank reply that has a sticker gets the sticker's expression, or
                        // comment_author_only when the expression is blank, and this is written
                        // back into the replied comment itself, so later binds see the replaced
                        // text.
                        it.content = if (it.content.isBlank() && hasGif) {
                            if (gifMeaning.isNullOrBlank()) {
                                root.root.resources.getString(R.string.comment_author_only)
                            } else {
                                gifMeaning.toString()
                            }
                        } else {
                            it.content
                        }

                        root.subComment.movementMethod = LinkMovementMethod.getInstance()
                        // Every bind starts the reply collapsed at three lines.
                        root.subComment.maxLines=3
                        // Built in the background like the main text; the previous bind's
                        // subTextJob has already been cancelled at the top of bind.
                        subTextJob = coroutineScope.launch(Dispatchers.Default) {
                            val text = getSubCommentString(root.subComment.paint, it)
                            withContext(Dispatchers.Main) {
                                root.subComment.text = text
                            }
                        }
                        // Same colour rules as the main comment, applied with the reply's own
                        // colorScheme.
                        val colorIntList = ColorFontManager.getColorsByScheme(it.colorScheme, position != 1, true)
                        if (colorIntList.size > 1) {
                            root.subComment.post {
                                root.subComment.paint.shader = ColorFontShader.createShader(
                                    it.colorScheme.toString(),
                                    root.subComment.width
                                )
                                root.subComment.invalidate()
                            }
                        } else if (colorIntList.size == 1) {
                            root.subComment.paint.shader = null
                            root.subComment.textColor = colorIntList[0]
                        } else {
                            root.subComment.paint.shader = null
                            root.subComment.textColor = ContextCompat.getColor(root.root.context, R.color.white)
                        }
                    }
                } ?: run {
                    // Clearing the text and hiding both layouts keeps a recycled row from showing
                    // a previous reply.
                    root.subComment.text = ""
                    root.subCommentLayout.visibility = View.GONE
                    root.replyOfficialLayout.visibility = View.GONE
                }

                // Row, sub comment area and avatar all report this comment to itemListener, each
                // passing its own view.
                root.root.setOnClickListener {
                    itemListener.onClickItem(it, position, data)
                }
                root.subCommentLayout.setOnClickListener {
                    itemListener.onClickItem(it, position, data)
                }
                root.root.setOnLongClickListener {
                    itemListener.onLongClickItem(it, position, data)
                    true
                }
                root.commentAvatar.setOnClickListener {
                    itemListener.onClickItem(it, position, data)
                }
            }
        }

        suspend fun getSubCommentString(paint: Paint, comment: Comment): SpannableStringBuilder {
            val userName = "@" + (comment.user?.screenName ?: "")
            val sb = SpannableStringBuilder(userName).append(
                EmojiManager.buildSpannableWithEmoji(
                    paint,
                    if (TextUtils.isEmpty(userName)) comment.content else "\n" + comment.content
                )
            )
            sb.setSpan(
                StyledClickableSpan(activity?.get(), comment.user, true, color),
                0,
                userName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return sb
        }

        /**
         * Shows the reply's sticker only when the id is positive and the poke entry has a URL;
         * otherwise the view is hidden so a recycled row does not keep an old sticker.
         */
        private fun playSubCommentAnim(
            replayGifId: Int,
            subFrameAnim: PokeEmojiBean?
        ) {
            if (replayGifId > 0 && subFrameAnim?.url != null) {
                root.subCommentFrameAnim.show()
                root.subCommentFrameAnim.loadImage(
                    url = subFrameAnim.url,
                    placeHolder = GlideImageOptions.Builder().radius(0).placeholder(R.drawable.touxiang)
                )
            } else {
                root.subCommentFrameAnim.gone()
            }
        }

        /**
         * Same rule for the main comment's sticker: a positive gifId with a poke entry that has a
         * URL shows it, anything else hides the view.
         */
        private fun playMainAnim(data: Comment) {
            val gifId = data.gifId ?: -1
            val mainFrameAnim =
                EmojiManager.getPokeGifMap()[gifId.toString()]
            if (gifId > 0 && mainFrameAnim?.url != null) {
                root.mainCommentFrameAnim.show()
                root.mainCommentFrameAnim.loadImage(
                    url = mainFrameAnim.url,
                    placeHolder = GlideImageOptions.Builder().radius(0).placeholder(R.drawable.touxiang)
                )
            } else {
                root.mainCommentFrameAnim.gone()
            }
        }

        /**
         * Used for contentType 2: loads data.gifUrl directly without the poke map and hides the
         * view when it is empty.
         */
        private fun playMainAvatar(data: Comment) {
            if (data.gifUrl.isNotEmpty()) {
                root.mainCommentFrameAnim.show()
                root.mainCommentFrameAnim.loadImage(
                    url = data.gifUrl,
                    placeHolder = GlideImageOptions.Builder().radius(0).placeholder(R.drawable.touxiang)
                )
            } else {
                root.mainCommentFrameAnim.gone()
            }
        }

        /**
         * Does nothing when the replied comment or its user is missing; otherwise opens the
         * profile with the source "comment_msg".
         */
        private fun openRepliedProfile(data: Comment) {
            val user = data.repliedComment?.user ?: return
            ProfileActivity.start(user, root.root.context, "comment_msg")
        }

        /**
         * Fills the official reply text; as in the official row, any failure while building it
         * leaves the text empty.
         */
        private fun isReplyOfficialComment(reply: Comment) {
            root.replyOfficialComment.text = try {
                getOfficialCommentSpannableStringByType(root.root.context, reply)
            } catch (e: Exception) {
                ""
            }
            root.replyOfficialComment.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Clears only the two sticker views; the avatars are not cleared here.
         */
        override fun clearImage(visitSource: String?) {
            root.mainCommentFrameAnim.clearLoadedImage()
            root.subCommentFrameAnim.clearLoadedImage()
        }

        /**
         * Called while the list scrolls; only drawables that implement Animatable are stopped,
         * others are left alone.
         */
        fun pauseAnim() {
            (root.mainCommentFrameAnim.drawable as? Animatable)?.stop()
            (root.subCommentFrameAnim.drawable as? Animatable)?.stop()
        }

        /**
         * Called once the list is idle again, restarting the same Animatable drawables.
         */
        fun resumeAnim() {
            (root.mainCommentFrameAnim.drawable as? Animatable)?.start()
            (root.subCommentFrameAnim.drawable as? Animatable)?.start()
        }
    
    }

    class EmptyViewHolder(view: View) : KaraBaseViewHolder(view)

    class RecommendTitleViewHolder(view: View) :
        KaraBaseViewHolder(view)

    /**
     * Error callback that re-enables the given view and logs the throwable's message.
     */
    class ErrorLogHandler(private val view: View) : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            view.isEnabled = true
            DebugLog.e(it.message)
        }
    }

    /**
     * Set from outside through setActivity. When unset or collected, likes by logged-out users
     * open no login screen and the clickable name spans receive a null activity.
     */
    private var activity: WeakReference<Activity>? = null

    /**
     * Coins collected so far; used only to compute the remaining amount shown in the level banner.
     */
    private var giftCointCount: Long = 0

    /**
     * Neither this setter nor setMvLevel notifies the adapter; call refreshHeader afterwards so
     * position 0 is bound with the new values.
     */
    fun setGiftCointCount(giftCointCount: Long) {
        this.giftCointCount = giftCointCount
    }

    fun getGiftCointCount(): Long = giftCointCount

    /**
     * Level read by the header bind; only 1 to 4 show the banner.
     */
    private var mvLevel: Int = 0

    fun setMvLevel(mvLevel: Int) {
        this.mvLevel = mvLevel
    }

    fun getMvLevel(): Int = mvLevel

    /**
     * Single listener instance added on attach and removed on detach. lastState filters repeats,
     * so a pause or resume pass runs only when the state actually changes: dragging to settling
     * runs one, settling to settling does not.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {

        private var lastState: Int = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (lastState != newState) {
                onRecyclerViewStateChanged(recyclerView, newState)
            }

            lastState = newState
        }
    }

    /**
     * Walks the visible rows and pauses or restarts animated drawables in ordinary comment rows;
     * any state other than idle counts as scrolling. A layout manager that is not linear ends it
     * early, and positions with no holder yet are skipped.
     */
    private fun onRecyclerViewStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager ?: return
        val linearLayoutManager = (layoutManager as? LinearLayoutManager) ?: return
        val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE

        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()

        // Visible positions are -1 when nothing is visible, in which case no row is touched.
        if (firstPosition >= 0 && lastPosition >= 0 && lastPosition >= firstPosition && firstPosition <= lastPosition) {
            for (position in firstPosition..lastPosition) {
                val holder = recyclerView.findViewHolderForLayoutPosition(position)

                if (holder is CommonViewHolder) {
                    if (isIdle) {
                        holder.resumeAnim()
                    } else {
                        holder.pauseAnim()
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(onScrollListener)
    }

    /**
     * The view is disabled for the request's life and enabled again on success or error. The row
     * to refresh is found by looking the comment up in data after the request, not from position,
     * so rows inserted in between still update the right one.
     */
    private fun likeComment(position: Int, comment: Comment, view: View) {
        if (!AccountManager.isLoggedIn()) {
            activity?.get()?.let { LoginActivity.start(it, "playback", fromGuide = false) }
            return
        }
        view.isEnabled = false
        // The liked flag decides the request: a liked comment sends 0, an unliked one 1. Example:
        // liked true with count 5 sends 0 and, on success, sets liked false and count 4.
        val isLiked = comment.liked == true
        disposable.add(
            HttpManager.getApi().likeComment(comment.id, if (isLiked) 0 else 1).applySchedulers().subscribe({
                view.isEnabled = true
                comment.liked = !isLiked
                if (isLiked) {
                    comment.likeCount -= 1
                } else {
                    comment.likeCount += 1
                    // The like animation plays only for a new like and only when the view is a
                    // LikeView.
                    if (view is LikeView) {
                        view.showLikeAnim()
                    }
                }
                val index = data.indexOf(comment)
                // Plus one for the header row; a comment removed from data meanwhile is not
                // refreshed.
                if (index >= 0) notifyItemChanged(index + 1)
            }, {
                view.isEnabled = true
            })
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(onScrollListener)
        // Pending like requests are cancelled on detach; the container stays usable, so requests
        // made after the adapter is attached again run normally.
        disposable.clear()
    }

    private fun getOfficialCommentSpannableStringByType(context: Context, comment: Comment): SpannableString {
        if (comment.official == null) {
            // A parse failure is ignored and official stays null, so every field below takes its
            // default: empty uid and names, rank 1, type 0 and the current time.
            try {
                comment.official = GsonHolder.gson.fromJson(comment.content, CommentOfficial::class.java)
            } catch (ignore: Exception) {

            }
        }
        val uid = comment.official?.uid ?: ""
        val userName = comment.official?.screenName ?: ""
        val songName = comment.official?.songName ?: ""
        val rankTipText = comment.official?.date
        val rankTipTimestamp = comment.official?.dateTs ?: System.currentTimeMillis()
        val rankNum = comment.official?.rank ?: 1
        val type = comment.official?.tipType ?: 0
        // Calendar.MONTH counts from 0, hence the +1. The year appears only when the timestamp's
        // year differs from the current one: 5 March of this year uses comment_time with "3" and
        // "5", a date from another year uses comment_time_year.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = rankTipTimestamp
        val year = calendar.get(Calendar.YEAR).toString()
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        calendar.timeInMillis = System.currentTimeMillis()
        val dateStr: String = if (year == calendar.get(Calendar.YEAR).toString()) {
            context.getString(R.string.comment_time, month, day)
        } else {
            context.getString(R.string.comment_time_year, year, month, day)
        }

        val spannableString: SpannableString
        val officialCommentTxt = "@$userName"
        val songNoStr = "「$songName」"
        // Types 1 and 3 have their own templates without a rank; type 2 and every other value use
        // the ranking template with rankNum.
        val officialCommentContent: String = when (type) {
            1 -> {
                val strContent =
                    context.getString(R.string.master_comment_7, officialCommentTxt, songNoStr, dateStr)
                spannableString = SpannableString(strContent)
                spannableString.setSpan(
                    StyledClickableSpan(
                        activity?.get(),
                        User(uid),
                        true,
                        color
                    ),
                    0,
                    officialCommentTxt.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The song span starts six characters after the name and covers songNoStr. With
                // "@abc" (4) and "「Song」" (6) it covers 10 to 16; if that runs past the formatted
                // string, setSpan throws and the callers show empty text.
                spannableString
                    .setSpan(
                        ColorClickableSpan(Color.parseColor("#e148c6"), View.OnClickListener {

                        }), officialCommentTxt.length + 6,
                        officialCommentTxt.length + 6 + songNoStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                strContent
            }
            2 -> {
                val strContent =
                    context.getString(R.string.master_comment_ranking, officialCommentTxt, songNoStr, dateStr, rankNum.toString())
                spannableString = SpannableString(strContent)
                spannableString.setSpan(
                    StyledClickableSpan(
                        activity?.get(),
                        User(uid),
                        true,
                        color
                    ),
                    0,
                    officialCommentTxt.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString
                    .setSpan(
                        ColorClickableSpan(Color.parseColor("#e148c6"), View.OnClickListener {

                        }), officialCommentTxt.length + 6,
                        officialCommentTxt.length + 6 + songNoStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                strContent
            }
            3 -> {
                val strContent =
                    context.getString(R.string.master_comment_kengthylog, officialCommentTxt, songNoStr, dateStr)
                spannableString = SpannableString(strContent)
                spannableString.setSpan(
                    StyledClickableSpan(
                        activity?.get(),
                        User(uid),
                        true,
                        color
                    ),
                    0,
                    officialCommentTxt.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString
                    .setSpan(
                        ColorClickableSpan(Color.parseColor("#e148c6"), View.OnClickListener {

                        }), officialCommentTxt.length + 6,
                        officialCommentTxt.length + 6 + songNoStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                strContent
            }
            else -> {
                val strContent =
                    context.getString(R.string.master_comment_ranking, officialCommentTxt, songNoStr, dateStr, rankNum.toString())
                spannableString = SpannableString(strContent)
                spannableString.setSpan(
                    StyledClickableSpan(
                        activity?.get(),
                        User(uid),
                        true,
                        color
                    ),
                    0,
                    officialCommentTxt.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString
                    .setSpan(
                        ColorClickableSpan(Color.parseColor("#e148c6"), View.OnClickListener {

                        }), officialCommentTxt.length + 6,
                        officialCommentTxt.length + 6 + songNoStr.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                strContent
            }
        }
        comment.convertContent = officialCommentContent
        return spannableString
    }

    /**
     * Holds the pending like requests; cleared on detach.
     */
    private val disposable = CompositeDisposable()

    /**
     * Returns the backing list itself, so changes made through it bypass the adapter's
     * notifications.
     */
    fun getData(): List<Any> {
        return data
    }

    /**
     * Position 0 is always the header. For the rest, the item at position - 1 is tested in order,
     * so an official comment (type 1) wins even with an adId, only a non-empty adId makes a
     * comment an ad, recommend items get a type from their own type and data, and anything else
     * gets -1.
     */
    override fun getItemViewType(position: Int): Int {
        val formatData = if (position > 0) data[position - 1] else null
        return when {
            position == 0 -> {
                COMMON_COMMENT_GIFT
            }
            formatData is Comment && formatData.type == 1 -> {
                OFFICIAL_COMMENT_VIEW_TYPE
            }
            formatData is Comment && formatData.adId != null && formatData.adId?.isNotEmpty() == true -> {
                COMMON_COMMENT_AD_TYPE
            }
            formatData is Comment -> {
                COMMON_COMMENT_VIEW_TYPE
            }
            formatData is CommentEmpty -> {
                COMMON_COMMENT_EMPTY
            }
            formatData is CommentRec -> {
                COMMON_COMMENT_REC
            }
            formatData is RecommendItem -> {
                getItemViewType(formatData.type, formatData.data)
            }
            else -> {
                COMMON_COMMENT_NONE
            }
        }
    }

    /**
     * Types 21 (static) and 22 or 27 (dynamic) build recommendation cards that receive the
     * adapter's own data, refer and extra; the comment, official, ad and header types build their
     * holders; the empty and recommend markers get plain holders that are never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            21 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mv_recommendation_static, parent, false)
                StaticMVViewHolder(view, data, refer, extra, null)
            }
            22, 27 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_mv_recommendation_dynamic, parent, false)
                DynamicMVViewHolder(view, data, refer, extra, null)
            }
            COMMON_COMMENT_AD_TYPE -> {
                val binding = ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdCommonViewHolder(binding, parent)
            }
            COMMON_COMMENT_VIEW_TYPE -> {
                val binding =
                    ItemPlaybackCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CommonViewHolder(binding, glideWith)
            }
            OFFICIAL_COMMENT_VIEW_TYPE -> {
                val binding =
                    ItemPlaybackCommentOfficialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OfficialViewHolder(binding, glideWith)
            }
            COMMON_COMMENT_GIFT -> {
                val binding =
                    ItemGiftAndRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GiftAndRecommendViewHolder(binding, glideWith)
            }
            COMMON_COMMENT_EMPTY -> {
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_empty_comment_list, parent, false)
                ) {}
            }
            COMMON_COMMENT_REC -> {
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_item_list, parent, false)
                ) {}
            }
            else -> {
                // Any other type, including -1, gets this placeholder, inflated with no parent and
                // tagged as empty_holder_view.
                val emptyHolder = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_placeholder, null)
                ) {}
                emptyHolder.itemView.setTag(R.id.tag_holder_placeholder, "empty_holder_view")
                emptyHolder
            }
        }
    }

    /**
     * Appends a marker without notifying; the caller must notify or refresh for it to appear.
     */
    fun loadCommentEmpty() {
        data.add(CommentEmpty())
    }

    /**
     * Appends a marker without notifying, like loadCommentEmpty.
     */
    fun loadCommentRec() {
        data.add(CommentRec())
    }

    /**
     * One more than data for the header, so an empty list still shows the header row.
     */
    override fun getItemCount(): Int {
        return data.size + 1
    }

    /**
     * Maps position to data[position - 1]; position 0 has no item and is the header. Official and
     * common holders cast the item to Comment, which getItemViewType guarantees for their types;
     * the marker and placeholder holders match no branch and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = if (position > 0) {
            data[position - 1]
        } else {
            null
        }
        when (holder) {
            is OfficialViewHolder -> holder.bind(item as Comment, position)
            is CommonViewHolder -> holder.bind(item as Comment, position)
            is AdCommonViewHolder -> {
                // Ad fields come from the comment; a non-Comment item would give an AdBean of
                // nulls.
                val comment = item as? Comment
                val adId = comment?.adId
                val vipEnabled = comment?.vipEnabled
                val cellType = comment?.cellType
                holder.bind(AdBean(adId, vipEnabled, cellType), "comment")
            }
            is GiftAndRecommendViewHolder -> holder.bind(giftAndRecommend, position)
            is BaseMVViewHolder<*> -> {
                // A recommend card is bound only when its item's data is an MV; the flag after
                // badges is true only for the last adapter position.
                val formatData = (item as? RecommendItem)?.data
                if (formatData !is MV) {
                    return
                }
                item as RecommendItem
                holder.bind(formatData, item.badges, position == itemCount - 1, item.rankShowStr, "mv_comment_feed", null)
            }
        }
    }

    /**
     * preCount is the row count before the append, which is the adapter position of the first new
     * item because of the header. Example: 10 items show 11 rows, and adding 5 inserts rows 11 to
     * 15.
     */
    fun onLoadMore(newData:List<Any>) {
        val preCount = itemCount
        data.addAll(newData)
        notifyItemRangeInserted(preCount, newData.size)
    }

    /**
     * Ad holders hide their popup and are destroyed; other holders of the two base types clear
     * their loaded images so a recycled row starts without the previous ones.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is AdCommonViewHolder -> {
                holder.hideMorePopup()
                holder.destroy()
            }
            else -> {
                if (holder is KaraViewHolder<*>) {
                    (holder as ImageRecyclable).clearImage()
                }
                if (holder is KaraBaseViewHolder) {
                    (holder as ImageRecyclable).clearImage()
                }
            }
        }
    }

    /**
     * Replaces all items and rebinds every row, the header included.
     */
    fun refresh(newData: List<Any>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Rebinds only the header, picking up the current mvLevel, giftCointCount and
     * giftAndRecommend.
     */
    fun refreshHeader() {
        notifyItemChanged(0)
    }

    fun setActivity(activity: WeakReference<Activity>?) {
        this.activity = activity
    }

    fun getActivity(): WeakReference<Activity>? = activity

    /**
     * Removes the first item equal to c and rebinds everything; nothing happens if c is not in the
     * list.
     */
    fun delete(c: Comment) {
        val indexOf = data.indexOf(c)
        if (indexOf >= 0) {
            data.removeAt(indexOf)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * position is a data index from 0 to data.size inclusive; the inserted row sits one further
     * down because of the header. Out-of-range positions are ignored silently.
     */
    fun addItem(item: Comment, position: Int) {
        if (position >= 0 && position <= data.size) {
            data.add(position, item)
            notifyItemInserted(position + 1)
        }
    }

    /**
     * Rebinds each comment flagged isAd, at its data index plus one for the header.
     */
    fun memberStatusChange() {
        data.forEachIndexed { index, any ->
            if (any is Comment && any.isAd) {
                notifyItemChanged(index + 1)
            }
        }
    }

    fun getRefer() = this.refer

    fun getExtra() = this.extra

    fun getGlideWith() = glideWith

    /**
     * Counts recommend items only; comments, markers and the header are not counted.
     */
    fun getRecCount(): Int {
        var count = 0
        data.forEach {
            if (it is RecommendItem) {
                count += 1
            }
        }
        return count
    }

    /**
     * Counts comments not flagged as ads; official comments are included, markers and recommend
     * items are not.
     */
    fun getNonAdCount(): Int {
        var count = 0
        data.forEach {
            if (it is Comment && !it.isAd) {
                count += 1
            }
        }
        return count
    }

    fun getCoroutineScope() = coroutineScope

    companion object {
        /**
         * Read from resources once, when the companion is first used.
         */
        @ColorInt
        val color = ResourcesCompat.getColor(App.context.resources, R.color.comment_official_name, null)
        /** The same color under the name the immersive comment list uses for its profile links. */
        val linkColor: Int get() = color
        private const val OFFICIAL_COMMENT_VIEW_TYPE = 1001
        private const val COMMON_COMMENT_VIEW_TYPE = 1000
        private const val COMMON_COMMENT_AD_TYPE = 1911
        private const val COMMON_COMMENT_NONE = -1
        private const val COMMON_COMMENT_GIFT = 1003
        private const val COMMON_COMMENT_EMPTY = 1004
        private const val COMMON_COMMENT_REC = 1005
        val availableWidth by lazy {
            0f
        }
        val maxTextWidth by lazy {
            0f
        }

        /** The comment text's width (screen less margins) and the collapsed sub comment's (three lines). */
        val contentWidth by lazy(ContentWidthProvider)
        val maxSubCommentWidth by lazy(MaxWidthProvider)
    }
}
