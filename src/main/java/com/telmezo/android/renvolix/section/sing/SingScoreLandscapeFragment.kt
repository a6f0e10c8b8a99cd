/*
 * Shows the landscape end-of-song score page: it grades the singer's cumulative score rate, lets
 * them turn one of three face-down reward cards, and plays the reveal animations. onViewCreated
 * builds the views, restores a draw already saved on the song when its key matches this take, and
 * asks the activity-scoped LandscapeSingScoreViewModel for the remaining draw count. The observers
 * in initObserver react to that count, to a new draw result and to draw errors. A draw starts from
 * a card click, from the 10-second countdown, or from back or sing-again while a draw is still
 * allowed, and each result goes through sortCardList and then openCardAnim. The steps share
 * mutable flags such as canLottery, canReviewCard, selectCardPos and the SVGA ready flags, which
 * animator listeners and coroutines read as the reveal advances.
 */
package com.telmezo.android.renvolix.section.sing

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.RewardBody
import com.telmezo.android.renvolix.data.bean.SingAvatarAction
import com.telmezo.android.renvolix.data.bean.SingRewardBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentSingScoreLandscapeBinding
import com.telmezo.android.renvolix.section.singnew.preview.saveTempSong
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.enableHardwareLayer
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import com.telmezo.android.renvolix.widget.SingLotteryTipDialog
import com.telmezo.android.renvolix.widget.animation.CustomEaseInInterpolator
import com.telmezo.basic.image.FrameAnimPlus
import com.telmezo.basic.utils.UIUtils
import com.telmezo.comfortwidget.widget.CftFrameLayout
import com.telmezo.comfortwidget.widget.CftTextButton
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import analytics.AnalyticsTracker
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.delay
import logging.Logger2
import java.net.URL

class SingScoreLandscapeFragment : KaraFragment<FragmentSingScoreLandscapeBinding>() {

    /**
     * Scoped to the activity, so the song, the draw results, the draw count and the back-press
     * signal are shared with anything else in that activity that asks for the same view model.
     */
    private val viewModel: LandscapeSingScoreViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LandscapeSingScoreViewModel::class.java)
    }

    companion object {
        fun newInstance() = SingScoreLandscapeFragment()

        /**
         * Values logged as turn_type: auto when the countdown picks the card, manual for every
         * other draw.
         */
        const val TYPE_AUTO = "auto"
        const val TYPE_MANUAL = "manual"
    }

    //cardView动画标识
    private var lightBrustRadey = false
    /**
     * Each *Radey/Ready flag turns true only in the onComplete of its SVGA decode.
     * startLightSvgaAnim and endItemAnimator start just the animations whose flag is set, so an
     * effect that is still decoding or failed is skipped rather than awaited.
     */
    private var saoGuangRadey = false
    private var cardRanshaoReady = false
    private var cardFrameSaoGuangRadey = false
    private var guangYingRadey = false
    private var starLightRadey = false
    /**
     * Keeps the light effects to one run for this fragment, even though the flip listener sees
     * values above 0.6 on many frames.
     */
    private var alreadyRunSvga = false
    /**
     * True once a reveal has settled or a saved draw was restored; with canLottery false it makes
     * a card click zoom that card for review instead of drawing.
     */
    private var canReviewCard = false
    /**
     * True while the server reports draws left and no matching draw is saved on the song; a card
     * click, back or sing-again then draws instead of leaving.
     */
    private var canLottery = false
    /**
     * Set when back forced a draw first; consumed after the reveal in endItemAnimator or by the
     * lotteryError observer, which finish the activity.
     */
    private var needJumpOtherPage = false
    /**
     * Same as needJumpOtherPage but for sing-again: once the forced draw is revealed or fails,
     * gotoResing starts a new take.
     */
    private var shouldGotoReSing = false
    /**
     * Copied from the song's cumulateScoreRate in initData; getScoreGrade turns it into the grade.
     */
    private var scorePercent = 0f

    private val cardAdapter: SingRewardCardAdapter by lazy {
        SingRewardCardAdapter()
    }

    /**
     * Listener for the draw reveal's scale animator: on start the floating temp card replaces the
     * grid card, on end the grid card comes back and cardRotationAnim flips the two unselected
     * cards. The isFinished/isAdded check keeps the end callback from touching views after the
     * page has gone.
     */
    private val scaleAnimListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            if (isFinished || !isAdded) return
            endItemAnimator()
            cardRotationAnim?.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            startItemAnimator()
        }
    }

    /**
     * Set after the user taps a zoomed review card and the zoom is reversed; tells
     * scaleAnimListener1's end callback that the card is going back to the grid rather than having
     * just zoomed in.
     */
    private var zoomFlag = false
    private val scaleAnimListener1 = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        // The temp card is clickable only between animations, so the tap that reverses the zoom
        // can't arrive while one is still running.
        override fun onAnimationEnd(animation: Animator) {
            if (isFinished || !isAdded) return
            mViewBinding.tempCardView.root.isClickable = true
            if (zoomFlag) {
                endReviewItemAnimator()
                zoomFlag = false
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        // This also runs when reverse() restarts the animator, which is why reviewCard sets
        // zoomFlag only after its reverse() calls.
        override fun onAnimationStart(animation: Animator) {
            mViewBinding.tempCardView.root.isClickable = false
            zoomFlag = false
            startReviewItemAnimator()
        }

    }

    /**
     * Makes the entry animation run only on the first onResume; the draw-count observer also masks
     * the cards only while this is still true.
     */
    private var isFirstLoad = true

    /**
     * Base step in milliseconds for the timings here; durations are multiples of it, e.g. frame *
     * 25 = 1000 ms and frame * 124 = 4960 ms.
     */
    private val frame: Long = 40
    /**
     * Main-thread handler for the timed entry steps; onDestroyView removes all its callbacks and
     * messages.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var userHeaderEasyInTransAnim: TranslateAnimation
    private lateinit var cardGroupEasyInTransAnim: TranslateAnimation
    private lateinit var bgAlphaAnim: AlphaAnimation
    /**
     * Grid index 0..2 of the drawn card, -1 until one is picked. The countdown, back and
     * sing-again paths force it to 0, and a restored draw sets it from the saved pos.
     */
    var selectCardPos = -1
    /**
     * Grid index of the card being zoomed by reviewCard; read again when the zoom-out ends.
     */
    private var reviewCardPos = -1
    private var selectCardView: View? = null
    /**
     * Screen coordinates of the centre of the drawn card, used to centre the burn SVGA and the
     * light background on it.
     */
    private val ranshaoFrameLocation = FloatArray(2)
    /**
     * D until getScoreGrade runs; sent in RewardBody with each draw and added to every log map.
     */
    private var grade = "D"

    /**
     * Built in initAnimation and started by scaleAnimListener; cancelled in onDestroyView.
     */
    private var cardRotationAnim: ValueAnimator? = null

    private val pokeZiAnim = FrameAnimPlus()
    private val avatarAnim = FrameAnimPlus()

    /**
     * Follows remainCnt from the draw-count observer; a click that can neither draw nor review
     * shows the no-times toast only while this is true.
     */
    private var noTimes = true
    /**
     * Screen x of the temp card's untranslated position, measured after layout in applyScreen.
     * Subtracting it turns screen x values into offsets for translationX and x in this layout.
     */
    private var startX = 0

    /**
     * Logged as turn_type; the countdown switches it to TYPE_AUTO before drawing.
     */
    var cardTurnType = TYPE_MANUAL

    // 倒计时结束后自动抽卡
    private val countDownTimer by lazy {
        // 10 s countdown with 1 s ticks. The tip shows whole seconds left by integer division,
        // e.g. 6999 ms shows 6. When it runs out card 0 is drawn and logged as auto. Built lazily,
        // started from the draw-count observer and cancelled by openCardAnim, draw errors,
        // no-draws-left and onDestroyView.
        object : CountDownTimer(10 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                mViewBinding.tvLotteryTip.text = String.format(getString(R.string.Sing_LandscapeEndPageCounting), millisUntilFinished / 1000)
            }

            override fun onFinish() {
                cardTurnType = TYPE_AUTO
                selectCardPos = 0
                startLottery()
            }
        }
    }

    /**
     * Sizes the layout as fractions of the screen and scales the name texts by getScale(). On a
     * 2340 x 1080 px screen the content box becomes 2213 x 846 px with a 77 px bottom margin, the
     * user group is 235 px tall and the poke art 103 px.
     */
    private fun applyScreen() {
        // Posted so the temp card has been laid out before its screen x is read into startX.
        mViewBinding.tempCardView.root?.post {
            mViewBinding.tempCardView.root?.let {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                startX = location[0]
            }
        }
        val llContentWidth = (AppResourceCache.screenWidth() * 0.946).toInt()
        val llContentHeight = (AppResourceCache.screenHeight() * 0.784).toInt()
        val llContentMarginBottom = (AppResourceCache.screenHeight() * 0.072).toInt()

        (mViewBinding.llContent.layoutParams as ConstraintLayout.LayoutParams).let {
            it.bottomMargin = llContentMarginBottom
            it.width = llContentWidth
            it.height = llContentHeight
            mViewBinding.llContent.layoutParams = it
        }

        if (mViewBinding.clUserGroup != null) {
            val clUserGroupHeight = (AppResourceCache.screenHeight() * 0.218).toInt()
            mViewBinding.clUserGroup.layoutParams.let {
                it.height = clUserGroupHeight
                mViewBinding.clUserGroup.layoutParams = it
            }
        }

        if (mViewBinding.ivPoke != null) {
            val pokeHeight = (AppResourceCache.screenHeight() * 0.096).toInt()
            mViewBinding.ivPoke.layoutParams.let {
                it.height = pokeHeight
                mViewBinding.ivPoke.layoutParams = it
            }
        }

        // The scale keeps 18 and 14 sp proportional to the screen; at a scale of 1.047 the
        // nickname becomes about 18.85.
        mViewBinding.tvNickname?.textSize = 18 * getScale()
        mViewBinding.tvUserId?.textSize = 14 * getScale()
        GlideRequestsProvider.with(this).load(R.drawable.img_landscape_background).into(mViewBinding.singScoreBg)
    }

    /**
     * Looks the SVGA file name up in the repository's URL map and decodes it from that URL; the
     * result comes back through the callback's onComplete or onError.
     */
    private fun decodeFrom(parser: SVGAParser, name: String, callback: SVGAParser.ParseCompletion) {
        val urlStr = viewModel.singRepository.getSvgaUrlMap()[name]
        parser.decodeFromURL(URL(urlStr), callback)
    }

    /**
     * Used on first resume when the page was not opened from the button; the animated path is the
     * entry slide-in.
     */
    private fun dynamicResult() {
        startEnterAni()
    }

    /**
     * Runs when the draw zoom ends. It starts the burn SVGA if it decoded, shows the real grid
     * card and marks it selected in the adapter, then in a coroutine hides the temp card after 500
     * ms, re-enables sing-again and close, and runs a pending resing or exit 500 ms after that.
     * Review clicks are allowed 1000 ms later.
     */
    private fun endItemAnimator() {
        if (cardRanshaoReady) {
            mViewBinding.cardRanshaoSvga?.startAnimation()
        }
        // When the grid has no view at selectCardPos none of this runs, so the temp card stays up
        // and canReviewCard stays false.
        mViewBinding.rvCard?.layoutManager?.findViewByPosition(selectCardPos)?.let {
            it.visible()
            cardAdapter.setSelectPos(selectCardPos)
            // This is the fragment's lifecycleScope, so the delays pause while the fragment is not
            // resumed and the steps keep their order.
            lifecycleScope.launchWhenResumed {
                delay(500)
                mViewBinding.tempCardView.root.gone()
                mViewBinding.resingBtn.isClickable = true
                mViewBinding.singResultClose.isClickable = true
                if (shouldGotoReSing) {
                    delay(500)
                    gotoResing()
                }
                if (needJumpOtherPage) {
                    delay(500)
                    jump()
                }
                delay(1000)
                canReviewCard = true
            }
        }
    }

    /**
     * Undoes reviewCard once the zoom-out ends: the grid card reappears, the temp card hides 100
     * ms later and review clicks are allowed again. For the drawn card it shows the light
     * background that reviewCard hid.
     */
    private fun endReviewItemAnimator() {
        mViewBinding.rvCard?.layoutManager?.findViewByPosition(reviewCardPos)?.let {
            it.visible()
            lifecycleScope.launchWhenResumed {
                delay(100)
                mViewBinding.tempCardView.root.gone()
                canReviewCard = true
            }
            if (cardAdapter.data.isNotEmpty() && cardAdapter.data[reviewCardPos].isSelect) {
                mViewBinding.ivCardLightBg.visible()
            }
        }
    }

    /**
     * Maps quality levels 100, 200, 300 and 400 to a colour word for the turn log; any other level
     * gives an empty string.
     */
    private fun getCardLevel(lotteryData: SingRewardBean): String {
        var cardLevel = ""
        when (lotteryData.qualityLevel) {
            100 -> cardLevel = "white"

            200 -> cardLevel = "blue"

            300 -> cardLevel = "purple"

            400 -> cardLevel = "orange"
        }
        return cardLevel
    }

    /**
     * itemType 1 with subtype 1000 gives stick; for every other item type, subtypes 1, 2 and 3
     * give image, gif and video. Any other combination yields an empty string.
     */
    private fun getCardType(lotteryData: SingRewardBean): String {
        var cardType = ""
        if (lotteryData.itemType == 1) {
            when (lotteryData.itemSubType) {
                1000 -> cardType = "stick"
            }
        } else {
            when (lotteryData.itemSubType) {
                1 -> cardType = "image"
                2 -> cardType = "gif"
                3 -> cardType = "video"
            }
        }
        return cardType
    }

    /**
     * Prefix for the per-quality frame-sweep and burn SVGA file names: 200, 300 and 400 map to
     * image, gif and video, and every other level keeps the default, e.g. 300 loads
     * gif_ranshao.svga and gif_frame_saoguang.svga.
     */
    private fun getFrameSvgaName(qualityLevel: Int): String {
        var svgaName = "ygb"
        when (qualityLevel) {
            200 -> svgaName = "image"

            300 -> svgaName = "gif"

            400 -> svgaName = "video"
        }
        return svgaName
    }

    /**
     * Identity of one scored take: id, name and score joined with no separator, e.g. id 12, name
     * Song, score 85 gives 12Song85. A saved reward belongs to this take when its key equals or
     * contains this string.
     */
    private fun getKey(song: Song): String {
        DebugLog.logTagged(Logger2.tag("getKey"), "${song.id}${song.name}${song.score}")
        return "${song.id}${song.name}${song.score}"
    }

    /**
     * Empty map when there is no song; otherwise song id, record id (empty when null) and the
     * current grade.
     */
    private fun getLogExtra(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        viewModel.song?.let {
            map["song_id"] = "${it.id}"
            map["record_id"] = it.localRecordId ?: ""
            map["sing_level"] = grade
        }
        return map
    }

    /**
     * Ratio of the screen to an 812 x 375 dp landscape size, taking the smaller axis so text fits
     * both ways. At density 2.75 a 2340 x 1080 px screen gives 1080 / 1031.25 ≈ 1.047 and 2340 /
     * 2233 ≈ 1.048, so 1.047.
     */
    private fun getScale(): Float {
        val scale1 = AppResourceCache.screenHeight() / DisplayUtils.dpFloatToPx(375f)
        val scale2 = AppResourceCache.screenWidth() / DisplayUtils.dpFloatToPx(812f)
        DebugLog.logTagged(Logger2.tag("ScoreView"), "scale1------${scale1}---scale2------${scale2}")
        return Math.min(scale1, scale2)
    }

    /**
     * Buckets the score rate into a grade and its poke artwork. Lower bounds are inclusive, so
     * 0.82 is SS and 0.8199 is S, and 0.31 falls to D. Setting the grade field is a side effect
     * that the draw request and every log depend on.
     */
    private fun getScoreGrade(scorePercent: Float) {
        var pokeResId = R.drawable.poke_ziff_d
        val scorePercentD = scorePercent.toDouble()
        when {
            scorePercentD in 0.92..1.0 -> {
                pokeResId = R.drawable.poke_ziff_sss
                grade = "SSS"
            }
            scorePercentD < 0.92 && scorePercentD >= 0.82 -> {
                pokeResId = R.drawable.poke_ziff_ss
                grade = "SS"
            }

            scorePercentD < 0.82 && scorePercentD >= 0.72 -> {
                pokeResId = R.drawable.poke_ziff_s
                grade = "S"
            }

            scorePercentD < 0.72 && scorePercentD >= 0.62 -> {
                pokeResId = R.drawable.poke_ziff_a
                grade = "A"
            }

            scorePercentD < 0.62 && scorePercentD >= 0.52 -> {
                pokeResId = R.drawable.poke_ziff_b
                grade = "B"
            }

            scorePercentD < 0.52 && scorePercentD >= 0.32 -> {
                pokeResId = R.drawable.poke_ziff_c
                grade = "C"
            }

            else -> {
                pokeResId = R.drawable.poke_ziff_d
                grade = "D"
            }

        }
        // Plays the grade's frame animation into ivPoke; the first callback reveals the view and
        // puts it on a hardware layer.
        pokeZiAnim.animate(pokeResId, mViewBinding.ivPoke, {
            mViewBinding.ivPoke.visible()
            mViewBinding.ivPoke.enableHardwareLayer()
        }, {
        }, false,
                false, 320)
    }

    /**
     * Empty map when reward or song is null. stick_num is the amount for a stick card; for other
     * cards it is backupAmount when has is 1 and 0 otherwise, e.g. an already owned video card
     * with backupAmount 5 logs 5.
     */
    private fun getTurnCardLogExtra(reward: SingRewardBean?): HashMap<String, String> {
        val map = hashMapOf<String, String>()

        reward ?: return map

        viewModel.song?.let {
            map["song_id"] = "${it.id}"
            map["record_id"] = it.localRecordId ?: ""
            map["turn_type"] = cardTurnType
            map["card_id"] = "${reward.itemSubType}"
            map["card_type"] = getCardType(reward)
            map["card_level"] = getCardLevel(reward)
            map["sing_level"] = grade
            map["stick_num"] = "${if (reward.itemType == 1) reward.amount else (if (reward.has == 1) reward.backupAmount else 0)}"
        }
        return map
    }

    /**
     * Starts a new take from the same song, clears singReward so the next score page draws afresh
     * instead of restoring, and finishes this activity; the pending flag is cleared even when
     * there is no song.
     */
    private fun gotoResing() {
        viewModel.song?.let {
            SingingGroundActivity.startSingFromSong(requireActivity(), it)
            it.singReward = null
            AnalyticsTracker.eventBus.post("event_close_sing_preview_activity", null)
            activity?.finish()
        }
        shouldGotoReSing = false
    }

    /**
     * Prepares the animations before they are needed: the avatar frame loop, the flip of the
     * unselected cards, the two slide-ins and the background fade.
     */
    private fun initAnimation() {
        // Frames of the selected avatar's default action, read as an array of image sources; a
        // missing or empty array falls back to the default head image.
        val resId = viewModel.selectedSingAvatar?.singAvatarResourceMap?.get(SingAvatarAction.Default.action) as Array<String>?
        var index = 0
        if (!resId.isNullOrEmpty()) {
            if (context != null) {
                AnalyticsTracker.eventBus.postInterval(
                    this,
                    {
                        // Each call shows one frame and advances; index wraps to 0 after the last
                        // frame, so with 3 frames the order is 0, 1, 2, 0.
                        if (index == resId.size) {
                            index = 0
                        }
                        Glide.with(mViewBinding.ivAvatar)
                            .asBitmap()
                            .load(resId[index % resId.size])
                            .centerCrop()
                            .skipMemoryCache(false)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    mViewBinding.ivAvatar.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                        index++
                    },
                    frame
                )
            }
        } else {
            context?.let {
                mViewBinding.ivAvatar.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.img_head_avatar_default))
            }
        }

        // Flips every card except the drawn one. Up to 0.5, rotationY goes 0 to -90 so the back
        // turns edge-on; past 0.5 the face is swapped in and rotation runs from 90 back to 0, so
        // the face ends unmirrored. A missing item view ends that frame's update early.
        val updateListener = ValueAnimator.AnimatorUpdateListener {
            if (!isAdded || isFinished) return@AnimatorUpdateListener
            if ((it.animatedValue as Float) > 0.5f) {
                for (i in 0 until cardAdapter.data.size) {
                    if (i != selectCardPos) {
                        (mViewBinding.rvCard?.layoutManager?.findViewByPosition(i)
                            ?: return@AnimatorUpdateListener).let { view ->
                            view.findViewById<ImageView>(R.id.iv_card_back).gone()
                            view.findViewById<ConstraintLayout>(R.id.cl_reward).visible()
                            view.rotationY = -((it.animatedValue as Float) * 180f - 180f)
                        }
                    }
                }
            } else {
                for (i in 0 until cardAdapter.data.size) {
                    val view = mViewBinding.rvCard?.layoutManager?.findViewByPosition(i)
                        ?: return@AnimatorUpdateListener
                    if (i != selectCardPos) {
                        view.rotationY = -(it.animatedValue as Float) * 180
                    }
                }

            }
        }

        // Ten keyframes over 1000 ms, about 111 ms apart: the value stays 0 for roughly 778 ms,
        // reaches 0.5 near 889 ms and 1 at 1000 ms, so the other cards turn only after the drawn
        // card has settled.
        cardRotationAnim = ValueAnimator.ofFloat(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0.5f, 1f).also {
            it.duration = frame * 25
            it.addUpdateListener(updateListener)
        }

        // Slides the user header up from one screen height below into place over 760 ms; the
        // hardware layer is used only while it runs.
        userHeaderEasyInTransAnim = TranslateAnimation(0f, 0f, AppResourceCache.screenHeight().toFloat(), 0f).also {
            it.interpolator = CustomEaseInInterpolator(true)
            it.duration = frame * 19
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.clUserGroup.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.clUserGroup.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

            })
        }

        // Same slide-in for the card group, started 80 ms after the header by startEnterAni.
        cardGroupEasyInTransAnim = TranslateAnimation(0f, 0f, AppResourceCache.screenHeight().toFloat(), 0f).also {
            it.interpolator = CustomEaseInInterpolator(true)
            it.duration = frame * 19
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.clRewardCard.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.clRewardCard.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

            })
        }

        // 320 ms fade-in; fillAfter keeps full opacity after it ends. startEnterAni starts this
        // one instance on two views.
        bgAlphaAnim = AlphaAnimation(0f, 1f).also {
            it.fillAfter = true
            it.duration = frame * 8
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initCardInfo(view: View, lotteryData: SingRewardBean, shouResult: Boolean = false) {
        val ivCover = view.findViewById<RoundCornerImageView>(R.id.iv_cover)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvRepeatFlag = view.findViewById<CftTextButton>(R.id.tv_repeat_flag)
        val clReward = view.findViewById<ConstraintLayout>(R.id.cl_reward)
        val cardFrame = view.findViewById<CftFrameLayout>(R.id.card_frame)
        val ivCardBack = view.findViewById<ImageView>(R.id.iv_card_back)
        val viewMask = view.findViewById<View>(R.id.view_mask)

        if (shouResult) {
            ivCardBack.gone()
            clReward.visible()
        } else {
            ivCardBack.visible()
            GlideRequestsProvider.with(this).load(R.drawable.ic_card_back).into(ivCardBack)
            clReward.gone()
        }

        if (lotteryData.has == 1) {
            tvRepeatFlag.visible()
        } else {
            tvRepeatFlag.gone()
        }

        if (lotteryData.isSelect) {
            viewMask.gone()
        } else {
            viewMask.visible()
        }

        val options = GlideImageOptions.Builder()
                .placeholder(R.drawable.ic_song_cover_default)
                .transform(CenterCrop())
        ivCover.loadStaticImageWithDefaults(lotteryData.resourceUrl, options = options)
        // Stick cards get a small title with the stick amount; other items get a larger title by
        // subtype, empty for unknown subtypes.
        if (lotteryData.itemType == 1) {
            tvTitle.textSize = 8f
            when (lotteryData.itemSubType) {
                1000 -> tvTitle.text = String.format(getString(R.string.Sing_LandscapeCardStick), lotteryData.amount)
            }
        } else {
            tvTitle.textSize = 12f
            when (lotteryData.itemSubType) {
                1 -> tvTitle.text = getString(R.string.dynamic_result_static_pic)
                2 -> tvTitle.text = getString(R.string.dynamic_result_animate_pic)
                3 -> tvTitle.text = getString(R.string.dynamic_result_video)
                else -> tvTitle.text = ""
            }
        }

        // Levels other than 100 to 400 leave the frame gradient and light background unchanged.
        when (lotteryData.qualityLevel) {
            400 -> {
                cardFrame.setNormalGradientColors(R.array.card_orange_color)
                if (lotteryData.isSelect) {
                    mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_orange_bg))
                }
            }

            300 -> {
                cardFrame.setNormalGradientColors(R.array.card_purple_color)
                if (lotteryData.isSelect) {
                    mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_purple_bg))
                }
            }
            200 -> {
                cardFrame.setNormalGradientColors(R.array.card_blue_color)
                if (lotteryData.isSelect) {
                    mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_blue_bg))
                }
            }
            100 -> {
                cardFrame.setNormalGradientColors(R.array.card_white_color)
                if (lotteryData.isSelect) {
                    mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_white_bg))
                }
            }
        }
    }

    /**
     * Sets up a 3-column grid whose padding and gaps follow the screen size, and fills it with
     * three default beans whose numbers are all -1, so three card backs show before any draw.
     */
    private fun initCardListView() {
        //卡片padding动态计算
        //横排间距=设计稿间距/设计稿宽度*屏幕宽度
        //竖排间距=设计稿间距/设计稿高度*屏幕高度
        val cardLineSpace = ((AppResourceCache.screenWidth() - UIUtils.getNavigationBarHeight(requireContext())) * 0.012).toInt()
        val cardVerSpace = ((AppResourceCache.screenHeight() * 0.026)).toInt()
        mViewBinding.rvCard?.setPadding(cardLineSpace, cardVerSpace, cardLineSpace, 0)

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        mViewBinding.rvCard?.layoutManager = gridLayoutManager
        mViewBinding.rvCard?.adapter = cardAdapter
        val gridSpace = ((AppResourceCache.screenWidth() - UIUtils.getNavigationBarHeight(requireContext())) * 0.009).toInt()
        mViewBinding.rvCard?.addItemDecoration(GirdSpaceItemDecoration(3, gridSpace, gridSpace))

        val defaultCard = arrayListOf<SingRewardBean>()
        defaultCard.add(SingRewardBean("", -1, -1, -1, -1, -1, -1, -1, false))
        defaultCard.add(SingRewardBean("", -1, -1, -1, -1, -1, -1, -1, false))
        defaultCard.add(SingRewardBean("", -1, -1, -1, -1, -1, -1, -1, false))
        cardAdapter.setList(defaultCard)
        // A click draws while canLottery, zooms a revealed card while canReviewCard, and otherwise
        // only toasts when no draws remain, so clicks during a reveal with draws left do nothing.
        cardAdapter.setOnItemClickListener { _, adapterView, position ->
            if (canLottery) {
                selectCardPos = position
                startLottery()
            } else if (!canLottery && canReviewCard) {
                reviewCardPos = position
                reviewCard(adapterView, cardAdapter.data[position])
            } else {
                if (noTimes) {
                    toastMessageFragmentDefault(getString(R.string.no_lottery_times))
                }
            }
        }
    }

    /**
     * Sets the grade from the song, then either restores a draw saved for this take or drops a
     * stale one, and finally asks for the draw count, whose observer decides whether a new draw is
     * allowed.
     */
    private fun initData() {
        viewModel.song?.let { song ->
            scorePercent = song.cumulateScoreRate
            getScoreGrade(scorePercent)
            //判断是否抽完卡片
            song.singReward?.let {
                //是否仅用于展示结果
                var onlyShowResult = false
                // Restores only when the saved key equals this take's key or contains it; any
                // other saved reward is dropped in the else branch.
                if (getKey(song) != song.singReward?.key) {
                    if (song.singReward?.key?.contains(getKey(song)) == true) {
                        onlyShowResult = true
                    }
                } else {
                    onlyShowResult = true
                }
                if (onlyShowResult) {
                    canLottery = false
                    canReviewCard = true
                    selectCardPos = song.singReward?.pos!!
                    cardAdapter.showResult(true)
                    // Putting the saved object into lotteryResp lets sortCardList use it; it is
                    // set before initObserver registers, and the lotteryResp observer recognises
                    // the same object and skips the reveal.
                    viewModel.lotteryResp.value = song.singReward
                    sortCardList()

                    // Posted so the selected item has a size and screen position; the light
                    // background is then 1.548 times the card, e.g. 310 x 402 px for a 200 x 260
                    // px card, and centred on it.
                    mViewBinding.rvCard?.post {
                        mViewBinding.rvCard?.layoutManager?.findViewByPosition(selectCardPos)?.let { item ->

                            val location = IntArray(2)
                            item.getLocationOnScreen(location)
                            ranshaoFrameLocation[0] = item.width / 2 + location[0].toFloat()
                            ranshaoFrameLocation[1] = item.height / 2 + location[1].toFloat()

                            mViewBinding.ivCardLightBg.layoutParams.let {
                                it.width = (item.width * 1.548).toInt()
                                it.height = (item.height * 1.548).toInt()
                                mViewBinding.ivCardLightBg.layoutParams = it
                            }

                            when (song.singReward!!.hit?.qualityLevel) {
                                100 -> mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_white_bg))

                                200 -> mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_blue_bg))

                                300 -> mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_purple_bg))

                                400 -> mViewBinding.ivCardLightBg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_card_light_orange_bg))
                            }
                            showCardLightBg()
                        }
                    }
                } else {
                    song.singReward = null
                }
            }
        }
        viewModel.getLotteryFrequency()
    }

    /**
     * Sing-again opens the confirm dialog; close goes through onBackPress so a pending draw is
     * taken first.
     */
    private fun initListener() {
        mViewBinding.singResultClose.setOnClickListener {
            onBackPress()
        }

        mViewBinding.resingBtn.setOnClickListener {
            showConfirmDialog()
            AppLog.logEvent("sing", "click_sing_again", getLogExtra())
        }

        mViewBinding.ivTip.setOnClickListener {
            AppLog.logEvent("sing", "click_play_instruction", getLogExtra())
            SingLotteryTipDialog(requireActivity()).show()
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop with onDestroyView.
     */
    private fun initObserver() {
        viewModel.lotteryTimeResp.observe(viewLifecycleOwner, Observer { lottery ->
            if (lottery.remainCnt > 0) {
                noTimes = false
                // A draw is allowed when nothing is saved, or the saved key neither equals nor
                // contains this take's key, which is initData's restore test inverted.
                if (viewModel.song?.singReward == null
                        || viewModel.song?.singReward?.key != getKey(viewModel.song!!)
                        && viewModel.song?.singReward?.key?.contains(getKey(viewModel.song!!)) == false) {
                    canLottery = true
                    mViewBinding.tvLotteryTip.text = String.format(getString(R.string.Sing_LandscapeEndPageCounting), 10)
                    // The tip shows 10 at once and the countdown starts 200 ms later.
                    AnalyticsTracker.eventBus.postDelay(this, {
                        countDownTimer.start()
                    }, 200)
                } else {
                    // A draw for this take is already saved, so only remaining and maximum counts
                    // are shown.
                    mViewBinding.tvLotteryTip.text = String.format(getString(R.string.Sing_LandscapeEndPageCardRemain), lottery.remainCnt, lottery.maxCnt)
                }
            } else {
                noTimes = true
                mViewBinding.tvLotteryTip.text = getString(R.string.no_more_chance)
                canLottery = false
                noTimes = true
                countDownTimer.cancel()
                // Cards are masked only when no draws are left on the first load.
                if (isFirstLoad) {
                    cardAdapter.showCardMask(true)
                }
            }
        })
        viewModel.lotteryResp.observe(viewLifecycleOwner, Observer { reward ->
            // A reward already saved on the song was restored by initData and is shown as is.
            if (reward === viewModel.song?.singReward) return@Observer
            LoadingDialog.dismissDialog()
            viewModel.getLotteryFrequency()
            viewModel.song?.let { song ->
                reward.pos = selectCardPos
                reward.key = getKey(song)
                song.singReward = reward
                if (context != null) {
                    saveTempSong(context!!, song)
                }
            }
            if (reward.hit?.itemType == 2 && reward.hit?.has != 1) {
                //重新拉取背景和皮肤tab
                AnalyticsTracker.eventBus.post("event_reload_sing_bg_tab", null)
            }
            // sortCardList runs first so the grid data holds the hit at selectCardPos;
            // openCardAnim reads cardAdapter.data[selectCardPos] to dress the temp card.
            sortCardList()
            selectCardView = mViewBinding.rvCard?.layoutManager?.findViewByPosition(selectCardPos)
            openCardAnim(selectCardView)
            AppLog.logEvent("sing", "turn_card_successd", getTurnCardLogExtra(reward.hit))
        })
        // A failed draw still honours a pending sing-again or exit, so back and sing-again are not
        // left waiting on a draw that never arrives.
        viewModel.lotteryError.observe(viewLifecycleOwner, Observer {
            toastMessageFragmentDefault(it)
            LoadingDialog.dismissDialog()
            countDownTimer.cancel()
            viewModel.getLotteryFrequency()
            if (shouldGotoReSing) {
                gotoResing()
            }
            if (needJumpOtherPage) {
                jump()
            }
        })
        viewModel.lotteryTimeError.observe(viewLifecycleOwner, Observer {
            mViewBinding.tvLotteryTip.text = getString(R.string.repeat_list_load_err)
        })
        // A true signal from the view model runs the same path as the close button.
        viewModel.backPress.observe(viewLifecycleOwner, Observer {
            if (it) {
                onBackPress()
            }
        })
    }

    /**
     * Order matters: applyScreen posts the startX measurement, the grid must exist before the
     * animations look up its items, and SVGA decoding starts here so the ready flags can be set
     * before the reveal reaches them.
     */
    private fun initView() {
        mViewBinding.tvNickname.text = AccountManager.currentUser?.screenName
        mViewBinding.tvUserId.text = "ID:" + AccountManager.currentUser?.displayId
        mViewBinding.tempCardView.root.run {
            isClickable = false
        }
        applyScreen()
        initCardListView()
        initListener()
        initAnimation()
        playSVGA()
    }

    private fun isFromSing(): Boolean {
        viewModel.visitSource?.let {
            return it == 1
        }
        return false
    }

    /**
     * Clears the pending flag before finishing so a later callback doesn't finish twice.
     */
    private fun jump() {
        needJumpOtherPage = false
        activity?.finish()
    }

    /**
     * While a draw is still allowed, leaving first draws card 0 and defers finishing until the
     * reveal ends or the draw fails.
     */
    private fun onBackPress() {
        if (canLottery) {
            selectCardPos = 0
            startLottery()
            needJumpOtherPage = true
        } else {
            jump()
        }
    }

    /**
     * Reveals a fresh draw: stops the countdown, locks drawing and the exit buttons, places and
     * sizes the effect views around the card, then runs scale, move and flip on the temp card
     * together. Nothing happens when the grid view is null, which leaves those buttons as they
     * were.
     */
    private fun openCardAnim(currentCardView: View?) {
        currentCardView ?: return

        countDownTimer.cancel()
        canLottery = false
        mViewBinding.resingBtn.isClickable = false
        mViewBinding.singResultClose.isClickable = false
        viewModel.lotteryResp.value?.hit?.let {
            playCardFrameSvga(it.qualityLevel)
        }
        //从中心点开始展开动画
        val finalPosition = intArrayOf(AppResourceCache.screenWidth() / 2 + startX, AppResourceCache.screenHeight() / 2 - DisplayUtils.dpFloatToPx(28f).toInt())
        mViewBinding.clSvga.x = finalPosition[0] - (mViewBinding.clSvga.measuredWidth / 2f) - startX
        mViewBinding.clSvga.y = finalPosition[1] - (mViewBinding.clSvga.measuredHeight / 2f)
        mViewBinding.frameSaoguangSvga.x = finalPosition[0] - (mViewBinding.frameSaoguangSvga.measuredWidth / 2f) - startX
        mViewBinding.frameSaoguangSvga.y = finalPosition[1] - (mViewBinding.frameSaoguangSvga.measuredHeight / 2f)

        val location = IntArray(2)
        currentCardView.getLocationOnScreen(location)
        // Offset from the card's top-left to where its top-left must be for the card to be centred
        // on the target.
        val animatorPositionX = finalPosition[0] - (currentCardView.measuredWidth / 2) - location[0]
        val animatorPositionY = finalPosition[1] - (currentCardView.measuredHeight / 2) - location[1]
        ranshaoFrameLocation[0] = currentCardView.width / 2 + location[0].toFloat()
        ranshaoFrameLocation[1] = currentCardView.height / 2 + location[1].toFloat()
        val tempCardView = mViewBinding.tempCardView
        initCardInfo(tempCardView.root, cardAdapter.data[selectCardPos])
        // The temp card copies the grid card's size so the swap in startItemAnimator is seamless.
        tempCardView.root.layoutParams.let {
            it.width = currentCardView.width
            it.height = currentCardView.height
            tempCardView.root.layoutParams = it
        }

        // Effect sizes follow the card width; a 200 px card gives clSvga 360 px, frame sweep 520
        // px, burn 392 px and light 310 px wide.
        mViewBinding.clSvga.layoutParams.let {
            it.width = (currentCardView.width * 1.8f).toInt()
            mViewBinding.clSvga.layoutParams = it
        }
        mViewBinding.frameSaoguangSvga.layoutParams.let {
            it.width = (currentCardView.width * 1.8f * 1.447).toInt()
            mViewBinding.frameSaoguangSvga.layoutParams = it
        }
        mViewBinding.cardRanshaoSvga.layoutParams.let {
            it.width = (currentCardView.width * 1.96).toInt()
            mViewBinding.cardRanshaoSvga.layoutParams = it
        }
        mViewBinding.ivCardLightBg.layoutParams.let {
            it.width = (currentCardView.width * 1.548).toInt()
            it.height = (currentCardView.height * 1.548).toInt()
            mViewBinding.ivCardLightBg.layoutParams = it
        }


        val scaleXAnimator = ValueAnimator.AnimatorUpdateListener {
            tempCardView.root.scaleX = (it.animatedValue as Float)
            tempCardView.root.scaleY = (it.animatedValue as Float)
        }
        val positionAnimator = ValueAnimator.AnimatorUpdateListener {
            // At 0 the translation is the grid card's screen offset from startX, so the temp card
            // sits over it; at 1 it reduces to screenWidth / 2 - width / 2 + 0.5, the same x as
            // clSvga.
            tempCardView.root.translationX = location[0] - startX + 0.5f + (it.animatedValue as Float) * animatorPositionX
            tempCardView.root.translationY = location[1] + 0.5f + (it.animatedValue as Float) * animatorPositionY
        }
        // Up to 0.5 the back turns from 0 to -90 degrees; past 0.5 the face is shown and turns
        // from 90 to 0, so it ends unmirrored.
        val rotationAnimator = ValueAnimator.AnimatorUpdateListener {
            if ((it.animatedValue as Float) > 0.5f) {
                tempCardView.ivCardBack.gone()
                tempCardView.clReward.visible()
                tempCardView.root.rotationY = -((it.animatedValue as Float) * 180f - 180f)
            } else {
                tempCardView.root.rotationY = -(it.animatedValue as Float) * 180f
            }
            // With the rotate timing below, 0.6 is reached about 1092 ms into the reveal.
            if ((it.animatedValue as Float) > 0.6f && !alreadyRunSvga) {
                alreadyRunSvga = true
                startLightSvgaAnim()
            }
        }

        val animatorSets = arrayListOf<AnimatorSet>()
        // 30 keyframes over 4960 ms, about 171 ms apart: the card grows to 1.8, dips to 1.4,
        // returns to 1.8 and holds, pops to 2.1 and drops to 1 in the last step. Its end is what
        // triggers endItemAnimator.
        val resultZoomFlag = ValueAnimator.ofFloat(1f, 1.8f, 1.4f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f,
                1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 1.8f, 2.1f, 1f).also {
            it.duration = frame * 124
            it.addUpdateListener(scaleXAnimator)
            it.addListener(scaleAnimListener)
        }

        // 27 keyframes, about 191 ms apart: the card moves to the centre in the first step, holds,
        // and returns to the grid in the last step, ending together with the scale.
        val translateAnimator = ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f, 1f, 1f, 0f).also {
            it.duration = frame * 124
            it.addUpdateListener(positionAnimator)
        }

        // 9 keyframes over 1680 ms, 210 ms apart: the value stays 0 for 840 ms, is 0.5 at 1050 ms
        // and 1 at 1260 ms, then holds.
        val rotateAnimator = ValueAnimator.ofFloat(0f, 0f, 0f, 0f, 0f, 0.5f, 1f, 1f, 1f).also {
            it.duration = frame * 42
            it.addUpdateListener(rotationAnimator)
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Only for a card already owned (has is 1) with a positive backupAmount is the
                // repeat toast shown, after the flip completes.
                override fun onAnimationEnd(animation: Animator) {
                    val rewardEntity = viewModel.lotteryResp.value
                    if (rewardEntity?.hit?.has != 1) {
                        return
                    }
                    val rewardCount = viewModel.lotteryResp.value?.hit?.backupAmount
                    if (rewardCount!! > 0 && context != null) {
                        val tip = String.format(getString(R.string.Sing_LandscapeCardRepeatStick), viewModel.lotteryResp.value?.hit?.backupAmount)
                        toastMessageFragmentDefault(tip)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }

        // The three animators share one AnimatorSet so they start together.
        AnimatorSet().also {
            it.play(resultZoomFlag).with(translateAnimator).with(rotateAnimator)
            animatorSets.add(it)
        }
        animatorSets.forEach {
            it.start()
        }
    }

    /**
     * On low memory neither frame effect plays; the frame sweep also needs a device level other
     * than LOW, while the burn effect does not.
     */
    private fun playCardFrameSvga(qualityLevel: Int) {
        val svgaName = getFrameSvgaName(qualityLevel)
        //判断内存，防止OOM
        val deviceHardware = DeviceHardware.instance
        //区分机型的svga播放规则，性能好的播放，性能低的不播放
        if (!deviceHardware.isMemoryBelowThreshold()) {
            playRanShao(svgaName)
        }
        if (!deviceHardware.isMemoryBelowThreshold() && deviceHardware.deviceLevel != PriorityLevel.LOW) {
            playFrameSaoGuang(svgaName)
        }
    }

    /**
     * Plays once at half alpha and hides itself when it ends.
     */
    private fun playCardGuangYing() {
        mViewBinding.cardGuangyingSvga.callback = object : SvgaCallbackAdapter() {
            override fun onEnd() {
                mViewBinding.cardGuangyingSvga?.gone()
            }
        }
        decodeFrom(SVGAParser(activity), "card_guangying.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.cardGuangyingSvga?.run {
                    setImageDrawable(SVGADrawable(videoItem))
                    loops = 1
                    clearsAfterDetached = true
                    fillMode = SVGAImageView.FillMode.Backward
                    guangYingRadey = true
                    this.alpha = 0.5f
                    visible()
                }
            }

            override fun onError() {
                mViewBinding.cardGuangyingSvga?.gone()
            }
        })
    }

    /**
     * Logs start, complete and error around the decode.
     */
    private fun playCardLightBrust() {
        AppLog.logValueEvent("app_buginfo", "asset_pack", "start")
        decodeFrom(SVGAParser(activity), "card_light_brust.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                AppLog.logValueEvent("app_buginfo", "asset_pack", "complete")
                mViewBinding.cardLightBrustSvga?.run {
                    setImageDrawable(SVGADrawable(videoItem))
                    loops = 1
                    clearsAfterDetached = true
                    fillMode = SVGAImageView.FillMode.Forward
                    lightBrustRadey = true
                    visible()
                }
            }

            override fun onError() {
                AppLog.logValueEvent("app_buginfo", "asset_pack", "error")
                mViewBinding.cardLightBrustSvga?.gone()
            }
        })
    }

    private fun playCardSaoGuang() {
        decodeFrom(SVGAParser(activity), "card_saoguang.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.cardSaoguangSvga?.run {
                    setImageDrawable(SVGADrawable(videoItem))
                    loops = 1
                    clearsAfterDetached = true
                    fillMode = SVGAImageView.FillMode.Forward
                    saoGuangRadey = true
                    visible()
                }
            }

            override fun onError() {
                mViewBinding.cardSaoguangSvga?.gone()
            }
        })
    }

    /**
     * The only effect set to loop twice.
     */
    private fun playCardStarLight() {
        decodeFrom(SVGAParser(activity), "card_star_light.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.cardStarLightSvga?.run {
                    setImageDrawable(SVGADrawable(videoItem))
                    loops = 2
                    clearsAfterDetached = true
                    fillMode = SVGAImageView.FillMode.Forward
                    starLightRadey = true
                    visible()
                }
            }

            override fun onError() {
                mViewBinding.cardStarLightSvga?.gone()
            }
        })
    }

    /**
     * Hides itself when it ends.
     */
    private fun playFrameSaoGuang(svgaName: String) {
        mViewBinding.frameSaoguangSvga?.callback = object : SvgaCallbackAdapter() {
            override fun onEnd() {
                mViewBinding.frameSaoguangSvga.gone()
            }
        }
        decodeFrom(SVGAParser(activity), "${svgaName}_frame_saoguang.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.frameSaoguangSvga?.run {
                    setImageDrawable(SVGADrawable(videoItem))
                    loops = 1
                    clearsAfterDetached = true
                    fillMode = SVGAImageView.FillMode.Forward
                    cardFrameSaoGuangRadey = true
                    visible()
                }
            }

            override fun onError() {
                mViewBinding.frameSaoguangSvga?.gone()
            }
        })
    }

    /**
     * The burn effect is centred on ranshaoFrameLocation after layout, when its own size is known;
     * from 30% onwards each frame calls showCardLightBg, which acts only once because it returns
     * while the background is visible.
     */
    private fun playRanShao(svgaName: String) {
        mViewBinding.cardRanshaoSvga?.callback = object : SvgaCallbackAdapter() {
            override fun onFrame(frame: Int, percentage: Double) {
                if (percentage > 0.3) {
                    showCardLightBg()
                }
            }

            override fun onEnd() {
                mViewBinding.cardRanshaoSvga?.gone()
            }
        }
        decodeFrom(SVGAParser(activity), "${svgaName}_ranshao.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.cardRanshaoSvga?.run {
                    setImageDrawable(SVGADrawable(videoItem))
                    loops = 1
                    clearsAfterDetached = true
                    fillMode = SVGAImageView.FillMode.Forward
                    cardRanshaoReady = true
                    visible()

                    post {
                        x = ranshaoFrameLocation[0] - (this.width / 2) - startX
                        y = ranshaoFrameLocation[1] - (this.height / 2)
                    }
                }
            }

            override fun onError() {
                mViewBinding.cardRanshaoSvga?.gone()
            }
        })
    }

    /**
     * The light burst decodes on every device; the sweep, star and glow effects decode only with
     * enough memory and a device level other than LOW.
     */
    private fun playSVGA() {
        playCardLightBrust()
        //判断内存，防止OOM
        val deviceHardware = DeviceHardware.instance
        //区分机型的svga播放规则，性能好的播放，性能低的不播放
        if (!deviceHardware.isMemoryBelowThreshold() && deviceHardware.deviceLevel != PriorityLevel.LOW) {
            playCardSaoGuang()
            playCardStarLight()
            playCardGuangYing()
        }
    }

    /**
     * Zooms an already revealed card for review: hides the light background if it is the drawn
     * card, blocks further reviews, dresses the temp card face-up and animates it from the grid to
     * the centre. Tapping the zoomed card plays both animators in reverse back to the grid.
     */
    private fun reviewCard(currentCardView: View, data: SingRewardBean) {
        data.run {
            if (this.isSelect) {
                mViewBinding.ivCardLightBg.gone()
            }
        }
        canReviewCard = false
        //从中心点开始展开动画
        val finalPosition = intArrayOf(AppResourceCache.screenWidth() / 2 + startX, AppResourceCache.screenHeight() / 2 - DisplayUtils.dpFloatToPx(28f).toInt())

        val location = IntArray(2)
        currentCardView.getLocationOnScreen(location)
        val animatorPositionX = finalPosition[0] - (currentCardView.measuredWidth / 2) - location[0]
        val animatorPositionY = finalPosition[1] - (currentCardView.measuredHeight / 2) - location[1]
        val tempCardView = mViewBinding.tempCardView
        initCardInfo(tempCardView.root, data, true)
        tempCardView.root.layoutParams.let {
            it.width = currentCardView.width
            it.height = currentCardView.height
            tempCardView.root.layoutParams = it
        }
        // The tag lets the click listener act only in review mode.
        tempCardView.root.tag = "review"

        val scaleXAnimator = ValueAnimator.AnimatorUpdateListener {
            tempCardView.root.scaleX = (it.animatedValue as Float)
            tempCardView.root.scaleY = (it.animatedValue as Float)
        }
        val positionAnimator = ValueAnimator.AnimatorUpdateListener {
            DebugLog.logTagged(Logger2.tag("ValueAnimator"), "value ======= ${it.animatedValue}")
            tempCardView.root.translationX = location[0] - startX + 0.5f + (it.animatedValue as Float) * animatorPositionX
            tempCardView.root.translationY = location[1] + 0.5f + (it.animatedValue as Float) * animatorPositionY
        }

        val animatorSets = arrayListOf<AnimatorSet>()
        // Four keyframes over 1000 ms, about 333 ms apart: 1.8 at 333 ms, 1.4 at 667 ms and 1.8 at
        // 1000 ms, where the card stays until tapped.
        val resultZoomFlag = ValueAnimator.ofFloat(1f, 1.8f, 1.4f, 1.8f).also {
            it.duration = frame * 25
            it.addUpdateListener(scaleXAnimator)
            it.addListener(scaleAnimListener1)
        }

        // Reaches the centre in the first 333 ms and holds, mirroring the scale.
        val translateAnimator = ValueAnimator.ofFloat(0f, 1f, 1f, 1f).also {
            it.duration = frame * 25
            it.addUpdateListener(positionAnimator)
        }
        tempCardView.root.setOnClickListener {
            val isReviewCard = (it.tag as String) == "review"
            // reverse() runs the animators back to their start; zoomFlag is set after both calls
            // so the start callback's reset doesn't clear it before the end callback reads it.
            if (isReviewCard && !zoomFlag) {
                resultZoomFlag.reverse()
                translateAnimator.reverse()
                zoomFlag = true
            }
        }

        AnimatorSet().also {
            it.play(resultZoomFlag).with(translateAnimator)
            animatorSets.add(it)
        }
        animatorSets.forEach {
            it.start()
        }
    }

    /**
     * Posted so the view has its size before it is centred on the drawn card; fades in over 100
     * ms.
     */
    private fun showCardLightBg() {
        mViewBinding.ivCardLightBg?.let {
            it.post {
                // Returning when already visible keeps repeated calls from the burn effect's
                // frames from restarting the fade.
                if (it.visibility == View.VISIBLE) return@post
                it.visible()
                it.x = ranshaoFrameLocation[0] - (it.width / 2) - startX
                it.y = ranshaoFrameLocation[1] - (it.height / 2)

                val alphaAnimation = AlphaAnimation(0f, 1f).also { aa ->
                    aa.fillAfter = false
                    aa.duration = 100
                }
                it.startAnimation(alphaAnimation)
            }
        }
    }

    /**
     * Confirming either draws card 0 first and starts a new take after the reveal, or starts the
     * new take at once as gotoResing does.
     */
    private fun showConfirmDialog() {
        KaraConfirmDialog(requireContext(), "${getString(R.string.sing_again)}?",
                getString(R.string.Common_Cancel), getString(R.string.Common_Ok), {}) {
            AppLog.logEvent("sing", "click_sing_again_sure", getLogExtra())
            if (canLottery) {
                selectCardPos = 0
                startLottery()
                shouldGotoReSing = true
            } else {
                viewModel.song?.let {
                    SingingGroundActivity.startSingFromSong(requireActivity(), it)
                    it.singReward = null
                    AnalyticsTracker.eventBus.post("event_close_sing_preview_activity", null)
                    activity?.finish()
                }
            }
        }.show()
    }

    /**
     * Used when the page is opened from the button: the groups appear without the slide-in.
     */
    private fun showStaticResult() {
        mViewBinding.clUserGroup.visible()
        mViewBinding.clRewardCard.visible()
    }

    /**
     * Rebuilds the grid from the draw result with the hit at selectCardPos and the two others in
     * order, e.g. pos 1 gives others[0], hit, others[1]. The hit is marked selected. A null hit or
     * fewer than two others makes the !! throw. Any other position leaves the grid unchanged.
     */
    private fun sortCardList() {
        when (selectCardPos) {
            0 -> {
                val list = arrayListOf<SingRewardBean>()
                viewModel.lotteryResp.value?.let {
                    it.hit?.isSelect = true
                    list.add(it.hit!!)
                    list.add(it.others?.get(0)!!)
                    list.add(it.others!![1])
                }
                cardAdapter.setList(list)
            }
            1 -> {
                val list = arrayListOf<SingRewardBean>()
                viewModel.lotteryResp.value?.let {
                    list.add(it.others?.get(0)!!)
                    it.hit?.isSelect = true
                    list.add(it.hit!!)
                    list.add(it.others!![1])
                }
                cardAdapter.setList(list)
            }
            2 -> {
                val list = ArrayList<SingRewardBean>(3)
                viewModel.lotteryResp.value?.let {
                    list.add(it.others?.get(0)!!)
                    list.add(it.others!![1])
                    it.hit?.isSelect = true
                    list.add(it.hit!!)
                }
                cardAdapter.setList(list)
            }
        }
    }

    /**
     * Fades in the background and score, then posts the header slide-in 320 ms and the card
     * slide-in 400 ms after the start, both measured from one uptime base so they keep their
     * spacing.
     */
    private fun startEnterAni() {
        var enterAnimTime = SystemClock.uptimeMillis()
        mViewBinding.flCardContainer.startAnimation(bgAlphaAnim)
        mViewBinding.scoreView.startAnimation(bgAlphaAnim)
        val userHeaderRunnable = Runnable {
            mViewBinding.clUserGroup.visible()
            mViewBinding.clUserGroup.startAnimation(userHeaderEasyInTransAnim)
        }
        handler.postAtTime(userHeaderRunnable, (frame * 8) + enterAnimTime)
        val itemRunnable = Runnable {
            mViewBinding.clRewardCard.visible()
            mViewBinding.clRewardCard.startAnimation(cardGroupEasyInTransAnim)
        }
        handler.postAtTime(itemRunnable, enterAnimTime + (frame * 10))
    }

    /**
     * Swaps the grid card for the temp card at the start of the zoom.
     */
    private fun startItemAnimator() {
        mViewBinding.tempCardView.root.visible()
        mViewBinding.rvCard?.layoutManager?.findViewByPosition(selectCardPos)?.gone()
    }

    /**
     * The light burst starts at once and the other effects 200 ms later; only decoded effects run,
     * and the coroutine pauses while the fragment is not resumed.
     */
    private fun startLightSvgaAnim() {
        lifecycleScope.launchWhenResumed {
            if (lightBrustRadey) {
                mViewBinding.cardLightBrustSvga.startAnimation()
            }
            delay(frame * 5)
            if (saoGuangRadey) {
                mViewBinding.cardSaoguangSvga.startAnimation()
            }
            if (guangYingRadey) {
                mViewBinding.cardGuangyingSvga.startAnimation()
            }
            if (starLightRadey) {
                mViewBinding.cardStarLightSvga.startAnimation()
            }
            if (cardFrameSaoGuangRadey) {
                mViewBinding.frameSaoguangSvga.startAnimation()
            }
        }
    }

    /**
     * Shows a non-cancelable loading dialog that the lotteryResp or lotteryError observer
     * dismisses; the current grade goes with the request.
     */
    fun startLottery() {
        LoadingDialog.showSafely(requireActivity(), cancelable = false)
        viewModel.singLottery(RewardBody(grade))
    }

    /**
     * Swaps the reviewed grid card for the temp card at the start of the zoom.
     */
    private fun startReviewItemAnimator() {
        mViewBinding.tempCardView.root.visible()
        mViewBinding.rvCard?.layoutManager?.findViewByPosition(reviewCardPos)?.gone()
    }

    /**
     * Stops timers, posted steps and frame animations so none touch the view after it is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
        handler.removeCallbacksAndMessages(null)
        pokeZiAnim.release()
        avatarAnim.release()
        cardRotationAnim?.cancel()
    }

    /**
     * Entry is played once; the flag keeps later resumes from replaying it.
     */
    override fun onResume() {
        super.onResume()

        if (isFirstLoad) {
            if (viewModel.isFromBtn) {
                showStaticResult()
            } else {
                dynamicResult()
            }
            isFirstLoad = false
        }
    }

    /**
     * initData runs before initObserver so a restored draw is already in lotteryResp when its
     * observer registers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.song?.let {
            val extra = HashMap<String, String>()
            extra["song_id"] = "${it.id}"
            AppLog.logEvent("landscape_sing_score", "page_show", extra)
        }
        initView()
        initData()
        initObserver()
    }

    override fun bindingView(): FragmentSingScoreLandscapeBinding {
        return FragmentSingScoreLandscapeBinding.inflate(layoutInflater)
    }
}
