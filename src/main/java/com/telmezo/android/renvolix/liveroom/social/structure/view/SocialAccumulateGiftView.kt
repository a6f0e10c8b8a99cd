/*
 * Shows a relay gift panel with three avatar slots, the gift icon and its hint text, and a
 * countdown progress bar. updateView fills the panel from AccumulateGiftData, or hides it when
 * given null. It also wires each empty slot to a gift send that first requires login.
 * updateProgress only moves the countdown.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ViewAccumulateGiftLeftLayoutBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImage

class SocialAccumulateGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {
    private val mViewBinding: ViewAccumulateGiftLeftLayoutBinding


    init {
        // Inflating with this view as parent places the layout's views directly inside this
        // ConstraintLayout.
        mViewBinding = ViewAccumulateGiftLeftLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Logs a click event named after the gift id. A guest is then sent to the login screen without
     * a close button; only a logged-in user reaches the data's clickCallback with the gift id.
     */
    private fun clickCall(data: AccumulateGiftData) {
        UmengLogger.logEvent("ktv_room",
            "click_" + data.giftId.toString() + "_quickly")

        if (!AccountManager.isLoggedIn()) {
            LoginActivity.start(mViewBinding.root.context,
                "ktv_room",
                hashMapOf<String, String>(),
                showClose = false)
        } else {
            data.clickCallback.invoke(data.giftId)
        }
    }

    //更新进度
    fun updateProgress(progress: Int) {
        mViewBinding.fireworkCountDown?.setProgress(progress)
    }

    //更新View
    fun updateView(data: AccumulateGiftData?) {
        // Null hides the whole view and leaves the previous images and listeners in place.
        if (data == null) {
            setVisibleOrGone(this, false)
            return
        }

        with(mViewBinding) {
            with(fireworkItem1) {
                // Each slot loads its top image with placeholder 0, passing this view as
                // glideWith.
                loadStaticImage(data.top1, 0, glideWith = this@SocialAccumulateGiftView)
            }
            with(fireworkItem2) {
                loadStaticImage(data.top2, 0, glideWith = this@SocialAccumulateGiftView)
            }
            with(fireworkItem3) {
                loadStaticImage(data.top3, 0, glideWith = this@SocialAccumulateGiftView)
            }

            with(fireworkIcon) {
                GiftManager.loadIcon(this, data.giftId, "relay")
            }

            fireworkHint.text =
                GiftManager.giftMap[data.giftId]?.relayGiftText.orEmpty()

            // a tap only sends the gift while the slot has no image
            fireworkItem1.setOnClickListener {
                if (data.top1 == null) {
                    clickCall(data)
                }
            }

            fireworkItem2.setOnClickListener {
                if (data.top2 == null) {
                    clickCall(data)
                }
            }
            fireworkItem3.setOnClickListener {
                if (data.top3 == null) {
                    clickCall(data)
                }
            }
        }

        // The view is shown only after every slot, the icon and all listeners have been set.
        setVisibleOrGone(this, true)
    }
}
