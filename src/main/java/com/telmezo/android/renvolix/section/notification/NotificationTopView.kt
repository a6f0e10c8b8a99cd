/*
 * Shows an in-app notification as a banner that slides down from the top of the host activity's
 * rootView container. show() picks one of three layouts from the data's extMessageType and fills
 * it; showWithAnimation() attaches and slides it in. Attaching starts a timer that slides it back
 * out, and an upward fling dismisses it early. The data field is set in show() before attaching,
 * because onAttachedToWindow() reads it to choose the delay and to report the show, and
 * exitWithAnimation() reads it on removal.
 */
package com.telmezo.android.renvolix.section.notification

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.data.bean.GameRedirect
import com.telmezo.android.renvolix.databinding.NotificationGameStyle2Binding
import com.telmezo.android.renvolix.databinding.NotificationGameStyle3Binding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toHtmlCharSequence
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults
import kotlin.jvm.internal.Ref
import app.velvoto.VelvoToManager
import logging.Logger2

class NotificationTopView(ac: Activity) : FrameLayout(ac) {
    /**
     * Set only by the layout branch that inflates it; the avatarUrl and content setters skip views
     * left null.
     */
    private var notification_ktv_room_icon: RoundCornerImageView? = null
    private var notification_ktv_room_content: TextView? = null
    private var notification_match_content: TextView? = null
    /**
     * Assigned by show() and read by the auto-exit timer, the root click listener and
     * exitWithAnimation(); setting it after attaching does not change the timer already posted.
     */
    var data: InnerNotificationManager.InnerPushData? = null
    /**
     * Set by an upward fling so that performClick() ignores the click that ends the same gesture.
     */
    private var hasCloseByUser = false

    /**
     * Posted in onAttachedToWindow() and removed in onDetachedFromWindow(), so it only runs while
     * the view is attached.
     */
    private val exitTask = Runnable {
        exitWithAnimation()
    }
    private val onGestureDetector = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            DebugLog.debug(Logger2.tag("MatchNotificationView"), velocityY.toString())
            // A fast upward fling dismisses the notification
            if (velocityY < -1000f) {
                hasCloseByUser = true
                exitWithAnimation()
                return true
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }
    private var gestureDetector = GestureDetector(ac, onGestureDetector, null)

    /**
     * Sends a click event whose fields come from PopupManager.gameRedirect, not from the
     * GameRedirect held in data. isEnter true gives btn_name "yes". Style 2 adds player count and
     * game type; style 3 adds reason, sender uid and choose_type.
     */
    private fun clickActionStats(isEnter: Boolean) {
        val pairs = hashMapOf(
                "btn_name" to if (isEnter) "yes" else "no"
        )
        PopupManager.gameRedirect?.apply {
            // A missing style is reported as "-1".
            pairs["type"] = (this.style ?: -1).toString()
            pairs["game_mode"] = gameRoom?.gameMode.toString()
            if (style == 2) {
                gameRoom?.apply {
                    userCount?.apply {
                        // Converted with toInt() before becoming a string, so the reported count
                        // has no decimal part.
                        pairs["people_num"] = this.toInt().toString()
                    }
                }
                pairs["game_type"] = gameRoom?.getGameNameStat().toString()
            } else if (style == 3) {
                pairs["detail"] = reason.toString()
                user?.apply {
                    uid?.apply {
                        pairs["from_uid"] = this
                    }
                }
                pairs["choose_type"] = choose_type.toString()
            }
        }
        AppLog.logEvent("interactive_game", "top_guide_enter_click", pairs)

    }

    /**
     * With anim false the view is removed at once; otherwise it first slides up by its own height
     * over 300 ms. Both paths mark the game popup as shown when the message type is mt_game.
     */
    private fun exitWithAnimation(anim: Boolean = true) {
        if (!anim) {
            removeFromParent()
            if (data?.extMessageType == "mt_game") {
                PopupManager.gameRedirect?.hasShow = true
            }
            return
        }
        // yBy(-height) moves the banner from y = 0 to y = -height, which puts it just out of view
        // above the top edge.
        animate()
                .yBy(height * -1f)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // The view is removed and hasShow is set only in this callback, once the slide
                    // has finished.
                    override fun onAnimationEnd(animation: Animator) {
                        removeFromParent()
                        if (data?.extMessageType == "mt_game") {
                            PopupManager.gameRedirect?.hasShow = true
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                .start()
    }

    /**
     * Returns how long the banner stays up in milliseconds, or 0 when nothing was shown. That
     * happens when no activity or rootView is found, or when data is null; in the null case the
     * data field is still cleared first.
     */
    fun show(data: InnerNotificationManager.InnerPushData? = null): Long {
        (ActivityUtils.findActivity(context) as? Activity)?.run {
            findViewById<FrameLayout>(R.id.rootView)
        }?.let { parent ->
            this.data = data
            if (data == null) {
                return 0
            }
            // Same 5000 ms default as onAttachedToWindow(), so the returned time matches the
            // auto-exit delay.
            val displayTime = data.duration ?: 5000L
            // Width MATCH_PARENT (-1), height WRAP_CONTENT (-2), used for the inflated content
            // inside this view.
            val lp = FrameLayout.LayoutParams(-1, -2)
            if (data.extMessageType == "poke_lounge" || data.extMessageType == "lucky_scroll_trial") {
                val rootView = LayoutInflater.from(context).inflate(R.layout.notification_ktv_room_style, null)
                addView(rootView, lp)
                notification_ktv_room_icon = rootView.findViewById(R.id.notification_ktv_room_icon)
                notification_ktv_room_content = rootView.findViewById(R.id.notification_ktv_room_content)

                notification_ktv_room_icon?.apply {
                    this.loadStaticImageWithDefaults(data.avatarUrl)
                }
                notification_ktv_room_content?.run {
                    // Same toHtmlCharSequence call and colour as the content setter, so later
                    // content updates look the same as the first text.
                    text = toHtmlCharSequence(data?.content?:"", "#54E1FF")
                }
            } else if (data.extMessageType == "mt_game") {
                val game: Ref.ObjectRef<GameRedirect?> = Ref.ObjectRef()
                // originalData is cast to GameRedirect, and every field shown in either game
                // layout is read from that object.
                game.element = data?.originalData as GameRedirect
                if (game.element?.style == 3) {
                    val layout = LayoutInflater.from(context).inflate(R.layout.notification_game_style3, null)
                    val binding = NotificationGameStyle3Binding.bind(layout)
                    addView(layout, lp)
                    // Accept removes the banner at once with no animation, logs "yes", marks the
                    // popup shown and opens the room's openUrl. If that URL is null the banner
                    // still closes but nothing opens.
                    binding.notificationGameAccept.setOnClickListener {
                        removeFromParent()
                        clickActionStats(true)
                        PopupManager.gameRedirect?.hasShow = true
                        game.element?.gameRoom?.openUrl?.let { url ->
                            WebViewLauncher.launch(context, url, extMessageType = "mt_game")
                        }
                    }
                    // Close logs "no" and removes without animation; exitWithAnimation(false)
                    // marks the popup as shown.
                    binding.notificationGameClose.setOnClickListener {
                        clickActionStats(false)
                        exitWithAnimation(false)
                    }
                    binding.notificationGameUserIv.loadStaticImageWithDefaults(game.element?.user?.avatarUrl)
                    // Gender 1 shows the man icon, 2 the woman icon, and any other value,
                    // including null, the alien icon.
                    binding.notificationGameUserGender.setImageRes(if (game.element?.user?.gender == 1) {
                        R.drawable.icon_man
                    } else {
                        if (game.element?.user?.gender == 2) {
                            R.drawable.icon_woman
                        } else {
                            R.drawable.icon_alien
                        }
                    })
                    binding.notificationGameUserName.text = game.element?.user?.screenName ?: ""
                    binding.notificationGameUserContent.text = game.element?.reason ?: ""
                    // The popup is reported as shown only when it has a popId.
                    game.element?.popId?.let { PopupManager.reportPopupShown(it) }
                } else {
                    val layout = LayoutInflater.from(context).inflate(R.layout.notification_game_style2, null)
                    val binding = NotificationGameStyle2Binding.bind(layout)
                    addView(layout, lp)
                    binding.notificationGameAccept.setOnClickListener {
                        removeFromParent()
                        clickActionStats(true)
                        PopupManager.gameRedirect?.hasShow = true
                        game.element?.gameRoom?.roomId?.let { roomId ->
                            val url = "local://sudgame?room_id=$roomId&back_home=1&auto_join=1"
                            WebViewLauncher.launch(context, url, extMessageType = "mt_game")
                        }
                    }
                    binding.notificationGameClose.setOnClickListener {
                        clickActionStats(false)
                        exitWithAnimation(false)
                    }
                    val topUsers = game.element?.gameRoom?.topUsers
                    // At most three avatars are shown
                    val imgCount = 3.coerceAtMost(topUsers?.size ?: 0)
                    // Each of the three slots is shown only if its index is below imgCount and
                    // that user's avatarUrl is non-null. For example, two top users with URLs fill
                    // slots 1 and 2 and hide slot 3.
                    if (imgCount > 0) {
                        if (topUsers?.get(0)?.avatarUrl != null) {
                            binding.notificationGameUserIv1.loadStaticImageWithDefaults(topUsers[0].avatarUrl)
                            binding.notificationGameUserIv1.setVisibleOrGone(true)
                        } else {
                            binding.notificationGameUserIv1.setVisibleOrGone(false)
                        }
                    } else {
                        binding.notificationGameUserIv1.setVisibleOrGone(false)
                    }

                    if (imgCount > 1) {
                        if (topUsers?.get(1)?.avatarUrl != null) {
                            binding.notificationGameUserIv2.loadStaticImageWithDefaults(topUsers[1].avatarUrl)
                            binding.notificationGameUserIv2.setVisibleOrGone(true)
                        } else {
                            binding.notificationGameUserIv2.setVisibleOrGone(false)
                        }
                    } else {
                        binding.notificationGameUserIv2.setVisibleOrGone(false)
                    }
                    if (imgCount > 2) {
                        if (topUsers?.get(2)?.avatarUrl != null) {
                            binding.notificationGameUserIv3.loadStaticImageWithDefaults(topUsers[2].avatarUrl)
                            binding.notificationGameUserIv3.setVisibleOrGone(true)
                        } else {
                            binding.notificationGameUserIv3.setVisibleOrGone(false)
                        }
                    } else {
                        binding.notificationGameUserIv3.setVisibleOrGone(false)
                    }
                    // gameType 1 picks the music background, 2 the party background, and anything
                    // else the default one.
                    var type = when {
                        game.element?.gameRoom?.gameType == 1 -> R.drawable.notification_bg_music
                        game.element?.gameRoom?.gameType == 2 -> R.drawable.notification_bg_party
                        else -> R.drawable.notification_bg
                    }
                    binding.notificationGameTypeBg.setImageRes(type)
                    binding.notificationGameUserName2.text = String.format(getAppString(R.string.game_notification_friend),
                        game.element?.gameRoom?.gameName ?: "")
                    // A null userCount becomes the text "null" through toString().
                    binding.notificationGameUserLabel.text = String.format(getAppString(R.string.game_notification_content),
                        game.element?.gameRoom?.userCount.toString())
                    game.element?.popId?.let { PopupManager.reportPopupShown(it) }
                }
            } else {
                val rootView = LayoutInflater.from(context).inflate(R.layout.notification_top_layout, null)
                addView(rootView, lp)
                val notification_match_icon = rootView.findViewById<ImageView>(R.id.notification_match_icon)
                notification_match_content = rootView.findViewById(R.id.notification_match_content)

                notification_match_icon.setImageResource(R.drawable.icon_sudden)
                notification_match_content?.run {
                    text = toHtmlCharSequence(data?.content?:"", "#54E1FF")
                }
            }
            // For mt_game the whole-banner click does nothing, so only the accept and close
            // buttons respond. Other types log by push type, remove the banner and open
            // data.openUrl with request code 22. Removal detaches the view, which also cancels the
            // pending exit task.
            setOnClickListener {
                if (data.extMessageType == "mt_game") {
                    return@setOnClickListener
                }
                when (data.type) {
                    InnerNotificationManager.PushType.WS -> {
                        AppLog.logEvent("in_app_message", "click", mapOf(
                                "evt" to data.extMessageType.toString(),
                                "refer" to "in_app_message"))
                    }
                    InnerNotificationManager.PushType.FAKE_MATCH -> UmengLogger.logUmengLabel("toast", "match_toast_click")
                    else -> {
                    }
                }

                it.removeFromParent()
                WebViewLauncher.launch(context, data.openUrl, extMessageType = data.extMessageType, requestCode = 22)
            }

            // Separate params for this view inside the parent, pinned to the top; lp above only
            // sizes the inner content.
            val params = FrameLayout.LayoutParams(-1, -2)
            params.gravity = Gravity.TOP
            showWithAnimation(parent, params)
            return displayTime
        }
        return 0L
    }

    fun showWithAnimation(parent: ViewGroup?, params: ViewGroup.LayoutParams) {
        parent ?: return
        parent.addView(this, params)
        // The banner starts one measured height above the top edge and animates y to 0 over 300
        // ms.
        y = measuredHeight * -1f
        animate()
                .y(0f)
                .setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The dismiss timer starts when the view is attached, not when show() is called, and uses
        // the same default as show().
        postDelayed(exitTask, data?.duration ?: 5000L)

        // Only FAKE_MATCH and LOCAL push types have show-side effects here; every other type only
        // gets the timer.
        when (data?.type) {
            InnerNotificationManager.PushType.FAKE_MATCH -> {
                UmengLogger.logUmengLabel("toast", "match_toast_show")
                VelvoToManager.onShowNotification()
            }
            InnerNotificationManager.PushType.LOCAL -> {
                PokeNotificationScheduler.markNotificationShown()
            }
            else -> {
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the pending exit task, so a banner already removed by a click or a fling is not
        // animated out again later.
        removeCallbacks(exitTask)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.run {
            // The detector sees the event before the default handling, so a fling sets
            // hasCloseByUser before the ACTION_UP click is performed.
            gestureDetector.onTouchEvent(this)
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        // Returning false after a fling dismiss keeps the click listener from opening a page as
        // the banner leaves.
        return if (hasCloseByUser) false else super.performClick()
    }

    var avatarUrl: Any? = null
        set(value) {
            notification_ktv_room_icon?.run {
                this.loadStaticImageWithDefaults(value)
            }
            field = value
        }

    var content: String? = ""
        set(value) {
            notification_match_content?.run {
                text = toHtmlCharSequence(value ?: "", "#54E1FF")
            }
            notification_ktv_room_content?.run {
                text = toHtmlCharSequence(value ?: "", "#54E1FF")
            }
            field = value
        }


}
