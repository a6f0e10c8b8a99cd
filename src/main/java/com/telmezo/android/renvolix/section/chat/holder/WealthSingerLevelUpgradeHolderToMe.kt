/*
 * Binds an incoming notice row whose body is built in code. bind parses the payload into
 * ConversationMsgSingerWealthUpgrade, caches it on the message, and hands it to generateChildView.
 * generateChildView rebuilds a LinearLayout with a heading text, the reward views and a trailing
 * text. Avatar loading goes through setOtherAvatar. avatarChanged reuses it with no listener, so
 * only the image is refreshed.
 */
package com.telmezo.android.renvolix.section.chat.holder

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgSingerWealthUpgrade
import com.telmezo.android.renvolix.databinding.ItemWealthSingerLevelUpgradeToMeBinding
import com.telmezo.android.renvolix.section.chat.ConversationListener
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.basic.R
import image.createPendantImageInfoWithDefaults
import logging.Logger2

class WealthSingerLevelUpgradeHolderToMe(val v: ItemWealthSingerLevelUpgradeToMeBinding) : ChatHolder<ItemWealthSingerLevelUpgradeToMeBinding>(v) {

    /**
     * Children are added in a fixed order: content (16sp, 12dp bottom margin), then the rewards,
     * then contentTwo (14sp, 12dp top margin). A null content or contentTwo leaves out that text.
     */
    private fun generateChildView(
        ll: LinearLayout,
        d: ConversationMsgSingerWealthUpgrade,
        pos: Int,
        clickListener: ConversationListener
    ) {
        with(ll) {
            // Recycled holders would otherwise pile up children from the earlier message.
            removeAllViews()
            val ctx = context
            d.content?.let { text: String ->
                val tv = TextView(ctx).apply {
                    textSize = 16f
                    setTextColorRes(R.color.color_1)
                    setText(text)
                }
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.bottomMargin = DisplayUtils.dpIntToPxInt(12)
                addView(tv, lp)
            }

            // buildRewardView is called between the two texts, so anything it adds to ll sits
            // between them.
            buildRewardView(ll, d.rewards, pos, clickListener)

            d.contentTwo?.let { text: String ->
                val tv = TextView(ctx).apply {
                    textSize = 14f
                    setTextColorRes(R.color.color_1)
                    setText(text)
                }
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                lp.topMargin = DisplayUtils.dpIntToPxInt(12)
                addView(tv, lp)
            }
        }
    }


    override fun bind(data: ConversationMsg, clickListener: ConversationListener, position: Int) {
        super.bind(data, clickListener, position)
        try {
            // An empty payload parses to null. That null fails the non-null parameter check of
            // generateChildView, and the catch below logs the failure.
            val d =
                    (data.convertData as? ConversationMsgSingerWealthUpgrade)
                            ?: GsonUtils.getInstance().fromJson(data.data
                                    ?: "", ConversationMsgSingerWealthUpgrade::class.java)
            data.convertData = d
            generateChildView(v.wealthSingerLevelUpgradeL, d, position, clickListener)
        } catch (t: Throwable) {
            Logger2.d(t)
        }
    }

    /**
     * A null data skips loading the image. A null listener leaves any click handler set earlier in
     * place.
     */
    override fun setOtherAvatar(data: ConversationMsg?, clickListener: ConversationListener?) {
        data?.let {
            v.wealthSingerLevelUpgradeAvatarL.loadStaticImage(createPendantImageInfoWithDefaults(it.avatarUrl, it.avatarModifiers), 0)
        }
        clickListener?.let { listener ->
            v.wealthSingerLevelUpgradeAvatarL.setOnClickListener {
                listener.onRefresh()
            }
        }
    }

    /**
     * The null listener refreshes only the image and keeps the existing avatar click handler.
     */
    override fun avatarChanged(data: ConversationMsg) {
        setOtherAvatar(data, null)
    }
}
