/*
 * Keeps a shared friends rank list and a target uid, and runs the paid-gift flow for a call-wall
 * user. fetchRankUpInfo loads rank-up data onto the CallWallUser, then opens a PaidGiftDialog. The
 * dialog's confirm button calls sendPaidGift2, which checks the wallet balance. If coins are
 * short, it logs a failure and opens the coin purchase screen; otherwise it sends the gift and
 * reports (mvId, success) through the callback. sendQuickGift takes the same send path without the
 * dialog, and openPlayback and openProfile navigate only when the user's checkStatus passes.
 */
package com.telmezo.android.renvolix.section.discover.callwall

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.event.FollowChangedEvent
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.CallWallUser
import com.telmezo.android.renvolix.data.bean.FriendsRankInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.databinding.DialogCallwallSendGiftBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.topic.TopicHomeActivity
import com.telmezo.android.renvolix.utils.emToFontColorHtml
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.UIUtils
import app.stats.VisitTracker
import java.util.UUID

/**
 * One instance per process, reached through the companion; rankList and targetUid are the state
 * shared by every caller.
 */
class CallWallRepository {

    /**
     * The JvmName renames keep these generated property accessors from clashing on the JVM with
     * the explicit getRankList, getTargetUid and setTargetUid below.
     */
    @get:JvmName("rankListValue")
    val rankList = MutableLiveData<List<FriendsRankInfo>>()
    /**
     * postFriendsRank sets this together with the list it posts, so observers can read both for
     * the same update.
     */
    @get:JvmName("targetUidValue")
    @set:JvmName("targetUidValueSet")
    var targetUid: String? = null

    companion object {
        /**
         * Created lazily by getInstance on first access.
         */
        private var sInstance: CallWallRepository? = null

        @get:JvmName("instanceValue")
        val instance: CallWallRepository
            get() = getInstance()

        /**
         * Tests for null both outside and inside the lock, so the constructor runs for the first
         * caller only and later calls skip locking.
         */
        fun getInstance(): CallWallRepository {
            if (sInstance == null) {
                synchronized(CallWallRepository::class.java) {
                    if (sInstance == null) {
                        sInstance = CallWallRepository()
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * Returns with no toast and no callback when giftId, uid or mvId is null; the callback fires
     * only after a request has been sent.
     */
    @SuppressLint("CheckResult")
    private fun sendPaidGift2(context: Context, mvId: Long?, uid: String?, giftId: Long?, giftCount: Int, songId: Long?, entry: String?, isNewMV: Boolean, hashTagId: Long?, callback: (Long, Boolean) -> Unit) {
        if (giftId == null || uid == null || mvId == null) {
            return
        }
        val wallet = AccountManager.walletLiveData.value
        val coinAmount = wallet?.coinAmount ?: 0L
        // Compares the coin balance directly with giftCount; a wallet not yet loaded counts as 0,
        // so with giftCount 1 this takes the recharge path.
        if (coinAmount < giftCount) {
            context.toastResourceDefault(R.string.recharge_not_enough)
            // Dialog sends pass entry "rank_up", and quick gifts pass null, so the event name
            // tells the two apart.
            val sendGiftChannel = if (entry == "rank_up") {
                "friends_rank_up_click_gift"
            } else {
                "friends_rank_quick_gift"
            }
            // new_tag is added only for new videos, and activity_id only when a hashtag id exists.
            val data = HashMap<String, String>(3).apply {
                this["friend_uid"] = uid
                this["status"] = "fail"
                if (isNewMV) {
                    this["new_tag"] = "show"
                }
                hashTagId?.let {
                    this["activity_id"] = it.toString()
                }
            }
            UmengLogger.logEventWithParams("rank", sendGiftChannel, data)
            val coinAmount = AccountManager.walletLiveData.value?.coinAmount ?: 0L
            GoldenCoinActivity.start(context, coinAmount, "rank")
        } else {
            // Each call builds a fresh random UUID. The last argument is 0 for a count of 1 or
            // less and 1 otherwise, so 1 gives 0 and 5 gives 1.
            HttpManager.api
                    .sendPaidGift(SendPaidGiftRequest(UUID.randomUUID().toString(), giftId, giftCount, uid, "music_video", mvId.toString(), mvId, null, if (giftCount <= 1) 0 else 1)
                            .apply {
                                // entry is copied only when non-null, so the request keeps
                                // whatever default it was built with.
                                entry?.let {
                                    this.entry = it
                                }
                            })
                    .unwrapOnMainThread()
                    .subscribe({
                        // On success the gift is logged before the caller hears true; on error a
                        // toast is shown and the caller gets false.
                        VisitTracker.logGift(giftId ?: 0L, giftCount, mvId.toString(), songId.toString(), uid ?: "", "rank", null, null, hashTagId?.toString())
                        callback.invoke(mvId, true)
                    }, {
                        context.toastErrorDefault(it)
                        callback.invoke(mvId, false)
                    })
        }
    }

    /**
     * Shows nothing, and never calls back, if rankInfo or giftId is missing, giftCount is 0, the
     * uid is null or mvId is 0.
     */
    private fun showPaidGiftDialog(context: Context, callUser: CallWallUser, callback: (Long, Boolean) -> Unit) {
        val rankInfo = callUser.rankInfo ?: return
        val giftId = rankInfo.giftId ?: return
        val giftCount = rankInfo.giftCount
        if (giftCount == 0) {
            return
        }
        if (callUser.user?.uid == null) {
            return
        }
        if (callUser.mvId == 0L) {
            return
        }

        PaidGiftDialog(context).apply {
            setCanceledOnTouchOutside(true)
            window?.attributes?.gravity = Gravity.CENTER
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            val binding = DialogCallwallSendGiftBinding.inflate(LayoutInflater.from(context), null, false)
            setContentView(binding.root)
            binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The width is the screen width minus 75 dp, so the dialog keeps a margin on both
            // sides.
            binding.root.layoutParams.width = UIUtils.getScreenWidth(context) - DpUtils.dip(context, 75)

            callUser.user?.avatarUrl?.let {
                binding.guideAvatar.loadStaticImage(it, 0, R.drawable.avatar_default)
            }
            val bottomContentFormat = context.getString(R.string.Up_One_PopWindow_1)
            val bottomContent = String.format(bottomContentFormat, rankInfo.giftCount)
            // the middle of the trailing spaces holds the gift icon
            val spannableStringBuilder = SpannableStringBuilder("$bottomContent   ").apply {
                // The span covers the middle of the three trailing spaces. It is set before any
                // append, because the text appended below moves the end of the string.
                setSpan(ImageSpan(context, R.drawable.small_icon_heart), length - 2, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // rankUpType 1 or 3 picks rank-based wording, with its own text when curRank is 1; any
            // other type uses the total wording.
            val topContent: String = if (rankInfo.rankUpType == 1 || rankInfo.rankUpType == 3) {
                if (rankInfo.curRank == 1) {
                    val topContentFormat = context.getString(R.string.Up_NoOne_PopWindow)
                    val topContent = String.format(topContentFormat, callUser.user?.screenName)
                    val toRankFormat = context.getString(R.string.Up_NoOne_PopWindow_1)
                    val toRank = String.format(toRankFormat)
                    spannableStringBuilder.append(toRank)
                    topContent
                } else {
                    val topContentFormat = context.getString(R.string.Up_One_PopWindow)
                    val topContent = String.format(topContentFormat, callUser.user?.screenName, rankInfo.curRank.toString())
                    val toRankFormat = context.getString(R.string.Up_One_PopWindow_2)
                    val toRank = String.format(toRankFormat, rankInfo.upToRank)
                    // Emphasised parts of the target-rank text are rendered in the given colour
                    // through HTML.
                    spannableStringBuilder.append(Html.fromHtml(emToFontColorHtml(toRank, "#FFE244")))
                    topContent
                }
            } else {
                val topContentFormat = context.getString(R.string.Up_One_PopWindow_Total)
                val topContent = String.format(topContentFormat, callUser.user?.screenName)
                val toRankFormat = context.getString(R.string.Up_One_PopWindow_Total_1)
                val toRank = String.format(toRankFormat)
                spannableStringBuilder.append(toRank)
                topContent
            }

            val tag = callUser.hashtag
            if (tag?.tag != null) {
                // Tapping the underlined tag opens that hashtag's topic page.
                binding.guideActivity.text = Html.fromHtml("<u>" + tag.tag + "</u>")
                binding.guideActivity.setVisible()
                binding.guideActivity.setOnClickListener {
                    TopicHomeActivity.open(context, callUser.hashtag)
                }
            } else {
                binding.guideActivity.setGone()
            }

            binding.guideUsername?.text = callUser.user?.screenName
            binding.guideContent.text = topContent
            binding.guideBottomContent.text = spannableStringBuilder
            binding.guideClose.setOnClickListener {
                dismiss()
            }
            // The dialog closes at once; the send result arrives later through the callback.
            binding.guideConfirm.setOnClickListener {
                sendPaidGift2(context, callUser.mvId, callUser.user?.uid, rankInfo.giftId, rankInfo.giftCount, callUser.songId, "rank_up", callUser.isNew, callUser.hashtag?.tagId, callback)
                dismiss()
            }
            show()
        }
    }

    /**
     * The try is the expression body, so it yields Unit either way. A null list is posted as an
     * empty one, and postValue allows calls from any thread.
     */
    fun postFriendsRank(list: List<FriendsRankInfo>?, needTargetUid: String? = null) = try {
        this.targetUid = needTargetUid
        rankList.postValue(list ?: listOf())
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Acts only on unfollow events. It removes the first entry for that user from the current list
     * in place and reposts the same list. A cast or removal that throws is printed and leaves the
     * list unchanged.
     */
    fun removeFriendRank(e: FollowChangedEvent) {
        try {
            val list = rankList.value
            list?.let {
                val mutableList = it as MutableList<FriendsRankInfo>
                // The !e.isFollow check makes follow events match nothing, so index stays -1.
                val index = mutableList.indexOfFirst { rank -> rank.user?.uid == e.user.uid && !e.isFollow }
                if (index >= 0) {
                    mutableList.removeAt(index)
                    rankList.postValue(mutableList)
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Without a uid, no request or dialog happens. On success the fetched rank info and user
     * replace the ones on callUser; on error the dialog is still attempted with whatever rankInfo
     * callUser already held. A missing hashtag is sent as an empty tag id.
     */
    fun fetchRankUpInfo(context: Context, callUser: CallWallUser, callback: (Long, Boolean) -> Unit) {
        if (callUser.user?.uid == null) {
            return
        }
        HttpManager.api
                .getRankUpInfo(callUser.mvId.toString(), callUser.user?.uid, callUser.hashtag?.tagId?.toString() ?: "")
                .unwrapOnMainThread()
                .subscribe({
                    DebugLog.logDebug("getRankUpInfo execute")
                    callUser.rankInfo = it.rankUpInfo
                    it.user?.let {
                        callUser.user = it.toSimpleUser()
                    }
                    showPaidGiftDialog(context, callUser, callback)
                }, {
                    showPaidGiftDialog(context, callUser, callback)
                })
    }

    fun openPlayback(context: Context, mv: MV?, extra: HashMap<String, String>?) {
        val mv2 = mv ?: return
        // Uses the video owner when that account differs from the current one, and otherwise the
        // current account; playback starts only if checkStatus is true and the context resolves to
        // an Activity.
        val user = if (AccountManager.isDifferentUser(mv2.user)) mv2.user else AccountManager.currentUser
        if (user?.checkStatus(context) == true) {
            (findActivity(context) as? Activity)?.let { activity ->
                PlaybackActivity.launchWithAction(mv2, null, activity, "", extra)
            }
        }
    }

    /**
     * Needs a non-null uid, a passing checkStatus and a FragmentActivity found from the context.
     */
    fun openProfile(context: Context, user: SimpleUser?) {
        if (user == null) {
            return
        }
        val userUid = user.uid
        if (userUid != null && user.checkStatus(context)) {
            context.findFragmentActivity()?.let { activity ->
                ProfileActivity.openProfileByUid(userUid, activity, "")
            }
        }
    }

    fun getRankList(): MutableLiveData<List<FriendsRankInfo>> {
        return rankList
    }

    /**
     * Uses setValue, so unlike postFriendsRank this must be called on the main thread.
     */
    fun clearRankList() {
        rankList.value = emptyList()
    }

    fun getTargetUid() = targetUid

    fun setTargetUid(uid: String?) {
        this.targetUid = uid
    }

    /**
     * A fixed gift id and a count of 1, so the balance check needs at least 1 coin.
     */
    fun sendQuickGift(context: Context, mvId: Long?, toUid: String?, songId: Long?, isNew: Boolean, tagId: Long? = null, callback: (Long, Boolean) -> Unit) {
        // quick gift: fixed gift id, a single piece
        sendPaidGift2(context, mvId, toUid, 5001L, 1, songId, null, isNew, tagId, callback)
    }
}
