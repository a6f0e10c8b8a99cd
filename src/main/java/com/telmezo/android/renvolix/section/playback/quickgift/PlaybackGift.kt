/*
 * A RelativeLayout that shows a quick-gift button on the playback screen, slides it in, later
 * folds it mostly out of view, and sends one free gift when tapped. setMv stores the MV and, when
 * AccountManager reports a different user, sizes the layout through initView and posts the show
 * runnable. That runnable logs an impression and starts a one-second translationX slide-in, and
 * GiftAnimatorListener posts the fold runnable ten seconds after the slide ends. sendGift checks
 * login, account state and cached assets, then calls the API; on success it decrements the cached
 * count, plays the gift animation in PlaybackActivity and logs events. Once hasSendGift is true,
 * the show and fold runnables do nothing.
 */
package com.telmezo.android.renvolix.section.playback.quickgift

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.PlaybackGiftBinding
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.visible
import event.ConversationDao
import app.eventbus.EventBusHelper
import image.loadStaticImage
import io.reactivex.disposables.CompositeDisposable
import app.event.LoginJumpEvent
import app.stats.VisitTracker
import java.util.HashMap
import java.util.LinkedList

class PlaybackGift @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the gift layout becomes this view's child; rlGift inside
     * it is the part that slides.
     */
    private val mViewBinding = PlaybackGiftBinding.inflate(LayoutInflater.from(context), this, true)

    private var mv: MV? = null
    /**
     * Time in ms of the last "no assets" toast, used to show that toast at most once every 2000
     * ms.
     */
    private var mLastToastTime: Long = 0
    /**
     * Main-looper handler that runs the show, animate and fold runnables; it is internal so
     * GiftAnimatorListener can schedule the fold.
     */
    internal val mHandler: Handler = Handler(Looper.getMainLooper())
    // ids of gift requests still waiting for a response
    private val giftIdQueue: LinkedList<Long> = LinkedList<Long>()
    /**
     * Gift id used for every send and every log; nothing in this class reassigns it, so sends look
     * up am.giftCache under 1000.
     */
    private var sendGiftId: Long = 1000
    /**
     * Holds the send-request subscriptions so onDetachedFromWindow can dispose them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Set true right after a send is dispatched; the show and fold runnables check it, so a button
     * whose gift was sent is neither shown again nor folded.
     */
    var hasSendGift = false

    /**
     * The JvmName gives this method a different JVM name from the setter generated for
     * hasSendGift, which has the same signature; Java callers see it as hasSendGiftTo.
     */
    @JvmName("hasSendGiftTo")
    fun setHasSendGift(value: Boolean) {
        hasSendGift = value
    }

    // translationX the button slides in from and folds back to
    private var expandWidth = DisplayUtils.dpFloatToPx(212f)
    /**
     * Both defaults are overwritten in initView; each branch there leaves width minus foldWidth at
     * 49 dp, so that much of rlGift stays in place when folded.
     */
    private var foldWidth = DisplayUtils.dpFloatToPx(138f)

    init {
        // The click is logged after sendGift even when sendGift returns early (not logged in, no
        // assets); mv_id is empty when no MV is set yet.
        setOnClickListener {
            sendGift(true)
            val giftIdStr = sendGiftId.toString()
            val args: HashMap<String, String> = hashMapOf("gift_id" to giftIdStr)
            args["mv_id"] = mv?.mvIdStr ?: ""
            val rec = mv?.sendGiftRec
            if (rec != null) {
                args["rec_reason"] = rec.style.toString()
            }
            AppLog.logEvent("mv", "fast_gift_entrance_click", args)
        }
    }

    /**
     * Posted from setMv; it skips the whole show, including the impression logs, once a gift has
     * been sent.
     */
    private val mGiftShowRunnable = Runnable {
        if (!hasSendGift) {
            showGiftBtn()
        }
    }
    private val mGiftAnimRunnable = Runnable {
        animateGiftBtn()
    }

    /**
     * Posted by GiftAnimatorListener ten seconds after the slide-in ends; if the user sends in
     * that window, the button stays hidden instead of folding.
     */
    internal val mGiftFlodRunnable = Runnable {
        if (!hasSendGift) {
            foldGiftBtn()
        }
    }

    /**
     * The slide-in is posted to the handler rather than run directly, so it starts in a later
     * main-thread message, after the impression events below are logged.
     */
    private fun showGiftBtn() {
        mHandler.post(mGiftAnimRunnable)
        UmengLogger.logUmengLabel("minisite", "gift_mv_impression")
        val args: HashMap<String, String> = hashMapOf("gift_id" to sendGiftId.toString())
        args["mv_id"] = mv?.mvIdStr ?: ""
        val rec = mv?.sendGiftRec
        if (rec != null) {
            args["rec_reason"] = rec.style.toString()
        }
        AppLog.logEvent("mv", "fast_gift_entrance_show", args)
    }

    /**
     * Slides rlGift from expandWidth to 0 over 1000 ms, so it enters from the right by its full
     * width. expandWidth is read when the posted block runs, so a later initView still takes
     * effect.
     */
    private fun animateGiftBtn() {
        post {
            val beginMargin = this.expandWidth
            val endMargin = 0f

            val va = ObjectAnimator.ofFloat(mViewBinding.rlGift, "translationX",
                    beginMargin, endMargin)
            va.duration = 1000

            // The listener makes this view visible at animation start and schedules the fold when
            // it ends.
            va.addListener(GiftAnimatorListener(this))

            va.start()
        }
    }

    /**
     * Moves rlGift from 0 to foldWidth over 1000 ms. It has no listener, so nothing is chained
     * after the fold and the button stays folded.
     */
    private fun foldGiftBtn() {
        post {
            val beginMargin = 0f
            val endMargin = this.foldWidth

            val va = ObjectAnimator.ofFloat(mViewBinding.rlGift, "translationX",
                    beginMargin, endMargin)
            va.duration = 1000

            va.start()
        }
    }

    /**
     * Removing the runnables and disposing the requests keeps pending callbacks from touching this
     * view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        mHandler.removeCallbacks(mGiftShowRunnable)
        mHandler.removeCallbacks(mGiftAnimRunnable)
        mHandler.removeCallbacks(mGiftFlodRunnable)
        disposables.disposeIfActive()
        super.onDetachedFromWindow()
    }

    /**
     * Hides the view and cancels pending runnables but leaves subscriptions active, so an
     * in-flight send still completes and logs.
     */
    fun release() {
        gone()
        mHandler.removeCallbacks(mGiftShowRunnable)
        mHandler.removeCallbacks(mGiftAnimRunnable)
        mHandler.removeCallbacks(mGiftFlodRunnable)
    }

    /**
     * A non-null inputMv replaces the stored MV. The checks run in order (MV present, logged in,
     * not logging off, not logged off, gift cached, assets above 0), and each failure returns
     * without sending or setting hasSendGift.
     */
    fun sendGift(isFromShortcut: Boolean, inputMv: MV? = null) {
        if (inputMv != null) {
            this.mv = inputMv
        }
        val mv = this.mv ?: return
        val am = AccountManager
        // Not logged in: the user is sent to LoginActivity with the action, mv_id and trigger
        // args, and no gift is sent.
        if (!am.isLoggedIn()) {
            val args: HashMap<String, String> = hashMapOf("action" to "gift")
            if (this.mv != null) {
                args["mv_id"] = this.mv?.mvId.toString()
            }
            args["trigger"] = "send_gift_shortcut"
            // Without a FragmentActivity in the context chain, neither the event nor the login
            // screen is triggered, but the method still returns.
            val activity = context.findFragmentActivity()
            if (activity != null) {
                val uid = this.mv?.user?.uid ?: ""
                (EventBusHelper).post(LoginJumpEvent(
                        2, uid, isFromShortcut
                ))
                LoginActivity.start(activity, refer = "playback", extras = args, autoFinish = false)
            }
            return
        }

        val currentUser = am.currentUser
        if (currentUser != null && currentUser.isLogOffing) {
            toastResourceDefault(context, R.string.session_account_logoff_toast)
            return
        }

        if (currentUser != null && currentUser.isLogOff) {
            toastResourceDefault(context, R.string.session_account_has_logoff_toast)
            return
        }

        // With no cache entry for sendGiftId, the method returns silently, with no toast.
        val currentGift = am.giftCache[sendGiftId] ?: return
        // No assets: the toast is throttled. For taps at T, T+1500 and T+2500 ms, the first shows
        // (last was 0), the second is skipped (1500 ≤ 2000) and the third shows (2500 > 2000).
        if (currentGift.assets <= 0) {
            val currentMillis = System.currentTimeMillis()
            if (currentMillis - mLastToastTime > 2000) {
                val gift = am.giftCache[sendGiftId]
                val leftCount = gift?.leftCount
                if (leftCount != null && leftCount > 0) {
                    toastResourceDefault(context, R.string.send_free_has_no_gift_assets_toast)
                } else {
                    toastResourceDefault(context, R.string.send_free_has_no_gift_assets_toast)
                }
                mLastToastTime = currentMillis
            }
            return
        }

        // One id is pushed per request. The success path polls one id and the error path polls
        // one, so the queue holds one entry for each request still waiting.
        giftIdQueue.push(sendGiftId)
        // The button is hidden as soon as the request is dispatched, before any response.
        gone()
        // The string id falls back to mvId when mvIdStr is null, and the numeric id is parsed from
        // mvIdStr, falling back to mvId when parsing fails; one gift is sent, with realGiftId
        // equal to the gift id.
        disposables.add(HttpManager.api.sendGift(mv.mvIdStr
                ?: mv.mvId.toString(), mv.mvIdStr?.toLongOrNull()
                ?: mv.mvId, mv.songId, mv.user?.uid ?: "", sendGiftId,
                roomId = null, roomNid = null, roomUid = null, groupId = null, micId = null,
                count = 1,
                refer = "music_video",
                actionType = 0, loungeType = 0, trackId = null, limitId = null,
                realGiftId = sendGiftId, subRefer = null
        )
                .unwrapOnMainThread()
                .subscribe({
                    // If the queue is already empty, all gift handling is skipped and only
                    // AppEvaluateManager.checkAndShow runs.
                    if (!giftIdQueue.isEmpty()) {
                        // push and poll both work at the head, so this takes the most recently
                        // pushed id; every push uses sendGiftId, so the value is the same either
                        // way.
                        val giftId = giftIdQueue.poll()
                        // Assumes the cache still holds this id after the request; it held it when
                        // the send started.
                        val giftNew = am.giftCache[giftId]!!
                        // The cached count is decremented only from 1 or more, so it never goes
                        // below 0; the animation and the ConversationDao event happen only in that
                        // case.
                        if (giftNew.assets >= 1) {
                            giftNew.assets -= 1

                            val mv = this.mv
                            if (mv != null) {
                                val user = mv.user
                                if (user != null) {
                                    context.findFragmentActivity()?.let { activity ->
                                        if (activity is PlaybackActivity) {
                                            // The animation shows the current user, or an empty
                                            // User when there is none, sending one gift to the
                                            // MV's owner.
                                            activity.showGiftAnimation2(am.currentUser ?: User(),
                                                    user, giftId, 1, "0", 1, false)
                                        }
                                    }
                                }
                            }

                            EventBusHelper.post(ConversationDao())
                        }

                        val recArgs: HashMap<String, String> = HashMap()
                        if (this.mv?.sendGiftRec != null) {
                            recArgs["mv_rec_reason"] = this.mv?.sendGiftRec?.style.toString()
                        }
                        // The !! holds because sendGift returned early without an MV, and mv is
                        // only ever assigned non-null values.
                        VisitTracker.logGift(giftId, 1, this.mv!!.mvIdStr
                                ?: this.mv!!.mvId.toString(),
                                this.mv!!.songId.toString(), this.mv?.user?.uid
                                ?: "", "fast_gift_entrance", null, this.mv?.vocalType,
                                null, recArgs)

                        // Only ids 1000 and 4000 produce a Umeng event; a vocalType of 1 switches
                        // the tag from "minisite" to "minisite_chorus".
                        if (giftId == 1000L) {
                            if (this.mv != null && this.mv?.vocalType == 1) {
                                this.UmengEvent("minisite_chorus", "send_gift")

                            } else {
                                this.UmengEvent("minisite", "send_gift")
                            }
                        } else if (giftId == 4000L) {
                            if (this.mv != null && this.mv?.vocalType == 1) {
                                this.UmengEvent("minisite_chorus", "click_send_vip_gift")
                            } else {
                                this.UmengEvent("minisite", "click_send_vip_gift")
                            }
                        }

                        val mv = this.mv
                        if (mv != null) {
                            val extras = hashMapOf(
                                    "gift_id" to giftId.toString(),
                                    "gift_num" to 1.toString(),
                                    "mv_id" to mv.mvId.toString(),
                                    "song_id" to mv.songId.toString(),
                                    "anchor_id" to (mv.user?.uid ?: ""),
                                    "vocal_type" to mv.vocalType.toString()
                            )
                            // logExtra is merged after the base keys, so it can overwrite them;
                            // log_extra and relationship are filled in only when logExtra did not
                            // supply them.
                            extras.putAll(mv.logExtra)
                            if (!extras.containsKey("log_extra")) {
                                extras["log_extra"] = mv.serverLogExtra.toString()
                            }
                            if (!extras.containsKey("relationship")) {
                                extras["relationship"] = VisitTracker.getRelationship(mv)
                            }
                            VisitTracker.logVisit(extras, true)
                        }

                        AnalyticsTracker.trackFreeGifts()
                    }

                    // Runs after every successful response, even when the queue was empty.
                    AppEvaluateManager.checkAndShow()
                }, {
                    // On failure one pending id is dropped, the cached assets are left unchanged
                    // and the error message is shown. hasSendGift stays true, so the button is not
                    // shown again.
                    giftIdQueue.poll()

                    toastMessageDefault(context, it.message)
                }))

        if (isFromShortcut) {
            UmengLogger.logUmengLabel("minisite", "click_gift_mv")
        }
        // Set right after dispatch, not in the response, so pending show or fold runnables become
        // no-ops even if the request later fails.
        hasSendGift = true
    }

    private fun UmengEvent(tag: String, key: String) {
        // vocal_type falls back to "0" when no MV is set.
        val extra = hashMapOf("vocal_type" to if (mv == null) "0" else mv!!.vocalType.toString())
        UmengLogger.logUmengExtra(tag, key, extra)
    }

    /**
     * Lays out the view and schedules the show only when AccountManager.isDifferentUser is true.
     * For a video-book MV, all three runnables are then removed, which cancels the show posted
     * just above.
     */
    fun setMv(mv: MV) {
        this.mv = mv

        val differentUser = AccountManager.isDifferentUser(mv.user)
        if (differentUser) {
            initView(mv)
            mHandler.post(mGiftShowRunnable)
        }

        if (mv.isVideoBook) {
            mHandler.removeCallbacks(mGiftShowRunnable)
            mHandler.removeCallbacks(mGiftAnimRunnable)
            mHandler.removeCallbacks(mGiftFlodRunnable)
        }
    }


    /**
     * Picks one of three layouts by sendGiftRec.style: style 1 shows the tip text at 212 dp wide,
     * style 2 shows the friends row at 190 dp, and any other style or no rec uses a bare 79 dp
     * button. Style 2 then fills the avatars.
     */
    private fun initView(mv: MV) {
        val mViewBinding = this.mViewBinding
        if (mv.sendGiftRec != null) {
            if (mv.sendGiftRec!!.style == 1) {
                mViewBinding.tvSendGiftTip.text = mv.sendGiftRec?.tips
                mViewBinding.tvSendGiftTip.visible()
                mViewBinding.clFriends.gone()

                val size = DisplayUtils.dpFloatToPx(212f)
                // Requires the view to already have layout params, for example from its parent or
                // XML, since width is written on them directly.
                var layoutParams = this.layoutParams
                layoutParams.width = size.toInt()
                this.layoutParams = layoutParams

                layoutParams = mViewBinding.rlGift.layoutParams
                layoutParams.width = size.toInt()
                mViewBinding.rlGift.layoutParams = layoutParams

                layoutParams = mViewBinding.giftBgView.layoutParams
                layoutParams.height = DisplayUtils.dpIntToPx(45).toInt()
                mViewBinding.giftBgView.layoutParams = layoutParams

                layoutParams = mViewBinding.viewLine.layoutParams
                layoutParams.height = DisplayUtils.dpIntToPx(31).toInt()
                mViewBinding.viewLine.layoutParams = layoutParams

                // Style 1: the slide-in starts 212 dp right; folding shifts rlGift 163 dp, keeping
                // 212 − 163 = 49 dp in place.
                expandWidth = DisplayUtils.dpFloatToPx(212f)
                foldWidth = DisplayUtils.dpFloatToPx(163f)

            } else if (mv.sendGiftRec!!.style == 2) {
                mViewBinding.clFriends.visible()
                mViewBinding.tvSendGiftTip.gone()

                var layoutParams = this.layoutParams
                layoutParams.width = DisplayUtils.dpIntToPx(190).toInt()
                this.layoutParams = layoutParams

                layoutParams = mViewBinding.rlGift.layoutParams
                layoutParams.width = DisplayUtils.dpIntToPx(190).toInt()
                mViewBinding.rlGift.layoutParams = layoutParams

                layoutParams = mViewBinding.giftBgView.layoutParams
                layoutParams.height = DisplayUtils.dpIntToPx(48).toInt()
                mViewBinding.giftBgView.layoutParams = layoutParams

                layoutParams = mViewBinding.viewLine.layoutParams
                layoutParams.height = DisplayUtils.dpIntToPx(34).toInt()
                mViewBinding.viewLine.layoutParams = layoutParams

                // Style 2: 190 − 141 = 49 dp stays in place when folded.
                expandWidth = DisplayUtils.dpIntToPx(190)
                foldWidth = DisplayUtils.dpFloatToPx(141f)

            } else {
                mViewBinding.tvSendGiftTip.gone()
                mViewBinding.clFriends.gone()

                val size = DisplayUtils.dpIntToPx(79)
                var layoutParams = this.layoutParams
                layoutParams.width = size.toInt()
                this.layoutParams = layoutParams

                layoutParams = mViewBinding.rlGift.layoutParams
                layoutParams.width = DisplayUtils.dpFloatToPx(79f).toInt()
                mViewBinding.rlGift.layoutParams = layoutParams

                layoutParams = mViewBinding.giftBgView.layoutParams
                layoutParams.height = DisplayUtils.dpIntToPx(45).toInt()
                mViewBinding.giftBgView.layoutParams = layoutParams

                layoutParams = mViewBinding.viewLine.layoutParams
                layoutParams.height = DisplayUtils.dpIntToPx(31).toInt()
                mViewBinding.viewLine.layoutParams = layoutParams

                // Other styles: 79 − 30 = 49 dp stays in place when folded.
                expandWidth = DisplayUtils.dpFloatToPx(79F)
                foldWidth = DisplayUtils.dpFloatToPx(30F)
            }

            if (mv.sendGiftRec!!.style == 2) {
                mViewBinding.tvFriends.text = mv.sendGiftRec?.tips
                // With two users, users[0] goes to ivAvatar2 and users[1] to ivAvatar1, ivAvatar3
                // is hidden and translations are reset. With three, users fill ivAvatar3, 2 and 1
                // in order. Any other count leaves the avatar views unchanged.
                if (mv.sendGiftRec!!.users.size == 2) {
                    mViewBinding.clAvatars.translationX = 0f
                    mViewBinding.ivAvatar2.translationX = 0f
                    mViewBinding.ivAvatar3.gone()
                    mViewBinding.ivAvatar2.loadStaticImage(mv.sendGiftRec!!.users[0].avatarUrl)
                    mViewBinding.ivAvatar1.loadStaticImage(mv.sendGiftRec!!.users[1].avatarUrl)
                    mViewBinding.ivAvatar2.visible()
                    mViewBinding.ivAvatar1.visible()

                } else if (mv.sendGiftRec!!.users.size == 3) {
                    mViewBinding.ivAvatar3.loadStaticImage(mv.sendGiftRec!!.users[0].avatarUrl)
                    mViewBinding.ivAvatar2.loadStaticImage(mv.sendGiftRec!!.users[1].avatarUrl)
                    mViewBinding.ivAvatar1.loadStaticImage(mv.sendGiftRec!!.users[2].avatarUrl)
                    mViewBinding.ivAvatar3.visible()
                    mViewBinding.ivAvatar2.visible()
                    mViewBinding.ivAvatar1.visible()
                }
            }
        } else {
            // No rec at all gets the same 79 dp layout and 79/30 dp slide distances as an unknown
            // style.
            var layoutParams = this.layoutParams
            layoutParams.width = DisplayUtils.dpIntToPx(79).toInt()
            this.layoutParams = layoutParams

            layoutParams = mViewBinding.rlGift.layoutParams
            layoutParams.width = DisplayUtils.dpFloatToPx(79f).toInt()
            mViewBinding.rlGift.layoutParams = layoutParams

            layoutParams = mViewBinding.giftBgView.layoutParams
            layoutParams.height = DisplayUtils.dpIntToPx(45).toInt()
            mViewBinding.giftBgView.layoutParams = layoutParams

            layoutParams = mViewBinding.viewLine.layoutParams
            layoutParams.height = DisplayUtils.dpIntToPx(31).toInt()
            mViewBinding.viewLine.layoutParams = layoutParams

            mViewBinding.tvSendGiftTip.gone()
            mViewBinding.clFriends.gone()
            expandWidth = DisplayUtils.dpFloatToPx(79F)
            foldWidth = DisplayUtils.dpFloatToPx(30F)
        }
    }
}
