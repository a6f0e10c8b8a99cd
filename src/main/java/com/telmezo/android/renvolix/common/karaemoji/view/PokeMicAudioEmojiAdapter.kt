/*
 * Shows a map of poke emoji beans in a RecyclerView, with the map's keys captured once into an
 * array that turns each adapter position into a bean. Each created holder receives the editor, the
 * refer value and an ad-reward flag derived from refer. On bind, a holder shows the bean's name
 * and thumbnail, and an overlay icon when the bean is not verified. It shows a coin badge when the
 * cost is positive, wires a long-press preview if its root is a GifPreviewFrameLayout, and reports
 * taps to the editor as a "list" selection.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.databinding.ItemAudioEmojiBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLeftDrawableRes
import com.telmezo.android.renvolix.utils.setOnThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

class PokeMicAudioEmojiAdapter(
    private val data: Map<String, PokeEmojiBean>,
    private val emojiEdit: EmojiController.EmojiEditor,
    private val refer: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index into this array, but getItemCount reads data.size, so if keys is reassigned
     * to an array of a different length, binds can go out of range or leave entries unreachable.
     */
    var keys: Array<String> = data.keys.toTypedArray()

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A key with no bean in data skips binding, so the holder keeps whatever it showed before.
        val bean = data[keys[position]]
        if (bean != null) {
            // onCreateViewHolder only creates MicAudioEmojiHolder, so this cast succeeds for every
            // holder of this adapter.
            val viewHolder = holder as? MicAudioEmojiHolder
            viewHolder?.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAudioEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The ad-reward flag is computed from refer once per created holder, not per bind.
        return MicAudioEmojiHolder(binding, emojiEdit, KaraInputFragment.isAdRewardSupported(refer), refer)
    }

    class MicAudioEmojiHolder(
        val view: ItemAudioEmojiBinding,
        private val emojiEdit: EmojiController.EmojiEditor,
        private val supportAdReward: Boolean = false,
        private val refer: String? = null
    ) : KaraViewHolder<ItemAudioEmojiBinding>(view) {
        /**
         * Remembers the last bound bean; it is overwritten on every bind as holders are recycled.
         */
        private var bean: PokeEmojiBean? = null

        fun bind(bean: PokeEmojiBean) {
            this.bean = bean
            view.karaFrameAnimName.text = bean.expression
            view.karaFrameAnim.loadStaticImageWithDefaults(bean.thumbnail, placeHolder = R.drawable.poke_bg_kara_emoji_placeholder)
            // Only an explicit true hides the icon; a null or false verified shows it.
            if (bean.verified == true) {
                view.karaFrameAnimIcon.setVisibleOrGone(false)
            } else {
                view.karaFrameAnimIcon.setVisibleOrGone(true)
                // A bean with a sound file gets the lock drawable, and any other unverified bean
                // gets the audio-play drawable.
                view.karaFrameAnimIcon.loadStaticImageWithDefaults(
                    if (bean.hasSoundFile()) R.drawable.poke_ic_emoji_lock else R.drawable.poke_ic_emoji_audio_play
                )
            }
            val customFrame = view.root as? GifPreviewFrameLayout
            if (customFrame != null) {
                // The flag is true only when the url ends with ".png"; a null url gives false.
                customFrame.setPreviewPath(bean.url, bean.url?.endsWith(".png") == true)
                customFrame.bindLongPressView(view.karaFrameAnim)
            }
            view.karaFrameAnim.setOnThrottledClickListener {
                emojiEdit.onEmojiSelected(bean, "list")
            }

            // A null coinNum counts as 0; for example, 5 shows a badge reading "5", while 0 or a
            // negative value hides it.
            if ((bean.coinNum ?: 0) > 0) {
                view.emojiCoinCost.setVisible()
                view.emojiCoinCost.text = bean.coinNum.toString()
                // The coin drawable is sized to 11dp converted to pixels, for both width and
                // height.
                view.emojiCoinCost.setLeftDrawableRes(
                    view.root.context,
                    R.drawable.kara_poke_emoji_coin,
                    DisplayUtils.dpIntToPx(11).toInt(),
                    DisplayUtils.dpIntToPx(11).toInt()
                )
            } else {
                // It is hidden explicitly so that a recycled holder does not keep the badge from a
                // previous paid bean.
                view.emojiCoinCost.setGone()
            }
        }
    }
}
