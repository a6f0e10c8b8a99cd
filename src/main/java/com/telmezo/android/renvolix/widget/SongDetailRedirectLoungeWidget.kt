/*
 * Shows a recommended live lounge on a song detail screen, with a looping entry animation, a
 * pulsing background and a two-minute countdown during which entering the room carries a
 * time-limited flag. refresh fills the views from SongMultiRecommendData, starts the countdown and
 * animation, wires the enter click and waits for layout to size the background.
 * RedirectCountDownTimer reads and writes this widget's binding, timerDownText and timeLimitGift.
 * Detaching or turning GONE stops animations and timer, while reattaching resumes only what is
 * still visible.
 */
package com.telmezo.android.renvolix.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendData
import com.telmezo.android.renvolix.databinding.ItemWidgetSongDetailRedirectLoungeBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * Song Detail Redirect Lounge Widget
 */
class SongDetailRedirectLoungeWidget @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet? = null,
                                                               defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, 0) {

    private val countDownTimber = RedirectCountDownTimer(this)
    private val bgAnimatorSet = AnimatorSet()
    /**
     * Set true when refresh starts the countdown and false when it finishes or cleared() runs; its
     * value at click time is passed to the room.
     */
    internal var timeLimitGift: Boolean = false
    /**
     * Assigned in onFinishInflate, so the widget must be inflated from a layout; lifecycle or
     * refresh calls before that throw.
     */
    internal lateinit var binding: ItemWidgetSongDetailRedirectLoungeBinding
    // "..._LimitedTimeAward_Button" string resource
    internal val timerDownText: String = resources.getString(2131892113)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemWidgetSongDetailRedirectLoungeBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // paused leaves the background GONE, so after a detach this check fails and only a later
        // refresh's layout pass restarts it; the countdown is never resumed here.
        if (binding.redirectLoungeBg.visibility == View.VISIBLE && !bgAnimatorSet.isRunning) {
            bgAnimatorSet.start()
        }
        if (binding.redirectLoungeCoverAnim.visibility == View.VISIBLE && !binding.redirectLoungeCoverAnim.isAnimating) {
            binding.redirectLoungeCoverAnim.playAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        paused()
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE pauses; INVISIBLE leaves the animations and countdown running.
        if (visibility == View.GONE) {
            paused()
        }
    }

    private fun paused() {
        binding.redirectLoungeCoverAnim.clearAnimation()
        cancelBgAnimate()
        countDownTimber.cancel()
    }

    private fun cancelBgAnimate() {
        binding.redirectLoungeBg?.setGone()
        bgAnimatorSet.cancel()
    }

    fun cleared() {
        timeLimitGift = false
        binding.redirectLoungeTimerDown?.text = timerDownText
        countDownTimber.cancel()
    }

    fun refresh(title: String?,
                data: SongMultiRecommendData,
                coroutineScope: CoroutineScope) {

        // With no lounge the widget is hidden, which through onVisibilityChanged pauses its
        // animations and timer, and the rest of the bind is skipped.
        val lounge = data.lounge ?: run {
            hideView()
            return
        }
        showView()
        // The title is rendered as HTML tinted with a night or day colour; a null title becomes
        // empty.
        binding.redirectLoungeTitle.setColoredHtmlChecked(title
                ?: "", if (ThemeManager.isNightMode()) "#1f7cfb" else "#54E1FF")
        binding.redirectLoungeCover.loadStaticImageWithDefaults(lounge.coverUrl)
        binding.redirectLoungeDes.text = data.title
        binding.redirectLoungeName.text = lounge.roomName
        // "..._LimitedTimeAward_Member" string resource
        binding.redirectLoungeCount.text = String.format(resources.getString(2131892115), lounge.currentOnline)
        binding.redirectLoungeCoverAnim.apply {
            setVisible()
            imageAssetsFolder = "ktv_room_dm_enter"
            setAnimation(R.raw.ktv_dm_room_entry_444)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        // Each refresh restarts the 120-second countdown and marks entry as time-limited.
        countDownTimber.start()
        timeLimitGift = true
        // Set directly because the timer's first tick arrives asynchronously, so the label reads
        // 120s until onTick overwrites it.
        binding.redirectLoungeTimerDown?.text = "$timerDownText(120s)"
        binding.redirectLoungeInfoContainer?.setOnClickListener {
            UmengLogger.logUmengLabel("song_detail", "ktv_lead_click_enter")
            AppLog.logEvent("song_detail_recommend", "click", HashMap<String, String>().apply {
                put("track_tag", data.trackTag.toString())
            })
            // Logged-in users, or anyone when the lounge allows anonymous entry, go to the room
            // with the current timeLimitGift and then cleared() ends the offer; others go to login
            // and the countdown keeps running.
            if (AccountManager.isLoggedIn() || lounge.anonymousJoin) {
                context.findActivity()?.let {
                    LiveRoomActivity.enterRoom(it,
                            1,
                            lounge.roomId,
                            lounge.owner?.uid,
                            visitSource = 25,
                            openUrl = lounge.openUrl,
                            timeLimitGift = timeLimitGift)
                }
                cleared()

            } else {
                context.findActivity()?.let {
                    LoginActivity.start(it, from = "song_detail_redirect", showSkip = false)
                }
            }
        }
        binding.redirectLoungeFlipper.setCoroutineScope(coroutineScope)
        binding.redirectLoungeFlipper.setRedirectMessagesData(context, data.messages)
        // The background must match the info container's height, known only after layout, so
        // sizing and the animation wait for the next global layout pass.
        binding.redirectLoungeInfoContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.redirectLoungeBg?.layoutParams?.height = binding.redirectLoungeInfoContainer?.height
                        ?: 0
                // Removed at once so it runs a single time per refresh; each refresh registers a
                // new listener.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                playBgAnimate()
            }

        })
    }

    private fun hideView() {
        if (visibility == View.GONE) return
        setGone()
    }

    private fun showView() {
        if (visibility == View.VISIBLE) return
        setVisible()
    }

    private fun playBgAnimate() {
        binding.redirectLoungeBg.apply {
            setVisible()
            // Skipped while running, so a repeat refresh does not restart the pulse mid-cycle.
            if (!bgAnimatorSet.isRunning) {
                bgAnimatorSet.playTogether(createScaleXAnimator(this),
                        createScaleYAnimator(this),
                        createTranslationYAnimator(this))
                bgAnimatorSet.start()
            }
        }
    }

    companion object {
        /**
         * Milliseconds; 120000 ms matches the 120s in the initial label.
         */
        const val COUNT_DOWN_TIME = 120000L

        /**
         * Each animator reaches its target in 7.5 s and reverses forever, so one full pulse out
         * and back takes 15 s; the three share this timing to stay in step.
         */
        fun createScaleXAnimator(view: View): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, View.SCALE_X, 1.5f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 7500
            }
        }

        fun createScaleYAnimator(view: View): ObjectAnimator {
            return ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.5f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 7500
            }
        }

        fun createTranslationYAnimator(view: View): ObjectAnimator {
            // Moves the view up by 10 dp, converted to pixels with the application context.
            return ObjectAnimator.ofFloat(view, "translationY", -DisplayUtils.dpIntToPx(App.appContext(), 10)).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 7500
            }
        }
    }
}
