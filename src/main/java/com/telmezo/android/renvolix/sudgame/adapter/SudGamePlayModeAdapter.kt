/*
 * Shows each NortaVikModel as one line of styled text: a tip string, an inline light icon and a
 * count such as x3. getLightSpan builds a new icon span on every bind by decoding a drawable
 * resource and sizing it to 13 by 14 dp.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.dp2px
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.NortaVikModel
import com.telmezo.android.renvolix.widget.CenteredImageSpan
import com.telmezo.basic.image.BitmapUtils
import android.text.style.ImageSpan

class SudGamePlayModeAdapter : BaseQuickAdapter<NortaVikModel, BaseViewHolder>(R.layout.sud_game_play_mode_item) {

    private fun getLightSpan() : ImageSpan {
        val context = App.getAppContext()
        val bmpDrawable = BitmapUtils.decodeResourceByStream(context.resources, R.drawable.sud_game_prepare_light);
        val bitmap = BitmapDrawable(context.resources, bmpDrawable).apply {
            // The bounds fix the drawn size, because an ImageSpan lays out its icon from the
            // drawable's bounds.
            setBounds(0, 0, context.dp2px(13),context.dp2px(14))
        }
        val span = CenteredImageSpan(bitmap, -100)
        return span
    }

    override fun convert(holder: BaseViewHolder, item: NortaVikModel) {
        val builder = SpannableStringBuilder()
        builder.append(context.getText(R.string.sud_game_prepare_tips))
        // The underscore is only a character for the image span to cover, so the icon sits between
        // the tip and the count.
        builder.appendWithSpan("_",getLightSpan())
        // A null num falls back to 100, so the text then ends with x100.
        builder.append("x${item.num ?: 100 }")
        holder.getView<TextView>(R.id.tv_game_mode_name).text = builder
    }
}
