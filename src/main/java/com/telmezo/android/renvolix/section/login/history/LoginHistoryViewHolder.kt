/*
 * Fills one login history row. The platform code of a LoginHistory picks the row background, the
 * secondary text and which of the two text lines shows, and isDialog picks one of two backgrounds
 * for each platform. Avatar and name come from the entry in every case. The delete control and the
 * row background report clicks to the same OnItemClickListener, so the listener tells them apart
 * by the view. isEasyLogin is set during bind and read again by modifyDeleteVisible.
 */
package com.telmezo.android.renvolix.section.login.history

import android.text.TextUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.data.bean.LoginHistory
import com.telmezo.android.renvolix.databinding.ItemLoginHistoryBinding
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import image.loadStaticImageWithDefaults

class LoginHistoryViewHolder(val v: ItemLoginHistoryBinding) : KaraViewHolder<ItemLoginHistoryBinding>(v) {

    /**
     * True only while the bound entry has platform 7, and it keeps that row's delete control
     * hidden in every edit state.
     */
    var isEasyLogin = false

    fun bind(data: LoginHistory?, position: Int, isEdit: Boolean, itemClick: OnItemClickListener? = null, isDialog: Boolean = false): Unit? {
        if (data == null) return null
        // Holders are recycled, so the easy-login flag and the unbind control are reset before the
        // branch for this entry sets them.
        isEasyLogin = false
        v.itemLoginHistoryEasyUnbind.setVisibleOrGone(false)
        // TextUtils.isEmpty is true for both null and an empty string.
        val noScreenName = TextUtils.isEmpty(data.platformScreenName)
        // A platform value with no branch leaves the background and both text lines as this
        // holder's previous bind set them.
        when (data.platform) {
            // In this branch and in 2, 3 and 1, exactly one of the two text lines shows. With a
            // screen name of "" the extra line is gone and the platform label is visible; with a
            // non-empty name it is the reverse.
            0 -> {
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232513 else 2131232512)
                v.itemLoginHistoryExtra.text = v.root.context.getString(2131890317, data.platformScreenName)
                v.itemLoginHistoryExtra.setVisibleOrGone(!noScreenName)
                v.itemLoginHistoryPlatform.setVisibleOrGone(noScreenName)
                v.itemLoginHistoryPlatform.text = v.root.context.getString(2131890332)
            }
            2 -> {
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232515 else 2131232514)
                v.itemLoginHistoryExtra.text = v.root.context.getString(2131890328, data.platformScreenName)
                v.itemLoginHistoryExtra.setVisibleOrGone(!noScreenName)
                v.itemLoginHistoryPlatform.setVisibleOrGone(noScreenName)
                v.itemLoginHistoryPlatform.text = v.root.context.getString(2131890333)
            }
            3 -> {
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232517 else 2131232516)
                v.itemLoginHistoryExtra.text = v.root.context.getString(2131890339, data.platformScreenName)
                v.itemLoginHistoryExtra.setVisibleOrGone(!noScreenName)
                v.itemLoginHistoryPlatform.setVisibleOrGone(noScreenName)
                v.itemLoginHistoryPlatform.text = v.root.context.getString(2131890334)
            }
            // This platform never shows a screen-name line, only the platform label.
            9 -> {
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232511 else 2131232510)
                v.itemLoginHistoryExtra.gone()
                v.itemLoginHistoryPlatform.visible()
                v.itemLoginHistoryPlatform.text = v.root.context.getString(2131890331)
            }
            4 -> {
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232520 else 2131232519)
                v.itemLoginHistoryExtra.text = v.root.context.getString(2131890365, data.platformScreenName)
                // The extra text is filled but hidden, so only the platform label appears.
                v.itemLoginHistoryExtra.gone()
                v.itemLoginHistoryPlatform.visible()
                val text = v.root.context.getString(2131890335)
                v.itemLoginHistoryPlatform.text = text
            }
            1 -> {
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232522 else 2131232521)
                v.itemLoginHistoryExtra.text = v.root.context.getString(2131890391, data.platformScreenName)
                v.itemLoginHistoryExtra.setVisibleOrGone(!noScreenName)
                v.itemLoginHistoryPlatform.setVisibleOrGone(noScreenName)
                v.itemLoginHistoryPlatform.text = v.root.context.getString(2131890337)
            }
            7 -> {
                // This is the only branch that sets isEasyLogin, which hides the delete control
                // below and in modifyDeleteVisible.
                isEasyLogin = true
                v.itemLoginHistoryEasyUnbind.setVisibleOrGone(true)
                v.itemLoginHistoryBg.setBackgroundRes(if (isDialog) 2131232508 else 2131232507)
                v.itemLoginHistoryExtra.text = v.root.context.getString(2131890377)
                v.itemLoginHistoryExtra.visible()
                v.itemLoginHistoryPlatform.gone()

            }
        }

        // avatar
        v.itemLoginHistoryAvatar.loadStaticImageWithDefaults(data.user?.avatarUrl, 1)

        // nickname
        v.itemLoginHistoryName.text = data.screenName

        // delete
        v.itemLoginHistoryDelete.let {
            // position is captured at bind time and is passed to the listener together with the
            // entry.
            it.setOnClickListener { view -> itemClick?.onClickItem(view, position, data) }
            it.setVisibleOrGone(isEdit && !isEasyLogin)
        }

        // background
        v.itemLoginHistoryBg.setOnClickListener {
            itemClick?.onClickItem(it, position, data)
        }
        return Unit
    }

    fun modifyDeleteVisible(isVisible: Boolean) {
        // Uses the same rule as bind, so an easy-login row's delete control stays hidden in edit
        // mode.
        v.itemLoginHistoryDelete?.setVisibleOrGone(isVisible && !isEasyLogin)
    }

}
