/*
 * Shows a centered custom toast announcing a gift, either with a large count and a gift image from
 * GiftManager, or with a description line and an icon; toastType fixes which for the instance. The
 * toast and its inflated view are built on the first show from the current activity and then
 * reused, so texts, images and visibilities set by one call carry over to the next. Both show
 * paths return silently when the limited special gift dialog is showing, when the title is empty,
 * or when no live activity is available.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.common.gift.GiftManager
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.gift.GiftFileCopyFilter
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.widget.BorderTextView
import com.telmezo.basic.view.ToastCompat
import image.loadStaticImageWithDefaults

class GiftToast(private val toastType : Int = TOAST_TYPE_NORMAL )  {

    companion object {
        const val TOAST_TYPE_NORMAL = 0
        const val TOAST_TYPE_GIFT_COUNT = 1
    }

    /**
     * Monitor for initToast; the null check is repeated inside it so concurrent first calls build
     * a single toast.
     */
    private val lock = Any()

    private var toast: Toast? = null
    private var toastView: View? = null
    private var titleView: TextView? = null
    /**
     * Count mode binds countView and leaves descView null, and the other mode does the reverse,
     * both from the same gift_desc view id.
     */
    private var descView: TextView? = null
    private var countView: BorderTextView? = null
    private var iconView: ImageView? = null


    @SuppressLint("ShowToast")
    private fun initToast() {
        if (toast == null) {
            synchronized(lock) {
                if (toast == null || toastView == null || titleView == null || descView == null || countView == null) {
                    val activity = KaraBaseActivity.currentActivity()
                    // Without a live activity nothing is built and toast stays null, so the
                    // caller's toast ?: return ends the show, and the next call tries again.
                    if (activity == null || activity.isActivityDestroyed()) return
                    toast = ToastCompat.makeText(activity, "", Toast.LENGTH_SHORT)
                    val layoutInflater = LayoutInflater.from(activity)
                    // Count mode inflates toast_gifts; any other toastType value gets the detail
                    // layout.
                    val layoutResId = if (toastType == TOAST_TYPE_GIFT_COUNT) R.layout.toast_gifts else R.layout.toast_gifts_detail
                    toastView =
                        layoutInflater.inflate(layoutResId, null, false)
                    titleView = toastView?.findViewById(R.id.tv_title)
                    if (toastType == TOAST_TYPE_GIFT_COUNT) {
                        countView = toastView?.findViewById(R.id.gift_desc)
                    } else {
                        descView = toastView?.findViewById(R.id.gift_desc)
                    }
                    iconView = toastView?.findViewById(R.id.gift_icon)
                }
            }
        }
    }

    private fun displayToast(text: String?, giftCount: String?, giftId: Long?, isLongLength: Boolean) {
        if (LimitSpecialGiftDialog.dialogRef?.get()?.dialog?.isShowing == true) {
            return
        }
        // A null or empty title shows nothing.
        if (!TextUtils.isEmpty(text)) {
            initToast()
            val toast = toast ?: return
            titleView?.setText(text)
            if (toastType == TOAST_TYPE_GIFT_COUNT) {
                if (giftCount != null) {
                    // The size and text are set only when a count is given, so a null count leaves
                    // the previous count text in place.
                    countView?.textSize = 45
                    countView?.setText(giftCount)
                }
            } else {
                descView?.setText(giftCount)
            }
            if (toastType == TOAST_TYPE_GIFT_COUNT) {
                // Count mode loads the gift's sending image through GiftManager; otherwise giftId
                // 4000L picks the heart drawable and any other id, null included, the banana.
                iconView?.loadStaticImageWithDefaults(GiftManager.resourcePath(giftId, "sending"))
            } else {
                iconView?.setImageResource(
                    if (giftId == 4000L) {
                        R.drawable.img_gift_heart
                    } else {
                        R.drawable.img_gift_banana
                    }
                )
            }
            toast.setDuration(if (isLongLength) Toast.LENGTH_LONG else Toast.LENGTH_SHORT )
            toast.setGravity(Gravity.CENTER, 0, 0)
            // The same cached view is attached on every show.
            toast.setView(toastView)
            toast.show()
        }
    }

    /**
     * giftId defaults to 1000L, and this path always uses the short duration.
     */
    fun showGiftCount(text: String, giftCount: String?, giftId: Long? = 1000L) {
        displayToast(text, giftCount, giftId, false)
    }

    fun showGiftDetail(giftId: Long, text: String, giftDesc: String?, giftIcon: String, isLongLength: Boolean) {
        if (LimitSpecialGiftDialog.dialogRef?.get()?.dialog?.isShowing == true) {
            return
        }
        if (!TextUtils.isEmpty(text)) {
            initToast()
            val toast = toast ?: return
            titleView?.setText(text)
            // A null or blank description hides both text views; with a description, count mode
            // still hides countView and only detail mode shows descView, so this method never
            // makes countView visible again.
            if (giftDesc.isNullOrBlank()) {
                descView?.setGone()
                countView?.setGone()
            } else {
                if (toastType == TOAST_TYPE_GIFT_COUNT) {
                    countView?.setGone()
                } else {
                    descView?.setVisible()
                    descView?.setText(giftDesc)
                }
            }
            // An empty giftIcon falls back to the heart drawable for giftId 4000L or the banana
            // otherwise; both branches pass the same placeholder drawable.
            if (giftIcon.isEmpty()) {
                iconView?.loadStaticImageWithDefaults(
                    if (giftId == 4000L) {
                        R.drawable.img_gift_heart
                    } else {
                        R.drawable.img_gift_banana
                    },
                    placeHolder = R.drawable.img_gift_placeholder
                )
            } else {
                iconView?.loadStaticImageWithDefaults(giftIcon, placeHolder = R.drawable.img_gift_placeholder)
            }
            toast.setDuration(if (isLongLength) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.setView(toastView)
            toast.show()
        }
    }
}
