/*
 * Binds a game card: title, description, player limit, cover image, and a two-colour gradient
 * background built from colour strings in the item.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageGameCardData
import com.telmezo.comfortwidget.widget.CftConstraintLayout
import image.loadStaticImageWithDefaults

class SudGameRecFeedChildAdapter : BaseQuickAdapter<GameIndexPageGameCardData, BaseViewHolder>(R.layout.sud_game_rec_feed_child_item) {
    override fun convert(holder: BaseViewHolder, item: GameIndexPageGameCardData) {
        /*
        *     游戏卡片名称
        * */
        holder.setText(R.id.tv_game_title, item.gameName)
        /*
        *     游戏卡片描述。
        * */
        holder.setText(R.id.tv_game_desc, item.gameDesc)
        /*
        *      游戏人数限制。
        * */
        holder.setText(R.id.tv_game_limit_num, item.gameLimitNum)
        /*
        *      设置渐变背景。
        * */
        val colorArray = IntArray(2)
        // Each colour is used only if it contains a # and Color.parseColor accepts it; otherwise
        // its slot stays 0, which is fully transparent. For example, a start of #FF0000 with an
        // unparsable end gives a red-to-transparent gradient. The array is always set on the
        // layout, so a reused card does not keep an old gradient.
        item.gameBgStartColor?.takeIf { it.contains("#") }?.let {
            runCatching { Color.parseColor(it) }.getOrNull()?.let { c -> colorArray[0] = c }
        }
        item.gameBgEndColor?.takeIf { it.contains("#") }?.let {
            runCatching { Color.parseColor(it) }.getOrNull()?.let { c -> colorArray[1] = c }
        }
        holder.getView<CftConstraintLayout>(R.id.cl_game_card_root).setNormalGradientColors(colorArray)
        /*
        *     游戏封面
        * */
        holder.getView<ImageView>(R.id.iv_game_cover).loadStaticImageWithDefaults(
            item.gameCover,
        )
    }
}
