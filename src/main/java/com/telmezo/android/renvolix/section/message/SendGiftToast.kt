/*
 * Shows a centered popup whose icon depends on giftId: one fixed id gets a bundled drawable, and
 * any other id loads its "sending" image URL from GiftManager's resources. When that lookup fails
 * at any step, a default drawable is shown instead.
 */
package com.telmezo.android.renvolix.section.message

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import image.loadStaticImageWithDefaults

class SendGiftToast(val giftId: Long, context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_send_gift_success
    }

    override fun onCreate() {
        val iconImg = findViewById<ImageView>(R.id.dialogSendGiftIcon)
        // Id 5001 skips the GiftManager lookup entirely.
        if (giftId == 5001L) {
            iconImg.setImageResource(R.drawable.vip_dialog_img_gift_voice_x1)
        } else {
            val giftItem = GiftManager
                .getGiftResources()[giftId]
            val giftItemUrl = giftItem?.iconUrl
            // An unknown giftId and a gift without iconUrl both yield null here and reach the run
            // branch.
            giftItemUrl?.let {
                // A null or empty sending URL also falls back to the default drawable.
                if (!TextUtils.isEmpty(it.sending)) {
                    iconImg.loadStaticImageWithDefaults(
                        it.sending
                    )
                } else {
                    iconImg.setImageResource(R.drawable.vip_dialog_img_gift_x1)
                }
            } ?: run {
                iconImg.setImageResource(R.drawable.vip_dialog_img_gift_x1)
            }
        }
    }
}
