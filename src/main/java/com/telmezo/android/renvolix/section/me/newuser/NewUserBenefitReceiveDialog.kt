/*
 * Shows a full-screen dialog of up to four new-user benefit rewards that were just received. It
 * closes when the close button is tapped or five seconds after it starts. The companion's show
 * puts data, day and isAuto on a new instance before showDialog. onViewCreated reads those fields
 * to fill four fixed slots and log an analytics event, so they must be set before the view is
 * created. cancelJob holds the pending auto-close: onStart schedules it and onStop cancels it.
 */
package com.telmezo.android.renvolix.section.me.newuser

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapper
import com.telmezo.android.renvolix.data.bean.NewUserBenefit
import com.telmezo.android.renvolix.data.bean.NewUserBenefitBean
import com.telmezo.android.renvolix.data.bean.NewUserBenefitReward
import com.telmezo.android.renvolix.databinding.DialogNewUserBenefitReceiveBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.AvatarView
import image.createPendantImageInfo
import image.loadStaticImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class NewUserBenefitReceiveDialog :
    KaraDialogFragment<DialogNewUserBenefitReceiveBinding>() {

    /**
     * Read only in onViewCreated; if it is null, no slot is filled and all four keep their layout
     * defaults.
     */
    var data: NewUserBenefitBean? = null

    /**
     * Logged as receive_times through toString, so a null day is sent as the text "null".
     */
    var day: Int? = null

    /**
     * Selects the popup_name value in the analytics event and is also logged as is_from_websocket.
     */
    var isAuto = false

    /**
     * Entries past index 3 fall into the empty else branch, and a null list fills nothing. For
     * example, a two-item list fills only slots 1 and 2 and leaves slots 3 and 4 as laid out.
     */
    private fun fillNewUserBenefitReceived(data: NewUserBenefitBean) {
        data.list?.forEachIndexed { index, newUserBenefit ->
            when (index) {
                0 -> {
                    fillNewUserBenefitReceivedUnit(
                        newUserBenefit,
                        mViewBinding.newUserBenefitReceiveBg1,
                        mViewBinding.newUserBenefitReceiveImg1,
                        mViewBinding.newUserBenefitReceiveTxt1,
                        mViewBinding.newUserBenefitReceiveAvatar1
                    )
                }
                1 -> {
                    fillNewUserBenefitReceivedUnit(
                        newUserBenefit,
                        mViewBinding.newUserBenefitReceiveBg2,
                        mViewBinding.newUserBenefitReceiveImg2,
                        mViewBinding.newUserBenefitReceiveTxt2,
                        mViewBinding.newUserBenefitReceiveAvatar2
                    )
                }
                2 -> {
                    fillNewUserBenefitReceivedUnit(
                        newUserBenefit,
                        mViewBinding.newUserBenefitReceiveBg3,
                        mViewBinding.newUserBenefitReceiveImg3,
                        mViewBinding.newUserBenefitReceiveTxt3,
                        mViewBinding.newUserBenefitReceiveAvatar3
                    )
                }
                3 -> {
                    fillNewUserBenefitReceivedUnit(
                        newUserBenefit,
                        mViewBinding.newUserBenefitReceiveBg4,
                        mViewBinding.newUserBenefitReceiveImg4,
                        mViewBinding.newUserBenefitReceiveTxt4,
                        mViewBinding.newUserBenefitReceiveAvatar4
                    )
                }
                else -> {}
            }
        }
    }

    private fun fillNewUserBenefitReceivedUnit(
        data: NewUserBenefit,
        bgView: View,
        imgView: ImageView,
        txtView: TextView,
        avatarView: AvatarView
    ) {
        txtView.text = data.title
        // Only the exact type string "avatar" picks the avatar view; any other type, null
        // included, shows the reward image. The unused view is made invisible rather than removed.
        val isAvatar = data.type == "avatar"
        if (isAvatar) {
            imgView.setInvisible()
            avatarView.setVisible()
            // If the payload is not an AvatarModifierWrapper or has no avatarModifier, the avatar
            // view is shown but nothing is loaded into it.
            val wrapper = data.data as? AvatarModifierWrapper
            wrapper?.avatarModifier?.let {
                // Combines the wrapper's imageInfo with a one-element modifier list to build the
                // image drawn in the avatar view.
                val image = createPendantImageInfo(
                    wrapper.imageInfo,
                    listOf(it)
                )
                avatarView.loadStaticImage(image, 0)
            }
        } else {
            // If the payload is not a NewUserBenefitReward or its url is null, the image view is
            // shown but left unloaded.
            imgView.setVisible()
            avatarView.setInvisible()
            (data.data as? NewUserBenefitReward)?.url?.let {
                imgView.loadStaticImage(it)
            }
        }
    }

    private var cancelJob: Job? = null

    override fun onStart() {
        super.onStart()
        setUpFullScreen()
        // Cancelling any earlier job first means a stop-then-start leaves only one timer running,
        // and the countdown restarts from zero each time.
        cancelJob?.cancel()
        cancelJob = null
        // Closes the dialog automatically after five seconds.
        cancelJob = lifecycleScope.launchSafely {
            delay(5000L)
            dismissDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the timer so the dialog never dismisses itself while stopped; the next onStart
        // schedules a fresh one.
        cancelJob?.cancel()
        cancelJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.newUserBenefitReceiveTitle.setNormal(false)
        mViewBinding.newUserBenefitReceiveTitle.setGradientColor(
            Color.parseColor("#FEE765"),
            Color.parseColor("#FFFFFF"),
            1
        )
        mViewBinding.newUserBenefitReceiveClose.setOnClickListener {
            dismissDialog()
        }
        data?.let {
            fillNewUserBenefitReceived(it)
        }
        // Runs on each view creation. For example, isAuto true with day 3 logs popup_name
        // new_user_benefit_sign, receive_times "3" and is_from_websocket "true".
        AnalyticsTracker.logEvent(
            "popup",
            "receive_benefit",
            mapOf(
                "popup_name" to if(isAuto) "new_user_benefit_sign" else "new_user_benefit_01",
                "receive_times" to day.toString(),
                "is_from_websocket" to isAuto.toString()
            )
        )
    }

    override fun bindingView(): DialogNewUserBenefitReceiveBinding  {
        return DialogNewUserBenefitReceiveBinding.inflate(layoutInflater)
    }

    companion object {

        const val TAG = "NewUserBenefitReceive"

        fun show(ac: FragmentActivity, d: NewUserBenefitBean, day: Int, isLoginAutoReceive: Boolean) {
            // Logged before the dialog is built, joining day and the flag with an underscore, for
            // example "3_true".
            AnalyticsTracker.logValueEvent(
                "app_buginfo", "show_new_user_benefit_reward", "${day}_${isLoginAutoReceive}"
            )
            // All three fields are assigned before showDialog, so they are already set when
            // onViewCreated reads them.
            NewUserBenefitReceiveDialog().apply {
                data = d
                this.day = day
                isAuto = isLoginAutoReceive
                showDialog(ac, TAG)
            }
        }
    }
}
