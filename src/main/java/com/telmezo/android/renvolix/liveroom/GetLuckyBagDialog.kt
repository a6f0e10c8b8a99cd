/*
 * Shows a claimable lucky bag in a dialog: a muted intro video plays, then the close button and
 * bottom panel fade in. Countdown events decide whether that panel shows the remaining time or an
 * open button. Tapping open calls the wallet receive API; on success an opening video plays and
 * the amount animates in, and the dialog closes itself when that video ends. The player, the
 * main-thread handler, the animators, the pending-request disposer and the received packet are
 * shared across these steps, and onDismiss tears all of them down.
 */
package com.telmezo.android.renvolix.liveroom

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.GetLuckyBagDialogBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerView
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.utils.UIUtils
import app.event.LuckyBagTimedMessage
import app.event.LuckyBagUpdateEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import filter.GlFilter

/*
* 领取红包弹窗
*/
@SuppressLint("UseRequireInsteadOfGet")
class GetLuckyBagDialog() : KaraDialogFragment<GetLuckyBagDialogBinding>() {

    /**
     * Storing the message in the arguments bundle lets the no-argument constructor rebuild the
     * fragment with the same message when the system recreates it.
     */
    constructor(luckyBagMsg: LuckyBagMessage) : this() {
        arguments = Bundle().apply { putParcelable("lucky_bag_msg", luckyBagMsg) }
    }

    /**
     * Read fresh from the arguments on every access. It throws if the arguments or the
     * "lucky_bag_msg" entry are missing, so it is only usable after one of the constructors has
     * set them.
     */
    private val luckyBagMsg: LuckyBagMessage
        get() = requireArguments().getParcelable("lucky_bag_msg")!!


    companion object {

        /**
         * The SHOW clips play when the dialog opens and the OPEN clips play after a successful
         * claim. The HIGH or LOW variant is picked by comparing the real screen width with 1080
         * px.
         */
        const val LUCKY_BAG_SHOW_HIGH =
            "file:///android_asset/lucky_bag/lucky_bag_show_high.mp4"

        const val LUCKY_BAG_OPEN_HIGH =
            "file:///android_asset/lucky_bag/lucky_bag_open_high.mp4"

        const val LUCKY_BAG_SHOW_LOW =
            "file:///android_asset/lucky_bag/lucky_bag_show_low.mp4"

        const val LUCKY_BAG_OPEN_LOW =
            "file:///android_asset/lucky_bag/lucky_bag_open_low.mp4"

        /**
         * The lucky bag message is passed into the constructor, which keeps it in the arguments.
         */
        fun create(luckyBagMsg: LuckyBagMessage): GetLuckyBagDialog {
            return GetLuckyBagDialog(luckyBagMsg)
        }
    }

    /**
     * Runs every delayed step on the main thread. onDismiss clears all its pending callbacks so
     * none of them runs after the player is released.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned only in initView, which must run before any video method or onDismiss reads it.
     */
    private lateinit var exoPlayerView: EPlayerView
    private lateinit var exoPlayer: SimpleExoPlayer
    private var startScaleAnim: ValueAnimator? = null
    private var startAlphaAnim: ValueAnimator? = null
    private var endAlphaAnim: ValueAnimator? = null
    private var getLuckyBagBtnAnimator: ValueAnimator? = null
    /**
     * Set after a successful claim; when it is non-null, onDismiss toasts the received amount.
     */
    var myPacket: ReceiveLuckyBagMsg? = null
    /**
     * Makes the "goldbag_pop_show" event log once per dialog, whichever countdown branch fires
     * first.
     */
    private var hasBasePointOpen = false
    /**
     * Disposes the in-flight receive request. packetReceive sets it, and onDismiss invokes it and
     * then clears it.
     */
    private var cancelReceive: (() -> Unit)? = null

    /**
     * Builds the player and its view and adds them full-size to the video container. It hides the
     * bottom panel and close button until the intro fade, then schedules the intro clip 150 ms
     * later.
     */
    private fun initView() {
        context?.let { ctx ->

            exoPlayerView = EPlayerView(ctx)
            exoPlayer = SimpleExoPlayer.Builder(ctx).build()
            exoPlayer.setThrowsWhenUsingWrongThread(false)
            exoPlayerView.setSimpleExoPlayer(exoPlayer)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            exoPlayerView.layoutParams = layoutParams
            exoPlayerView.onResume()
            exoPlayerView.setGlFilter(GlFilter())
            // Volume 0 keeps every clip silent.
            exoPlayer.volume = 0f
            mViewBinding.flVideoContainer.addView(exoPlayerView)
            // Because playWhenReady stays true, each later prepare() call starts playback without
            // an explicit play call.
            exoPlayer.playWhenReady = true

            setInvisible(mViewBinding.clBottomContent)
            setInvisible(mViewBinding.ivClose)

            // The close button is shifted right and up by a quarter of the screen width; on a 1080
            // px wide screen that is +270 px in x and -270 px in y.
            mViewBinding.ivClose.translationX = UIUtils.getScreenWidth(ctx) / 4f
            mViewBinding.ivClose.translationY = UIUtils.getScreenWidth(ctx) / -4f

            mHandler.postDelayed({
                showOpenDialogVideo()
            }, 150)
        }
    }

    /**
     * The open button, the amount label and the countdown row are mutually exclusive states, so
     * callers hide all three before showing one.
     */
    private fun invisibleAllBottomView() {
        setInvisible(mViewBinding.tvOpenLuckyBag)
        setInvisible(mViewBinding.tvLuckyBagNum)
        setInvisible(mViewBinding.llCountDownNotEnd)
    }

    @SuppressLint("CheckResult")
    private fun packetReceive() {
        // On success with a packet, it plays the opening video, stores the packet and logs the
        // amount. With no packet, it toasts "none" and dismisses. Both the success and error paths
        // re-enable the open button and post LuckyBagUpdateEvent.
        val receive = ResponseUnwrapper.unwrapOnMainThread(
            HttpManager.api.walletPacketReceive(
                LuckyBagMsgBody(
                    luckyBagMsg.id
                )
            )
        ).subscribe({
            it.packet?.let { packet ->
                showOpenLuckyBagVideo(packet)

                myPacket = packet
                UmengLogger.logEventWithParams(
                    "ktv",
                    "goldbag_receive",
                    HashMap<String, String?>().apply {
                        this["room_id"] = luckyBagMsg.targetId
                        this["send_uid"] = luckyBagMsg.user?.uid ?: ""
                        this["gold_count"] = packet.amount.toString()
                    }
                )
            } ?: kotlin.run {
                toastMessageDefault(App.context, App.context.getString(R.string.lucky_bag_none))
                dismissDialog()
            }
            // The click handler disabled the button to block repeat requests; it is enabled again
            // only after this request finishes.
            mViewBinding.tvOpenLuckyBag.isClickable = true
            EventBusHelper.post(LuckyBagUpdateEvent())
        }, {
            dismissDialog()
            toastMessageDefault(App.context, it.message)

            mViewBinding.tvOpenLuckyBag.isClickable = true
            EventBusHelper.post(LuckyBagUpdateEvent())
        })
        // Keeps the subscription's disposer so dismissing the dialog can drop the result before it
        // arrives.
        cancelReceive = { receive.dispose() }
    }

    /**
     * Fades the close button and bottom panel together from 0 to 1 over 400 ms, first cancelling
     * any earlier run of this fade.
     */
    private fun showGetLuckyBagBtnAnim() {

        getLuckyBagBtnAnimator?.cancel()
        ValueAnimator.ofFloat(0f, 1f).apply {

            addUpdateListener {
                mViewBinding.ivClose.alpha = (it.animatedValue as Float)
                mViewBinding.clBottomContent.alpha = (it.animatedValue as Float)
            }
            duration = 400L
            start()
        }.also {
            getLuckyBagBtnAnimator = it
        }
    }

    /**
     * Runs three animators on the amount label. Scale grows from 0.5 to 1 and alpha rises from 0
     * to 1, both over 800 ms. A fade-out from 1 to 0 then starts 1700 ms after launch and ends at
     * 2390 ms. Earlier runs are cancelled first so the animators do not fight over the label.
     */
    private fun showLuckyBagNumAnim() {

        startScaleAnim?.cancel()
        startAlphaAnim?.cancel()
        endAlphaAnim?.cancel()

        if (mViewBinding.tvLuckyBagNum != null) {
            ValueAnimator.ofFloat(0.5f, 1f).apply {

                addUpdateListener {
                    mViewBinding.tvLuckyBagNum.scaleX = (it.animatedValue as Float)
                    mViewBinding.tvLuckyBagNum.scaleY = (it.animatedValue as Float)
                }
                duration = 800L
                start()
            }.also {
                startScaleAnim = it
            }
            ValueAnimator.ofFloat(0.0f, 1f).apply {

                addUpdateListener {
                    mViewBinding.tvLuckyBagNum.alpha = (it.animatedValue as Float)
                }
                duration = 800L
                start()
            }.also {
                startAlphaAnim = it
            }
            ValueAnimator.ofFloat(1f, 0.0f).apply {

                addUpdateListener {
                    mViewBinding.tvLuckyBagNum.alpha = (it.animatedValue as Float)
                }
                duration = 690L
                startDelay = 1700L
                start()
            }.also {
                endAlphaAnim = it
            }
        }
    }

    /**
     * Pushes the bottom panel down by half the screen width (540 px at 1080) and prepares the
     * intro clip. The panel fade is scheduled 1300 ms later; any exception is swallowed.
     */
    private fun showOpenDialogVideo() {
        try {
            context?.let { ctx ->
                mViewBinding.clBottomContent.translationY = UIUtils.getScreenWidth(ctx) / 2f
                val dataSourceFactory = DefaultDataSourceFactory(
                    ctx,
                    Util.getUserAgent(ctx, App.context.packageName)
                )
                // The width check picks the clip, for example a 720 px screen gets the LOW asset
                // and a 1080 px screen gets the HIGH one.
                val mediaSource = if (UIUtils.getScreenRealWidth(App.context) < 1080)
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(LUCKY_BAG_SHOW_LOW))
                else
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(LUCKY_BAG_SHOW_HIGH))
                exoPlayer.prepare(mediaSource)
                mHandler.postDelayed({
                    // Alpha is set to 0 before making the views visible, so the fade starts from
                    // fully transparent and does not flash.
                    mViewBinding.ivClose.alpha = 0f
                    setVisible(mViewBinding.ivClose)
                    mViewBinding.clBottomContent.alpha = 0f
                    setVisible(mViewBinding.clBottomContent)
                    showGetLuckyBagBtnAnim()
                }, 1300)
            }
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showOpenLuckyBagVideo(packet: ReceiveLuckyBagMsg) {
        try {
            context?.let { ctx ->
                mViewBinding.ivClose.visibility = View.INVISIBLE
                mViewBinding.clBottomContent.translationY = UIUtils.getScreenWidth(ctx) / 4f

                // Playback is stopped before preparing the new source so the intro clip does not
                // keep running under the opening clip.
                if (exoPlayer.isPlaying) {
                    exoPlayer.stop()
                }

                val dataSourceFactory = DefaultDataSourceFactory(
                    ctx,
                    Util.getUserAgent(ctx, App.context.packageName)
                )
                val mediaSource = if (UIUtils.getScreenRealWidth(App.context) < 1080)
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(LUCKY_BAG_OPEN_LOW))
                else
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(LUCKY_BAG_OPEN_HIGH))
                exoPlayer.prepare(mediaSource)
                // Dismissing on STATE_ENDED makes the dialog close itself once the opening clip
                // finishes.
                exoPlayer.addListener(object : Player.EventListener {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            dismissDialog()
                        }
                    }
                })

                invisibleAllBottomView()
                mViewBinding.tvLuckyBagNum.alpha = 0f
                setVisible(mViewBinding.tvLuckyBagNum)
                // For an amount of 50 the label reads "50G".
                mViewBinding.tvLuckyBagNum.text = "${packet.amount}G"
                mHandler.postDelayed({
                    showLuckyBagNumAnim()
                }, 530 + 1500)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The close button dismisses the dialog. The open button logs the click, disables itself and
     * starts the receive request.
     */
    internal fun initListener() {
        mViewBinding.ivClose.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.tvOpenLuckyBag.setOnClickListener {
            UmengLogger.logEventWithParams(
                "ktv",
                "goldbag_pop_click_open",
                HashMap<String, String?>().apply {
                    this["room_id"] = luckyBagMsg.targetId
                    this["send_uid"] = luckyBagMsg.user?.uid ?: ""
                }
            )

            mViewBinding.tvOpenLuckyBag.isClickable = false
            packetReceive()
        }
    }

    /**
     * Teardown order: unregister from events, dispose the pending request and toast any received
     * amount. It then clears handler callbacks, cancels animators, and stops and releases the
     * player before the base dismiss runs. Exceptions are swallowed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            EventBusHelper.unregister(this)
            cancelReceive?.invoke()
            cancelReceive = null
            myPacket?.let {

                val tips = String.format(
                    App.context.getString(R.string.Degree_GoldBagGotToast2),
                    myPacket!!.amount.toString()
                )
                toastMessageDefault(App.context, tips)
            }
            mHandler.removeCallbacksAndMessages(null)
            getLuckyBagBtnAnimator?.cancel()
            startScaleAnim?.cancel()
            startAlphaAnim?.cancel()
            endAlphaAnim?.cancel()
            exoPlayer.stop()
            exoPlayer.release()
            super.onDismiss(dialog)
        } catch (e: Exception) {
        }
    }

    /**
     * Receives countdown ticks on the main thread and ignores any tick whose message id differs
     * from this dialog's bag. A positive time shows the countdown row with the formatted duration
     * plus "s"; zero or less shows the open button. Either branch logs the pop-show event with
     * status "notyet" or "open", but only the first time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onLuckyBagWaitCountDownEvent(event: LuckyBagTimedMessage) {

        event.msg?.let { msg ->

            if (msg.id == luckyBagMsg.id) {
                event.time.let {
                    if (it > 0) {
                        invisibleAllBottomView()

                        setVisible(mViewBinding.llCountDownNotEnd)
                        mViewBinding.tvCountDownTime.text = TimeUtils.getDurationTimeStr(it.toLong()) + "s"

                        if (!hasBasePointOpen) {
                            hasBasePointOpen = true
                            UmengLogger.logEventWithParams(
                                "ktv",
                                "goldbag_pop_show",
                                HashMap<String, String?>().apply {
                                    this["room_id"] = luckyBagMsg.targetId
                                    this["status"] = "notyet"
                                }
                            )
                        }
                    } else {

                        invisibleAllBottomView()
                        setVisible(mViewBinding.tvOpenLuckyBag)
                        if (!hasBasePointOpen) {
                            hasBasePointOpen = true
                            UmengLogger.logEventWithParams(
                                "ktv",
                                "goldbag_pop_show",
                                HashMap<String, String?>().apply {
                                    this["room_id"] = luckyBagMsg.targetId
                                    this["status"] = "open"
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the dialog window to the display's pixel width and keeps its current height.
     */
    override fun onStart() {
        super.onStart()

        // Stretch the dialog window to the full screen width
        val displayMetrics = DisplayMetrics()
        // Metrics are filled only when the activity and window manager are available.
        activity?.let { act ->
            act.windowManager?.let { wm ->
                wm.defaultDisplay?.getMetrics(displayMetrics)
            }
        }


        dialog!!.window?.apply {
            setLayout(displayMetrics.widthPixels, attributes.height)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration happens before the views are set up so countdown ticks can reach the
        // dialog; onDismiss unregisters.
        EventBusHelper.register(this)

        initView()
        initListener()
    }

    /**
     * Inflates the layout binding that the base class exposes as mViewBinding.
     */
    override fun bindingView(): GetLuckyBagDialogBinding {
        return GetLuckyBagDialogBinding.inflate(layoutInflater)
    }
}
