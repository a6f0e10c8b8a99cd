/*
 * Shows a full-screen dialog with a transparent background that displays a user's avatar, name and
 * a random tip, and asks whether to follow before leaving. Both buttons report the choice through
 * the optional FollowListener, dismiss the dialog and log an event. A tap on the root view only
 * dismisses, so the listener is not called. setFollowListener must be called before a button is
 * tapped for the choice to reach anyone.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogLiveRoomFollowOwnerBinding
import image.loadStaticImageWithDefaults

class FollowDialog(val ctx: Context, val user: User?) : Dialog(ctx) {
    private val mViewBinding = DialogLiveRoomFollowOwnerBinding.inflate(layoutInflater)
    private var listener: FollowListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature must be requested before setContentView. The transparent background
        // and MATCH_PARENT layout let the binding's root cover the whole window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(mViewBinding.rootView)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        with(mViewBinding) {
            avatarView.loadStaticImageWithDefaults(user?.avatarUrl, 4)
            ownerName.text = user?.screenName
            ClientConfigManager.xConfig.house?.follow_alert_description?.let {
                // Math.random is in [0, 1), so the index stays below the list size. With 3 tips,
                // 0.9 gives index 2. A null entry shows as empty text.
                val random = (Math.random()*it.size).toInt()
                tips.text = it[random] ?: ""
            }
            // Reports false, meaning leave without following, then dismisses.
            quitBtn.setOnClickListener {
                listener?.onFollowChosen(false)
                this@FollowDialog.dismiss()
                UmengLogger.instance.logEvent("ktv_room", "leave_alert_follow_button_leave")
            }
            rootView.setOnClickListener {
                this@FollowDialog.dismiss()
            }
            // Reports true, meaning follow, then dismisses.
            quitFollowBtn.setOnClickListener {
                listener?.onFollowChosen(true)
                this@FollowDialog.dismiss()
                UmengLogger.instance.logEvent("ktv_room", "leave_alert_follow_button_follow")
            }
            // Logged once each time the dialog is created, apart from the per-button events.
            UmengLogger.instance.logEvent("ktv_room", "leave_alert_follow_count")
        }
    }

    fun setFollowListener(listener: FollowListener): Unit {
        this.listener = listener
    }

    interface FollowListener {
        /**
         * @param isFollow 是否关注
         */
        fun onFollowChosen(isFollow:Boolean)
    }
}
