/*
 * A RecyclerView adapter that lists call-wall entries, each a song card with a date header, the
 * poster's avatar, up to three gifter avatars, a quick-gift button and a rank-up (paid gift)
 * button. The raw gift callbacks from the host are wrapped in innerSendGift and innerSendPaidGift,
 * which log analytics and, on success, move the current user to the front of the gifters via
 * sendGiftSuccess. Every list mutation ends with updateDateDivider, which recomputes
 * shouldShowDate for the whole list. Small changes are sent as string payloads, so the payload
 * onBindViewHolder touches only the date, the gifter avatars or the animation.
 */
package com.telmezo.android.renvolix.section.discover.callwall

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.ItemCallWallInDetailBinding
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.createAlphaPulseAnimator
import com.telmezo.android.renvolix.utils.createScaleAnimator
import com.telmezo.android.renvolix.utils.createTranslateYAnimator
import com.telmezo.android.renvolix.utils.formatTimestamp
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

/**
 * The holder keeps `data` by reference, so the list must change only through this adapter's
 * methods to keep notifications in step. The six callbacks come from the host: navigation, the two
 * gift requests, and `reload`, which runs after a paid gift succeeds.
 */
class CallWallAdapter(
        val data: MutableList<CallWallUser>,
        private val goToProfile: (SimpleUser?) -> Unit,
        private val goToMVDetail: (MV?) -> Unit,
        private val sendGift: (Long?, Long?, String?, Long?, (Long, Boolean) -> Unit) -> Unit,
        private val sendPaidGift: (CallWallUser, ((Long, Boolean) -> Unit)?) -> Unit,
        private val reload: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The payload strings tell the partial bind which part of a row to refresh. SEND_GIFT_INTERVAL
     * is the minimum gap in milliseconds between accepted taps on one gift button.
     */
    companion object {
        private const val PAYLOAD_GIFT_ANIMATION = "gift_animation"
        private const val PAYLOAD_GIFT_USER_CHANGED = "gift_user_changed"
        private const val PAYLOAD_SHOW_DATE = "show_date"
        private const val PAYLOAD_HIDE_DATE = "hide_date"
        private const val SEND_GIFT_INTERVAL = 1500L
    }

    /**
     * The host's `sendGift` gets a callback that runs only after the request finishes. On success,
     * the callback passes its first value to sendGiftSuccess, and it logs the outcome whether or
     * not the request succeeded.
     */
    private val innerSendGift: (Long?, Long?, String?, Long?) -> Unit = { songId, mvId, uid, tagId ->

        val callbackFunc: (Long, Boolean) -> Unit = { giftId: Long, ok: Boolean ->
            if (ok) {
                sendGiftSuccess(giftId)
            }

            UmengLogger.logUmengExtra("rank", "friends_rank_quick_gift", hashMapOf(
                    Pair<String, String>("friend_uid", "$uid"),
                    Pair<String, String>("status", if (ok) "success" else "fail")
            ).also {
                // `activity_id` is added only when the entry carries a tag id, so untagged entries
                // log just uid and status.
                tagId?.let { id -> it["activity_id"] = "$id" }
            })
        }

        sendGift(songId, mvId, uid, tagId, callbackFunc)
    }
    /**
     * Logs the rank-up tap before the paid request starts, then logs the result again from the
     * callback.
     */
    private val innerSendPaidGift: (CallWallUser) -> Unit = { callUser ->
        UmengLogger.logUmengExtra("rank", "friends_rank_up", hashMapOf(
                Pair<String, String>("friend_uid", "${callUser.user?.uid}")
        ).also {
            callUser.hashtag?.tagId?.let { id -> it["activity_id"] = "$id" }
        })

        sendPaidGift(callUser) { giftId: Long, ok: Boolean ->
            if (ok) {
                sendGiftSuccess(giftId)
                // A paid gift can change ranking, so the host reloads the list on top of the local
                // gifter update.
                reload(true)
            }

            UmengLogger.logUmengExtra("rank", "friends_rank_up_click_gift", hashMapOf(
                    Pair<String, String>("friend_uid", "${callUser.user?.uid}"),
                    Pair<String, String>("status", if (ok) "success" else "fail")
            ).also {
                callUser.hashtag?.tagId?.let { id -> it["activity_id"] = "$id" }
            })
        }
    }

    // Shows the date header only on an item whose date differs from the one before it.
    private fun updateDateDivider() {
        // Starts at 0, so the first dated item always gets a header. Raw Long timestamps are
        // compared, not calendar days. Example with dates [A, A, null, A]: show, hide, hide, show.
        // The null entry resets previousDate to 0, so the next A counts as new.
        var previousDate: Long = 0
        data.forEachIndexed { index, callWallUser ->
            val p = callWallUser.date
            if (p != null && p != previousDate) {
                callWallUser.shouldShowDate = true
                // Every row is notified, with either SHOW or HIDE, so each gets a cheap partial
                // rebind.
                notifyItemChanged(index, PAYLOAD_SHOW_DATE)
            } else {
                callWallUser.shouldShowDate = false
                notifyItemChanged(index, PAYLOAD_HIDE_DATE)
            }

            previousDate = p ?: 0L
        }
    }

    fun addData(data: List<CallWallUser>) {
        this.data.addAll(data)
        // The start index is computed after addAll. Example: 10 existing + 5 new gives size 15,
        // start 10, count 5.
        notifyItemRangeInserted(this.data.size - data.size, data.size)
        updateDateDivider()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CallWallViewHolder) {
            holder.bind(data[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = ItemCallWallInDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets the logging wrappers, not the host's raw gift callbacks.
        return CallWallViewHolder(viewBinding, goToProfile, goToMVDetail, innerSendGift, innerSendPaidGift)
    }

    /**
     * Stops a recycled row from carrying a running gift animation into another item, and hides the
     * floating gift count.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is CallWallViewHolder) {
            holder.cancelAnimation()
        }
    }

    class CallWallViewHolder(
        val mViewBinding: ItemCallWallInDetailBinding,
        val goToProfile: (SimpleUser?) -> Unit,
        val goToMVDetail: (MV?) -> Unit,
        val sendGift: (Long?, Long?, String?, Long?) -> Unit,
        val sendPaidGift: (CallWallUser) -> Unit
    ) : KaraViewHolder<ItemCallWallInDetailBinding>(mViewBinding) {

        /**
         * Kept so that a new tap or a detach can cancel animations still running.
         */
        private var alphaAnimator: ValueAnimator? = null
        private var translateAnimator: ValueAnimator? = null
        private var scaleAnimator: ValueAnimator? = null

        fun bind(data: CallWallUser, position: Int) {
            // A missing date falls back to the current time, so the text always has a value.
            // Visibility comes from shouldShowDate.
            val timestamp = data.date ?: System.currentTimeMillis()
            mViewBinding.callWallDate.text = formatTimestamp(timestamp, "MM月dd日")
            mViewBinding.callWallDate.visibility = if (data.shouldShowDate) View.VISIBLE else View.GONE

            mViewBinding.callWallUserAvatar.loadStaticImageWithDefaults(data.user?.avatarUrl, 0)

            bindGiftUser(data)

            mViewBinding.callWallSongName.text = data.songName ?: ""
            mViewBinding.callWallSongArtist.text = data.user?.screenName ?: ""

            data.showStr?.takeIf { it.isNotBlank() }?.let {
                mViewBinding.callWallShowStr.text = it
                mViewBinding.callWallShowStr.setVisible()
            } ?: run {
                mViewBinding.callWallShowStr.setGone()
            }

            // Hidden only when rankUpStatus is exactly 0. A null rankInfo or any other status
            // shows the rank-up controls.
            if (data.rankInfo?.rankUpStatus == 0) {
                mViewBinding.callWallGiftUpIv.setGone()
                mViewBinding.callWallGiftUpTv.setGone()
            } else {
                mViewBinding.callWallGiftUpIv.setVisible()
                mViewBinding.callWallGiftUpTv.setVisible()
            }

            if (data.hashtag?.tag?.isNotBlank() == true) {
                mViewBinding.callWallActivity.setVisible()
                mViewBinding.callWallActivity.text = data.hashtag?.tag
            } else {
                mViewBinding.callWallActivity.setGone()
            }

            mViewBinding.callWallActivity.setOnClickListener {
                TopicHomeActivity.open(mViewBinding.root.context, data.hashtag)
            }

            // Repeated taps are throttled; the last tap time is kept in the view's tag.
            mViewBinding.callWallGiftIv.setOnClickListener {
                val time = System.currentTimeMillis()
                // The throttle time is read from and written to callWallGiftTv's tag. Holders are
                // reused, so the last tap time carries over to whatever item the row shows next.
                val lastClickTime = mViewBinding.callWallGiftTv.tag?.toString()?.toLong() ?: 0L
                if (time - lastClickTime >= SEND_GIFT_INTERVAL) {
                    // The animation and the throttle stamp come before the status check, so a tap
                    // that fails checkStatus still animates and still starts the 1.5 s wait.
                    playAnimation()
                    mViewBinding.callWallGiftTv.tag = time

                    if (data.user?.checkStatus(it.context) == true) {
                        sendGift.invoke(data.songId, data.mvId, data.user?.uid, data.hashtag?.tagId)
                    }
                }
            }
            // This button has its own tag, so its throttle runs apart from the quick-gift
            // button's, and it plays no animation.
            mViewBinding.callWallGiftUpIv.setOnClickListener {
                val time = System.currentTimeMillis()
                val lastClickTime = mViewBinding.callWallGiftUpIv.tag?.toString()?.toLong() ?: 0L
                if (time - lastClickTime >= SEND_GIFT_INTERVAL) {
                    mViewBinding.callWallGiftUpIv.tag = time

                    if (data.user?.checkStatus(it.context) == true) {
                        sendPaidGift.invoke(data)
                    }
                }
            }

            mViewBinding.callWallUserAvatar.setOnClickListener {
                goToProfile(data.user)
            }

            val mvId = data.mvId
            val goOnClick = View.OnClickListener {
                UmengLogger.logEvent("rank", "play_rank_friends")
                // The MV is built from the id alone plus the poster, which is all the detail
                // callback receives.
                val mv = MV(mvId)
                mv.user = data.user?.run { toUser() }
                goToMVDetail(mv)
            }

            mViewBinding.callWallSongName.setOnClickListener(goOnClick)
            mViewBinding.callWallShowStr.setOnClickListener(goOnClick)
            mViewBinding.root.setOnClickListener(goOnClick)
        }

        /**
         * Returns Any? only because the `when` branches yield Unit or the `also` result. Callers
         * ignore it. Slot 0 is not reset in the else branch because a non-empty list always fills
         * it. Example: two gifters show slots 0 and 1, and slot 2 stays gone.
         */
        fun bindGiftUser(data: CallWallUser): Any? = when {
                data.giftUsers.isNullOrEmpty() -> {
                    mViewBinding.callWallNoGiftUser.visibility = View.VISIBLE

                    mViewBinding.callWallGiftUser2.visibility = View.GONE
                    mViewBinding.callWallGiftUser1.visibility = View.GONE
                    mViewBinding.callWallGiftUser0.visibility = View.GONE
                    Unit
                }
                else -> {
                    mViewBinding.callWallNoGiftUser.visibility = View.GONE

                    mViewBinding.callWallGiftUser2.visibility = View.GONE
                    mViewBinding.callWallGiftUser1.visibility = View.GONE

                    data.giftUsers?.getOrNull(2)?.let { user ->
                        mViewBinding.callWallGiftUser2.visibility = View.VISIBLE
                        mViewBinding.callWallGiftUser2.loadStaticImageWithDefaults(user.avatarUrl, 0)
                    }

                    data.giftUsers?.getOrNull(1)?.let { user ->
                        mViewBinding.callWallGiftUser1.visibility = View.VISIBLE
                        mViewBinding.callWallGiftUser1.loadStaticImageWithDefaults(user.avatarUrl, 0)
                    }

                    data.giftUsers?.getOrNull(0)?.also { user ->
                        mViewBinding.callWallGiftUser0.visibility = View.VISIBLE
                        mViewBinding.callWallGiftUser0.loadStaticImageWithDefaults(user.avatarUrl, 0)
                    }
                }
            }

        /**
         * Resetting alpha to 0 hides the gift count once animators are cancelled mid-run.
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
            // Cancelling first makes rapid taps restart the animation instead of stacking
            // animators on the same views.
            cancelAnimation()

            alphaAnimator = mViewBinding.callWallGiftCount.createAlphaPulseAnimator()
            translateAnimator = mViewBinding.callWallGiftCount.createTranslateYAnimator(40f)
            scaleAnimator = mViewBinding.callWallGiftIv.createScaleAnimator(0.9f)
            alphaAnimator?.start()
            translateAnimator?.start()
            scaleAnimator?.start()
            mViewBinding.callWallGiftCount.clearAnimation()
        }

        fun showOrHideDate(show: Boolean) {
            mViewBinding.callWallDate.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun playGiftAnimation(mvId: Long?) {
        // A null or 0 id matches nothing meaningful, so it is ignored. Every row sharing the MV id
        // animates.
        if ((mvId ?: 0L) == 0L) {
            return
        }

        data.forEachIndexed { p, callWallUser ->
            if (callWallUser.mvId == mvId) {
                notifyItemChanged(p, PAYLOAD_GIFT_ANIMATION)
            }
        }
    }

    fun removeUnfollowUser(uid: String?) {
        if (uid.isNullOrBlank()) {
            return
        }

        // Goes backward so each removal shifts only indices already visited, keeping later
        // notifyItemRemoved positions valid.
        for (index in data.size - 1 downTo 0) {
            val user = data[index]
            if (user.user?.uid == uid) {
                data.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        // Recomputes headers, since a removed row may have been the one showing a date.
        updateDateDivider()
    }

    fun resetData(data: List<CallWallUser>) {
        this.data.clear()
        this.data.addAll(data)
        // Date payloads are queued after the full refresh, so each row rebinds and then applies
        // its header state.
        notifyDataSetChanged()
        updateDateDivider()
    }

    fun sendGiftSuccess(mvId: Long?) {
        if ((mvId ?: 0L) == 0L) {
            return
        }

        // Without a signed-in user, nothing changes.
        AccountManager.currentUser?.toSimpleUser()?.let { currentUser ->
            data.forEachIndexed { p, callWallUser ->
                if (callWallUser.mvId == mvId) {
                    val giftedUser = callWallUser.giftUsers

                    // Updates only when the current user is not already first. Example: gifters
                    // [B, me, C] become [me, B, C], and [me, B] stays as it is. Blank uids are
                    // dropped along with the current user's older entry.
                    val isNeedUpdate = giftedUser?.getOrNull(0)?.uid != currentUser.uid
                    val result = mutableListOf<SimpleUser>(currentUser).also {
                        val filterUsers = giftedUser
                                ?.filterNot {
                                    it.uid.isNullOrBlank() || (it.uid == AccountManager.currentUser?.uid)
                                }
                        it.addAll(filterUsers ?: emptyList())
                    }

                    if (isNeedUpdate) {
                        callWallUser.giftUsers = result
                        notifyItemChanged(p, PAYLOAD_GIFT_USER_CHANGED)
                    }
                }
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, or a foreign holder, the row gets a full bind.
        if (payloads.isEmpty() || holder !is CallWallViewHolder) {
            onBindViewHolder(holder, position)
        } else {
            // Payloads queued before a layout pass arrive merged, so each is checked on its own.
            // If both SHOW and HIDE are present, HIDE runs last and the header ends hidden.
            if (payloads.contains(PAYLOAD_GIFT_ANIMATION)) {
                holder.playAnimation()
            }

            if (payloads.contains(PAYLOAD_SHOW_DATE)) {
                holder.showOrHideDate(true)
            }
            if (payloads.contains(PAYLOAD_HIDE_DATE)) {
                holder.showOrHideDate(false)
            }
            if (payloads.contains(PAYLOAD_GIFT_USER_CHANGED)) {
                // Re-reads the current item so the avatars show the list set by sendGiftSuccess.
                holder.bindGiftUser(data[position])
            }
        }
    }

}
