/*
 * Binds a map of poke emojis into a RecyclerView, each item showing a thumbnail, a corner label
 * and sometimes a coin-cost button. The adapter copies the map's keys into an array once, and each
 * position looks up its bean in the map through that array. Every holder it creates gets the
 * editor, the refer value and the flag from KaraInputFragment.supportsAdReward(refer). bind picks
 * the label from the bean's verified state, type and privilege. A click hands the bean to the
 * editor's showUnlockDialog or insertPokeEmoji.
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
import com.telmezo.android.renvolix.databinding.ItemQuickFrameAnimBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.createImageSpanFromResource
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImage

class QuickFrameAnimAdapter(
    val data: Map<String, PokeEmojiBean>,
    val emojiEdit: EmojiController.EmojiEditor,
    private val refer: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Takes the map's key iteration order at construction. Later changes to data are not seen
     * unless keys is reassigned, and getItemCount counts only this array.
     */
    var keys: Array<String> = data.keys.toTypedArray()

    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is QuickFrameAnimHolder) {
            // A key with no bean in the map skips binding, so the holder keeps whatever it showed
            // before.
            val bean = data[keys[position]] ?: return
            viewHolder.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = ItemQuickFrameAnimBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickFrameAnimHolder(holder, emojiEdit, KaraInputFragment.supportsAdReward(refer), refer)
    }

    class QuickFrameAnimHolder(
        val view: ItemQuickFrameAnimBinding,
        private val emojiEdit: EmojiController.EmojiEditor,
        private val supportAdReward: Boolean = false,
        private val refer: String? = null
    ) : KaraViewHolder<ItemQuickFrameAnimBinding>(view) {
        fun bind(bean: PokeEmojiBean) {
            // placeholder drawable for the thumbnail
            view.quickFrameAnimIv.loadStaticImage(bean.thumbnail, placeholder = 2131232386)
            //角标根据bean的类型来判断
            var label: Int? = null
            // Assigned in every branch below; label stays null wherever no branch sets it.
            val showAdReward: Boolean
            // A null verified counts as unverified, so only an explicit true hides both the label
            // and the coin button.
            if (bean.verified == true) {
                view.quickFrameAnimLabel.setVisibleOrGone(false)
                showAdReward = false
            } else {
                view.quickFrameAnimLabel.setVisibleOrGone(true)
                // Branch order decides the label: a bean with a sound file gets the sound label
                // even if it is also type two.
                showAdReward = when {
                    bean.hasSoundFile() -> {
                        label = R.drawable.poke_label_sound
                        false
                    }
                    bean.isTypeTwo() -> {
                        label = R.drawable.poke_label_voice
                        false
                    }
                    else -> {
                        // Privilege 1 leads to the ad and silver choices; any other value shows
                        // the appraise label.
                        when (bean.resolvePrivilege(refer)) {
                            1 -> {
                                if (supportAdReward) {
                                    when {
                                        (bean.adReward == 1 && AdManager.canShowRewardAd("pic")) -> {
                                            // Example: with adReward 1, a reward ad available,
                                            // silver enabled and the privilege affordable,
                                            // showAdReward is true and label stays null. If silver
                                            // is off or the cost can't be met, the ad label shows
                                            // instead.
                                            if (!ClientConfigManager.isSilverEnabled() || !AccountManager.canAffordPrivilege("pic")) {
                                                label = R.drawable.poke_label_ad
                                                false
                                            } else {
                                                true  // Show virtual currency button
                                            }
                                        }
                                        (AdManager.hasRewardCount("pic") && bean.adReward == 1) -> {
                                            // Rewards remain but no ad can be shown now, so there
                                            // is neither a label nor a button.
                                            false
                                        }
                                        else -> {
                                            label = R.drawable.poke_label_silver
                                            false
                                        }
                                    }
                                } else {
                                    label = R.drawable.poke_label_silver
                                    false
                                }
                            }
                            else -> {
                                label = R.drawable.poke_label_appraise
                                false
                            }
                        }
                    }
                }
                // label is null in the cases above that set none, and it is still passed to the
                // loader.
                view.quickFrameAnimLabel.loadStaticImage(label)
            }

            view.quickFrameAnimRewardTv.setVisibleOrGone(showAdReward)

            // Built on every bind, even when the button is hidden: a 7dp gold icon, then "x" and
            // the coin cost for "pic", so a cost of 5 reads as the icon followed by x5.
            val spannableString = SpannableStringBuilder().apply {
                appendWithSpan("img", createImageSpanFromResource(R.drawable.ic_gold_m, 7.dpToPx(), 7.dpToPx(), drawShiftY = -100))
                append("x")
                append(AccountManager.getPrivilegeCoinCost("pic").toString())
            }
            view.quickFrameAnimRewardTv.text = spannableString

            view.root.setOnClickListener {
                // Type three is checked only here, not in the label logic, so such a bean takes
                // its label from the privilege branch yet still opens the unlock dialog.
                if (bean.hasSoundFile() || bean.isTypeTwo() || bean.isTypeThree()) {
                    emojiEdit.showUnlockDialog(bean, "quick")
                } else {
                    emojiEdit.insertPokeEmoji(bean, "quick")
                }
            }
        }
    }
}
