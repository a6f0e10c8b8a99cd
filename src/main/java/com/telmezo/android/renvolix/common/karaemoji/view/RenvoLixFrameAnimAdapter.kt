/*
 * Lists frame-animation emojis from a map, in the order of a key array taken at construction. Each
 * bind shows the name and thumbnail, a label icon chosen from the bean's privilege and the
 * ad-reward state, a coin-reward tip, and an expiry note. Tapping the thumbnail sends the bean
 * through the editor with "list". When the layout root is a GifPreviewFrameLayout, a long press on
 * the thumbnail previews bean.url. Whether ad rewards apply is read from
 * KaraInputFragment.supportAdReward(refer) once, when each holder is created.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.ItemRenvolixFrameAnimBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.createImageSpan
import com.telmezo.android.renvolix.utils.daysBetween
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setOnSingleClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults
import logging.Logger2

class RenvoLixFrameAnimAdapter(private val data: Map<String, PokeEmojiBean>,
                               private val emojiEdit: EmojiController.EmojiEditor,
                               private val refer: String? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount uses data.size while binding indexes this array, so any array assigned here
     * needs at least data.size entries.
     */
    var keys: Array<String> = data.keys.toTypedArray()

    override fun getItemCount() = data.size
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A key with no entry in data leaves a recycled holder showing the item it last bound.
        data[keys[position]]?.let { bean ->
            (viewHolder as? RenvoLixFrameAnimHolder)?.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemRenvolixFrameAnimBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RenvoLixFrameAnimHolder(view, emojiEdit, KaraInputFragment.supportAdReward(refer), refer)
    }

    class RenvoLixFrameAnimHolder(val view: ItemRenvolixFrameAnimBinding,
                                  private val emojiEdit: EmojiController.EmojiEditor,
                                  private val supportAdReward: Boolean = false,
                                  private val refer: String? = null) : KaraViewHolder<ItemRenvolixFrameAnimBinding>(view) {
        private var bean: PokeEmojiBean? = null
        fun bind(bean: PokeEmojiBean) {
            this.bean = bean
            view.run {
                karaFrameAnimName.text = bean.expression
                karaFrameAnim.loadStaticImageWithDefaults(bean.thumbnail, errorRes = R.drawable.ph_image_error)
                val resolvePrivilege = bean.resolvePrivilege(refer)
                // Stays null only when the coin-reward text is shown, or when an ad-reward bean
                // still has a reward count left.
                var ivUnlockRes: Int? = null
                var showAdRewardTv = false
                // Any privilege value other than 1 gets the VIP label and skips every ad check.
                if (resolvePrivilege != 1) {
                    ivUnlockRes = R.drawable.icon_vip_label
                } else if (supportAdReward) {
                    // If a rewarded ad can be shown for an ad-reward bean, silver being enabled
                    // plus an affordable "pic" privilege swaps the icon for the reward text;
                    // otherwise the video-ad label is used.
                    if (bean.adReward == 1 && AdManager.canShowRewardAd("pic")) {
                        if (ClientConfigManager.isSilverEnabled() && AccountManager.canAffordPrivilege("pic")) {
                            showAdRewardTv = true
                        } else {
                            ivUnlockRes = R.drawable.icon_video_ad_label
                        }
                    } else {
                        // No rewarded ad is available here: a remaining reward count on an
                        // ad-reward bean shows no label, and any other case shows the pay label.
                        ivUnlockRes = if (AdManager.hasRewardCount("pic") && bean.adReward == 1) {
                            null
                        } else {
                            R.drawable.icon_pay_label
                        }
                    }
                } else {
                    // When ad rewards are not supported, privilege 1 always gets the pay label.
                    ivUnlockRes = R.drawable.icon_pay_label
                }
                karaFrameAnimIcon.loadStaticImageWithDefaults(ivUnlockRes, errorRes = -2)
                karaFrameAnimRewardTv.setVisibleOrGone(showAdRewardTv)
                // The tip is built on every bind, even when the reward text stays hidden, and it
                // includes the current "pic" coin cost.
                val rewardStr = root.context.getString(R.string.frame_anim_ad_reward_tip, AccountManager.getPrivilegeCoinCost("pic").toString())
                val builder = SpannableStringBuilder()
                // The "img" placeholder carries a 10dp by 10dp image span, so the coin icon comes
                // before the tip text.
                builder.appendWithSpan("img",
                        createImageSpan(R.drawable.collect_small, DensityUtils2.dpIntToPxInt(10),
                                DensityUtils2.dpIntToPxInt(10), 0, true))
                builder.append(rewardStr)
                karaFrameAnimRewardTv.text = builder
                (root as? GifPreviewFrameLayout)?.let {
                    it.setPreviewPath(bean.url)
                    it.bindLongPressView(karaFrameAnim)
                }
                karaFrameAnim.setOnSingleClickListener {
                    emojiEdit.sendEmoji(bean, "list")
                }
                //是否到期
                if (bean.overdueTime > 0) {
                    // Reached only for a positive overdueTime; a value of zero or less hides the
                    // note.
                    tvOverdue.setVisible()

                    // overdueTime is multiplied by 1000 to compare with currentTimeMillis. A
                    // positive result is formatted into the day-count string; zero or a negative
                    // result shows the today string.
                    val daysBetween = daysBetween(bean.overdueTime * 1000, System.currentTimeMillis())
                    if (daysBetween > 0) tvOverdue.text = String
                            .format(root.context.getString(R.string.karaEmojiDeadLineDay), daysBetween)
                    else tvOverdue.text = root.context.getString(R.string.karaEmojiDeadLineToday)
                } else
                    tvOverdue.setGone()

                // Runs on every bind, even for beans with no expiry, and computes daysBetween
                // again.
                DebugLog.debug(Logger2.tag("FrameAnimAdapter"),
                        "time1--" + bean.overdueTime * 1000 + "--" +
                                "time2---" + System.currentTimeMillis() + "====相差几天------" + daysBetween(bean.overdueTime * 1000, System.currentTimeMillis()))
            }
        }
    }
}
