/*
 * Shows a call wall summary inside a moment list. The outer holder hides the summary when the user
 * list is empty; otherwise it wires the header click, fills the count title and attaches a
 * vertical list driven by a nested adapter. The adapter keeps its own list of users and gives
 * every row holder the same four lambdas. Those lambdas send profile, playback, quick gift and
 * paid gift actions to the repository and log analytics events. Each row holder binds one user,
 * toggles optional views and plays a short animation when the quick gift is tapped.
 */
package com.telmezo.android.renvolix.section.discover.moment

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.ItemCallWallSummaryBinding
import com.telmezo.android.renvolix.databinding.ItemMomentCallWallBinding
import com.telmezo.android.renvolix.section.discover.callwall.CallWallActivity
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.createAlphaPulseAnimator
import com.telmezo.android.renvolix.utils.createScaleAnimator
import com.telmezo.android.renvolix.utils.createTranslateYAnimator
import com.telmezo.android.renvolix.utils.getActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import app.eventbus.EventBusHelper
import app.event.SourceEvent

import hd.PairFactory

import image.loadStaticImageWithDefaults

class MomentCallWallViewHolder(val mViewBinding: ItemMomentCallWallBinding) : KaraViewHolder<ItemMomentCallWallBinding>(mViewBinding) {
    /**
     * Created once per holder and reattached on every non-empty bind, so rebinding reuses the same
     * layout manager and adapter instead of building new ones.
     */
    private val layoutManger: LinearLayoutManager = LinearLayoutManager(mViewBinding.root.context)

    private val adapter: CallWallSummaryAdapter = CallWallSummaryAdapter(mViewBinding.root.context, mutableListOf())

    /**
     * A null or empty list only hides the summary; the click listener and adapter rows from an
     * earlier bind stay in place.
     */
    fun bind(callData: List<CallWallUser>?, count: Int?) {
        if (callData.isNullOrEmpty()) {
            mViewBinding.callWallSummary.visibility = View.GONE
        } else {
            mViewBinding.callWallClickArea.setOnClickListener {
                // Login is checked when the click happens, not at bind time, so a user who logs in
                // later reaches the call wall without a rebind.
                if (!AccountManager.instance.isLoggedIn()) {
                    it.context.getActivity()?.let { activity -> LoginActivity.start(activity) }
                } else {
                    UmengLogger.instance.logEvent("rank", "click_rank_friends_more")
                    it.context.getActivity()?.let { activity -> CallWallActivity.launch(activity) }
                }
            }
            mViewBinding.callWallSummary.visibility = View.VISIBLE
            // A null count shows "0"; a count of 12 is formatted as "12" into the title string.
            mViewBinding.callWallCount.text = mViewBinding.callWallCount.context.getString(R.string.CallWallTitleFormat, if (count == null) "0" else count.toString())
            mViewBinding.callWallList.layoutManager = layoutManger
            mViewBinding.callWallList.adapter = adapter
            // resetData copies the elements into the adapter's own list, so later changes to
            // callData don't change the rows until the next bind.
            adapter.resetData(callData)
        }
    }

    /**
     * The context passed here is captured by the lambdas below, and every row holder this adapter
     * creates shares those same lambda instances.
     */
    class CallWallSummaryAdapter(context: Context, val data: MutableList<CallWallUser>): RecyclerView.Adapter<KaraViewHolder<*>>() {
        private val callWallRepository = CallWallRepository.getInstance()
        private val goToProfile = { user: SimpleUser ->
            run {
                callWallRepository.openProfile(context, user)
            }
        }
        /**
         * Logs the click with the friend uid, adding new_tag only for new entries and activity_id
         * only when the hashtag has a tag id, then opens playback. For example, uid 42, isNew true
         * and no hashtag give friend_uid=42 and new_tag=show. A missing user is logged as the
         * literal text "null".
         */
        private val goToMVDetail = { it: CallWallUser ->
            run {
                UmengLogger.instance.logEventWithParams("rank", "friends_rank_click", hashMapOf(PairFactory.create("friend_uid", "${it.user?.uid}")).apply {
                    if (it.isNew) {
                        this["new_tag"] = "show"
                    }
                    it.hashtag?.tagId?.let { tagId ->
                        this["activity_id"] = "$tagId"
                    }
                })

                // Playback gets an MV built from mvId with the row's user attached, plus a
                // when_finish_action parameter set to the call wall detail route.
                callWallRepository.openPlayback(context, MV(it.mvId).apply {
                    user = it.user?.toUser()
                }, hashMapOf(PairFactory.create("when_finish_action", "local://call_wall_detail")))
            }
        }
        /**
         * The lambda takes its arguments as songId, mvId, toUid, isNew, tagId and passes them to
         * the repository as mvId, toUid, songId, isNew, tagId, so callers must keep the lambda's
         * order. The callback's mvId shadows the outer one.
         */
        private val sendGift: (Long?, Long?, String?, Boolean, Long?) -> Unit = { songId, mvId, toUid, isNew, tagId ->
            run {
                callWallRepository.sendQuickGift(context, mvId, toUid, songId, isNew, tagId) { mvId, success ->
                    run {
                        // The toast appears only on success, but the event below is logged either
                        // way with status success or fail.
                        if (success) {
                            context.toastResourceDuration(R.string.SendGiftSuccess)
                        }

                        UmengLogger.instance.logEventWithParams("rank", "friends_rank_quick_gift", hashMapOf(PairFactory.create("friend_uid", "$toUid"), PairFactory.create("status", if (success) "success" else "fail")).apply {
                            if (isNew) {
                                this["new_tag"] = "show"
                            }

                            if (tagId != null) {
                                this["activity_id"] = "$tagId"
                            }
                        })
                    }
                }
            }
        }

        /**
         * Logs friends_rank_up before the request and friends_rank_up_click_gift after the
         * callback, with the same new_tag and activity_id rules as the playback click.
         */
        private val sendPaidGift = { callUser: CallWallUser ->
            run {
                UmengLogger.instance.logEventWithParams("rank", "friends_rank_up", hashMapOf(PairFactory.create("friend_uid", "${callUser.user?.uid}")).apply {
                    if (callUser.isNew) {
                        this["new_tag"] = "show"
                    }
                    callUser.hashtag?.tagId?.let { tagId ->
                        this["activity_id"] = "$tagId"
                    }
                })

                callWallRepository.fetchRankUpInfo(context, callUser) { _, success ->
                    run {
                        // On success it also posts a SourceEvent named api_feed_following on the
                        // event bus, besides showing the toast.
                        if (success) {
                            context.toastResourceDuration(R.string.SendGiftSuccess)
                            EventBusHelper.instance.post(SourceEvent("api_feed_following"))
                        }
                        UmengLogger.instance.logEventWithParams("rank", "friends_rank_up_click_gift", hashMapOf(PairFactory.create("friend_uid", "${callUser.user?.uid}"), PairFactory.create("status", if (success) "success" else "fail")).apply {
                            if (callUser.isNew) {
                                this["new_tag"] = "show"
                            }
                            callUser.hashtag?.tagId?.let { tagId ->
                                this["activity_id"] = "$tagId"
                            }
                        })
                    }
                }
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * A null list clears every row; notifyDataSetChanged redraws the whole list rather than
         * animating individual changes.
         */
        fun resetData(newData: List<CallWallUser>?) {
            data.clear()
            if (newData != null) {
                data.addAll(newData)
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
            // onCreateViewHolder only builds SummaryViewHolder, so every position reaches this
            // branch.
            when (holder){
                is SummaryViewHolder -> holder.bind(data[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
            val binding = ItemCallWallSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SummaryViewHolder(binding, goToProfile, goToMVDetail, sendGift, sendPaidGift)
        }

        class SummaryViewHolder(val mViewBinding: ItemCallWallSummaryBinding, val goToProfile: (SimpleUser) -> Unit,
                                val goToMVDetail: (CallWallUser) -> Unit,
                                val sendGift: (Long?, Long?, String?, Boolean, Long?) -> Unit,
                                val sendPaidGift: (CallWallUser) -> Unit) : KaraViewHolder<ItemCallWallSummaryBinding>(mViewBinding){

            private var alphaAnimator: ValueAnimator? = null
            private var translateAnimator: ValueAnimator? = null
            private var scaleAnimator: ValueAnimator? = null

            /**
             * Holders are recycled, so every view state is set on both branches; skipping one
             * would leave the previous user's visibility or text on the row.
             */
            fun bind(data: CallWallUser) {
                mViewBinding.callWallUserAvatar.loadStaticImageWithDefaults(data.user?.avatarUrl, 0)
                mViewBinding.callWallSongName.text = data.songName ?: ""
                mViewBinding.callWallShowStr.text = data.showStr ?: ""
                // If the user is missing, a null avatar URL is passed to the image loader.
                mViewBinding.callWallNewFlagIv.setVisibility(if (data.isNew) View.VISIBLE else View.GONE)

                data.mvId
                val goToDetail = View.OnClickListener { goToMVDetail(data) }
                mViewBinding.callWallSongName.setOnClickListener(goToDetail)
                mViewBinding.callWallShowStr.setOnClickListener(goToDetail)
                mViewBinding.root.setOnClickListener(goToDetail)

                // the paid gift entry is hidden only when rank info says rank-up is unavailable
                if (data.rankInfo?.rankUpStatus == 0) {
                    mViewBinding.callWallGiftUpIv.gone()
                    mViewBinding.callWallGiftUpTv.gone()
                } else {
                    // A null rankInfo or any rankUpStatus other than 0 also lands here and shows
                    // the paid gift entry.
                    mViewBinding.callWallGiftUpIv.visible()
                    mViewBinding.callWallGiftUpTv.visible()
                }
                // A tag that is empty or only whitespace hides the label just like a missing
                // hashtag.
                if (data.hashtag == null || data.hashtag?.tag.isNullOrBlank()) {
                    mViewBinding.callWallHashTagTxt.gone()
                } else {
                    mViewBinding.callWallHashTagTxt.visible()
                    mViewBinding.callWallHashTagTxt.text = data.hashtag?.tag ?: ""
                }

                // Set even when the label is hidden; a gone view receives no clicks, so this only
                // fires when a tag is shown.
                mViewBinding.callWallHashTagTxt.setOnClickListener {
                    mViewBinding.root.context.getActivity()?.let {
                        TopicHomeActivity.open(it, data.hashtag)
                    }
                }

                // A null user or a checkStatus that isn't true does nothing. Otherwise the
                // animation starts before the request, so it plays whatever the outcome.
                mViewBinding.callWallGiftIv.setOnClickListener {
                    if (data.user?.checkStatus(it.context) == true) {
                        playAnimation()
                        sendGift(data.songId, data.mvId, data.user?.uid, data.isNew, data.hashtag?.tagId)
                    }
                }

                mViewBinding.callWallGiftUpIv.setOnClickListener {
                    if (data.user?.checkStatus(it.context) == true) {
                        sendPaidGift(data)
                    }
                }
            }


            /**
             * Cancelling and nulling all three animators lets playAnimation start from a clean
             * state. Setting alpha to 0 hides the gift count between plays.
             */
            fun cancelAnimation() {
                alphaAnimator?.cancel()
                translateAnimator?.cancel()
                scaleAnimator?.cancel()
                alphaAnimator = null
                translateAnimator = null
                scaleAnimator = null

                mViewBinding.callWallGiftCount.alpha = 0f
            }

            fun playAnimation() {
                // Cancelling first stops a second fast tap from running two sets of animators on
                // the same views at once.
                cancelAnimation()
                alphaAnimator = mViewBinding.callWallGiftCount.createAlphaPulseAnimator()
                translateAnimator = mViewBinding.callWallGiftCount.createTranslateYAnimator(40f)
                scaleAnimator = mViewBinding.callWallGiftIv.createScaleAnimator(0.9f)
                alphaAnimator?.start()
                translateAnimator?.start()
                scaleAnimator?.start()
                // clearAnimation removes only view Animation objects on the count, so the value
                // animators just started keep running.
                mViewBinding.callWallGiftCount.clearAnimation()
            }
        }
    }
}
