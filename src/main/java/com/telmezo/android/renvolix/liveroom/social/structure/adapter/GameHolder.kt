/*
 * Renders one game tile with its name, an image chosen by whether the game has an id, and a border
 * that marks the selected tile. A tap reports the tile's position to the adapter's callback.
 */
package com.telmezo.android.renvolix.liveroom.social.structure.adapter

import android.annotation.SuppressLint
import android.graphics.Color

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telmezo.android.mini_anko.backgroundDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemSocialGameLayoutBinding
import com.telmezo.android.renvolix.liveroom.view.GradientBackground
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

import app.liveroom2.GameItemBean

import image.loadStaticImage

class GameHolder(
    val view: ItemSocialGameLayoutBinding,
    private val clickCall: (Int) -> Unit
) : KaraViewHolder<ItemSocialGameLayoutBinding>(view) {
    @SuppressLint("SetTextI18n")
    fun bind(data: GameItemBean, pos: Int) {
        with(view) {
            tv.text = data.name.orEmpty()
            // A null gameId shows a built-in drawable instead of loading imageUrl; other entries
            // load with a placeholder and 12dp rounded corners.
            if (data.gameId == null) {
                iv.setImageResource(R.drawable.lr2_build_in_songs)
            } else {
                iv.loadStaticImage(data.imageUrl, placeholder = R.drawable.shape_default_img, transformation = RoundedCorners(DisplayUtils.dpIntToPx(12).toInt()))
            }
            if (data.selected) {
                // Both gradient colours are the same, so the 1.5dp border with 14dp corners is a
                // solid outline. Clearing it in the else branch matters because holders are
                // recycled.
                ivBorder.backgroundDrawable = GradientBackground(
                    intArrayOf(Color.parseColor("#54E1FF"), Color.parseColor("#54E1FF")),
                    GradientBackground.DEFAULT_STYLE,
                    DisplayUtils.dpDoubleToPx(1.5),
                    DisplayUtils.dpIntToPx(14),
                    GradientBackground.BorderSide.ALL,
                    1,
                    1
                )
            } else {
                ivBorder.backgroundDrawable = null
            }
            root.setOnClickListener {
                // Tapping the tile that is already selected does nothing; pos is the position
                // captured at bind time.
                if (data.selected) return@setOnClickListener
                clickCall.invoke(pos)
            }
        }

    }
}
