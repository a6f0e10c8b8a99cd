/*
 * Shows a full-screen modal invitation with the inviter's avatar and name, a marker label, an
 * optional underlined hint, and an optional avatar auto-sing toggle, and declines on its own when
 * a countdown runs out. The setters only store text and listeners in fields, and onCreate copies
 * them into the views, so call them before the dialog is first shown. updateUserView can refresh
 * the inviter section later. The countdown is built in init, restarted by show and resetTimer, and
 * cancelled by either button, dismiss and endTimer. The delayed tip runnable is posted from
 * setUpAvatar and removed in dismiss.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.edit
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogLiveroomBeinvitedBinding
import com.telmezo.android.renvolix.databinding.LayoutAvatarSingAutoTip1Binding
import com.telmezo.android.renvolix.liveroom.AvatarSingActionUiState
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLinearMargins
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

/**
 * A countDownTime of zero or less disables the countdown. A roomType of 1 lets a stored owner tag
 * replace the marker text, and a roomType of 2 hides the marker.
 */
class LiveRoomInviteDialog(
    val pokeContext: Context,
    val activityName: String?,
    val user: User?,
    val countDownTime: Long = 10_000L,
    val onCancelListener: DialogInterface.OnCancelListener?,
    val roomType: Int = 0,
    val isPresenterInvite: Boolean? = false,
    val avatarAction: AvatarSingActionUiState? = null
) : Dialog(pokeContext) {

    /**
     * Both listeners stay null until setButtonListener runs, and the negative one is also fired
     * when the countdown finishes.
     */
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null
    /**
     * While this is null, onCreate hides tvHint.
     */
    private var hintText: String? = null

    var timer: CountDownTimer? = null

    /**
     * The binding is inflated at construction, so the timer and updateUserView can reach the views
     * before onCreate runs.
     */
    private val mViewBinding = DialogLiveroomBeinvitedBinding.inflate(layoutInflater)

    /**
     * This is read only in onCreate, so changing it after the first show does not update the view.
     */
    private var message = pokeContext.getString(R.string.live_you_get_a_invitation)
    // Settable as properties too (the IM invite sets them); the setter funs below keep their JVM names.
    @set:JvmName("confirmBtnTextValue")
    var confirmBtnText = pokeContext.getString(R.string.live_text_offline_confirm_btn)
    /**
     * The countdown ticks also use this as the prefix of the cancel label.
     */
    @set:JvmName("cancelBtnTextValue")
    var cancelBtnText = pokeContext.getString(R.string.dialog_button_cancel_default_text)

    /** The invitation message the dialog shows (setMainText's property form). */
    var mainText: String
        get() = message
        @JvmName("mainTextValue") set(value) {
            message = value
        }

    /**
     * The timer is only created here, and show and resetTimer restart this same instance.
     */
    init {
        if (countDownTime > 0) {
            timer = object : CountDownTimer(countDownTime, 1000) {

                override fun onTick(leftTime: Long) {
                    // Only the last ten seconds are labelled, with one second added to round up.
                    // For example, leftTime 9,980 gives left 9 and the label "<cancelBtnText>
                    // 10s".
                    val left = leftTime / 1000
                    if (left <= 9) {
                        mViewBinding.buttonCancel.text = "$cancelBtnText ${left + 1}s"
                    }
                }

                override fun onFinish() {
                    // When the countdown ends, the dialog declines through the negative listener,
                    // and nothing happens if no listener is set.
                    if (negativeListener != null) negativeListener!!.onClick(mViewBinding.buttonConfirm)
                }
            }
        } else {
            timer = null
        }
    }

    private fun clickChangeAction() {
        // This does nothing when there is no avatarAction.
        avatarAction ?: return
        // The flag is flipped and logged as "open" or "close", then written back and redrawn
        // before openActionCall, so the callback sees the new value.
        val action =
            !avatarAction.openAction
        LiveRoomLog.logAvatarAutoSingClick(
            1,
            if (action) "open"
            else "close"
        )
        avatarAction.openAction = action
        controlActionIv(avatarAction.openAction)
        avatarAction.openActionCall()
    }

    private fun controlActionIv(open: Boolean) {
        if (open) {
            mViewBinding.actionIv.setImageResource(R.drawable.bg_avatar_sing_action_switch_open)
        } else {
            mViewBinding.actionIv.setImageResource(R.drawable.bg_avatar_sing_action_switch_close)
        }
    }

    /**
     * The runnable is lazy so the instance posted in setUpAvatar is the same one removeCallbacks
     * removes in dismiss.
     */
    private val runnable: Runnable by lazy {
        Runnable {
            launchCoroutine {
                // The prefs flag is written in the background before the position check, so it
                // gets set even when the tip is then skipped.
                StoragePrefs.defaultPrefs.edit {
                    putBoolean(
                        "avatar_action_sing_auto_dialog_tip",
                        true
                    )
                }
            }

            val location = IntArray(2)
            mViewBinding.actionIv.getLocationInWindow(location)
            // A non-positive x means the icon has no usable window position, so no tip is shown.
            if (location[0] <= 0) {
                return@Runnable
            }

            // A ViewStub can be inflated only once, and this inflates it into the tip layout.
            LayoutAvatarSingAutoTip1Binding.bind(mViewBinding.stubAvatarSingAuto.inflate())
                .let { binding ->
                    binding.avatarSingAutoTipParent.gravity = Gravity.START
                    // The tip's end distance is the icon's x minus 3dp, and its top margin is the
                    // icon's y plus 22dp. For example, at 2x density with the icon at (300, 400),
                    // these come to 294 and 444.
                    binding.avatarSingAutoTip.setDistanceEnd(
                        location[0] - DisplayUtils.dpIntToPxWithContext(
                            binding.root.context,
                            3
                        ).toFloat()
                    )
                    binding.avatarSingAutoTip.setLinearMargins(
                        0,
                        location[1] + DisplayUtils.dpIntToPxWithContext(
                            binding.root.context,
                            22
                        ).toInt(),
                        0,
                        0
                    )
                    // A tap anywhere on the tip's root hides it.
                    binding.root.setOnClickListener {
                        hideAvatarTip(binding, it)
                    }

                }
        }
    }

    private fun hideAvatarTip(
        binding: LayoutAvatarSingAutoTip1Binding,
        it: View?
    ) {
        // The tip is only set to gone and stays in the hierarchy.
        binding.root.setGone()
    }

    private fun setUpAvatar() {
        if (avatarAction != null && avatarAction.show) {
            mViewBinding.actionIv.setVisibleOrGone(true)
            mViewBinding.actionTv.setVisibleOrGone(true)
            controlActionIv(avatarAction.openAction)
            mViewBinding.actionIv.setOnClickListener {
                clickChangeAction()
            }
            mViewBinding.actionTv.setOnClickListener {
                clickChangeAction()
            }
            if (avatarAction.showAvatarSingAutoTip) {
                // The one-second delay gives layout time to finish, so getLocationInWindow returns
                // real coordinates.
                mViewBinding.actionIv.postDelayed(runnable, 1000)
            }
        } else {
            mViewBinding.actionIv.setVisibleOrGone(false)
            mViewBinding.actionTv.setVisibleOrGone(false)
        }
    }

    /**
     * Cancelling before start makes every show count down again from the full countDownTime.
     */
    override fun show() {
        if (countDownTime > 0) {
            timer?.cancel()
            timer?.start()
        }
        super.show()
    }

    override fun dismiss() {
        // The pending tip and the countdown are stopped even when super.dismiss is skipped.
        mViewBinding.actionIv.removeCallbacks(runnable)
        timer?.cancel()
        val activity = pokeContext.findActivity() as? Activity
        // The window is not dismissed if the host activity is already destroyed. When the context
        // has no activity, dismissal goes ahead.
        if (activity == null || !activity.isDestroyed) {
            super.dismiss()
        }
    }

    /**
     * This stops the countdown without dismissing, and the cancel label keeps its last number.
     */
    fun endTimer() {
        timer?.cancel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        (window)?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        (window)?.setBackgroundDrawableResource(android.R.color.transparent)
        (window)?.setDimAmount(0.5f)
        // Because the dialog is not cancelable, back presses and outside taps do nothing.
        // onCancelListener only fires through an explicit cancel().
        setCancelable(false)
        mViewBinding.buttonConfirm.text = confirmBtnText
        mViewBinding.buttonCancel.text = cancelBtnText

        if (hintText != null) {
            mViewBinding.tvHint.paint.isUnderlineText = true
            mViewBinding.tvHint.text = hintText
            mViewBinding.tvHint.visibility = View.VISIBLE
        } else {
            mViewBinding.tvHint.visibility = View.GONE
        }

        // Both buttons run the listener first and then stop the countdown. Neither button
        // dismisses the dialog, so the listener must do that.
        mViewBinding.buttonConfirm.setOnClickListener {
            positiveListener?.onClick(it)
            timer?.cancel()
        }
        mViewBinding.buttonCancel.setOnClickListener {
            negativeListener?.onClick(it)
            timer?.cancel()
        }
        mViewBinding.roomleaderDesc.text = message
        // The presenter invite takes priority. Next, roomType 1 uses the stored owner tag when it
        // isn't blank. Otherwise the default invite string is used.
        mViewBinding.roomleaderMarker.text =
            if (isPresenterInvite == true) {
                pokeContext.getString(R.string.text_invite_to_present_on_live_room)
            } else {
                if (roomType == 1) {
                    val tagStr = StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                    if (tagStr.isNullOrBlank()) {
                        pokeContext.getString(R.string.common_text_invite)
                    } else {
                        StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                    }
                } else {
                    pokeContext.getString(R.string.common_text_invite)
                }
            }

        // run returns Unit, so the elvis branch runs only when user is null, and then the name,
        // avatar and marker are hidden. With a user, the marker is shown only if this is not a
        // presenter invite and roomType isn't 2.
        user?.run {
            mViewBinding.roomleaderName.text = user.screenName
            mViewBinding.roomleaderHeader.loadStaticImageWithDefaults(user.avatarUrl)
            mViewBinding.roomleaderName.visibility = View.VISIBLE
            mViewBinding.roomleaderHeader.visibility = View.VISIBLE
            if (roomType == 2) {
                mViewBinding.roomleaderMarker.visibility = View.GONE
            } else {
                mViewBinding.roomleaderMarker.setVisibleOrGone(isPresenterInvite != true)
            }
        } ?: let {
            mViewBinding.roomleaderName.visibility = View.GONE
            mViewBinding.roomleaderHeader.visibility = View.GONE
            mViewBinding.roomleaderMarker.visibility = View.GONE
        }

        setUpAvatar()

        // Dismissal by any path stops the countdown, and cancel events go to the constructor's
        // listener.
        setOnDismissListener {
            timer?.cancel()
        }
        setOnCancelListener {
            onCancelListener?.onCancel(it)
        }
    }

    /**
     * This must be called before the countdown finishes, or the auto-decline does nothing.
     */
    fun setButtonListener(positiveLis: View.OnClickListener, negativeLis: View.OnClickListener) {
        positiveListener = positiveLis
        negativeListener = negativeLis
    }

    fun setCancelBtnText(text: String) {
        cancelBtnText = text
    }

    fun setConfirmBtnText(text: String) {
        confirmBtnText = text
    }

    /**
     * Passing null hides the hint.
     */
    fun setHintText(text: String?) {
        hintText = text
    }

    fun setMainText(text: String) {
        message = text
    }

    /**
     * This repeats onCreate's inviter logic but uses its own arguments instead of the constructor
     * fields, so it can refresh the shown dialog for a different user or room type.
     */
    fun updateUserView(
        user: User?,
        roomType: Int = 0,
        isPresenterInvite: Boolean? = false
    ) {
        mViewBinding.roomleaderMarker?.text = if (isPresenterInvite == true) {
            pokeContext.getString(R.string.text_invite_to_present_on_live_room)
        } else {
            if (roomType == 1) {
                val tagStr = StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                if (tagStr.isNullOrBlank()) {
                    pokeContext.getString(R.string.common_text_invite)
                } else {
                    StoragePrefs.defaultPrefs.getString("live_room_owner_tag", "")
                }
            } else {
                pokeContext.getString(R.string.common_text_invite)
            }
        }
        user?.run {
            mViewBinding.roomleaderName.text = user.screenName
            mViewBinding.roomleaderHeader.loadStaticImageWithDefaults(user.avatarUrl)
            mViewBinding.roomleaderName.visibility = View.VISIBLE
            mViewBinding.roomleaderHeader.visibility = View.VISIBLE
            if (roomType == 2) {
                mViewBinding.roomleaderMarker.visibility = View.GONE
            } else {
                mViewBinding.roomleaderMarker.setVisibleOrGone(isPresenterInvite != true)
            }
        } ?: let {
            mViewBinding.roomleaderName.visibility = View.GONE
            mViewBinding.roomleaderHeader.visibility = View.GONE
            mViewBinding.roomleaderMarker.visibility = View.GONE
        }
    }

    /**
     * This restarts the countdown from the full duration, and does nothing when the countdown is
     * disabled.
     */
    fun resetTimer() {
        if (countDownTime > 0) {
            timer?.cancel()
            timer?.start()
        }
    }
}
