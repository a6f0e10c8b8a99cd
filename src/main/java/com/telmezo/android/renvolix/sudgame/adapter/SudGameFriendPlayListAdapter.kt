/*
 * Renders friend cards showing what each friend is playing: a room-type title and card colour, a
 * nickname, an avatar and a gender icon. The title TextView is selected on bind and on attach and
 * deselected on detach. A marquee TextView only scrolls while selected, so only cards on screen
 * animate.
 */
package com.telmezo.android.renvolix.sudgame.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageFriendsData
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.comfortwidget.widget.CftFrameLayout
import image.loadStaticImageWithDefaults

class SudGameFriendPlayListAdapter : BaseQuickAdapter<GameIndexPageFriendsData, BaseViewHolder>(R.layout.sud_game_friend_item) {
    override fun convert(holder: BaseViewHolder, item: GameIndexPageFriendsData) {

        holder.getView<TextView>(R.id.tv_game_title).isSelected = true
        val container = holder.getView<CftFrameLayout>(R.id.container)
        // For a type other than lg_room or game_room, neither the background nor the title is set
        // here, so a reused holder keeps the values of the item it showed before.
        when (item.type) {
            "lg_room" -> {
                container.normalBackgroundColor = context.getColor(R.color.color6)
                holder.setText(R.id.tv_game_title, context.getString(R.string.sud_game_card_game_type_lg))
            }

            "game_room" -> {
                container.normalBackgroundColor = context.getColor(R.color.color2)
                val gameRoom = item.gameRoom

                // gameType 1, 2 and 3 map to fixed titles. A null gameRoom or any other type sets
                // an empty title, so a recycled card shows no old text.
                when (gameRoom?.gameType) {
                    1 -> {
                        holder.setText(R.id.tv_game_title, context.getString(R.string.playmethod_chaos))
                    }

                    2 -> {
                        holder.setText(R.id.tv_game_title, context.getString(R.string.game_room_mode_sing))
                    }

                    3 -> {
                        holder.setText(R.id.tv_game_title, context.getString(R.string.playmethod_words))
                    }

                    else -> {
                        holder.setText(R.id.tv_game_title, "")
                    }
                }
            }
        }
        // A missing user gives an empty nickname instead of leaving the previous one, and passes a
        // null URL to the image loader.
        val screenName = item.user?.screenName ?: ""
        holder.setText(R.id.tv_nick_name, screenName)
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ivAvatar.loadStaticImageWithDefaults(
            item.user?.avatarUrl,
            placeHolder = R.drawable.placeholder,
        )

        val ivGender = holder.getView<ImageView>(R.id.iv_gender)

        /*
        *     性别
        * */
        when (item.user?.gender) {
            // Gender 1 shows the male icon and 2 the female icon. Gender 0, any other value and a
            // missing user all hide the icon with setGone.
            0 -> {
                ivGender.setGone()
            }

            1 -> {
                ivGender.setVisible()
                ivGender.setImageResource(R.drawable.ic_cft_profile_gender_male)
            }

            2 -> {
                ivGender.setVisible()
                ivGender.setImageResource(R.drawable.ic_cft_profile_gender_female)
            }

            else -> {
                ivGender.setGone()
            }
        }
    }

    /**
     * The title is selected again on reattach because detach cleared the selection.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 滑动到当前的Item时，走马灯开启。
        holder.getView<TextView>(R.id.tv_game_title).isSelected = true
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 滑出当前的Item时走马灯关闭。
        holder.getView<TextView>(R.id.tv_game_title).isSelected = false
    }
}
