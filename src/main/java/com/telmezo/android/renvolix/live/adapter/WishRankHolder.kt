/*
 * Binds one ranking row: the amount, the screen name, a rank marker chosen by the zero-based
 * position, and the avatar image. Tapping the avatar hands the row's user to clickWishAudience.
 */
package com.telmezo.android.renvolix.live.adapter

import android.annotation.SuppressLint

import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemWishRankLayoutBinding
import com.telmezo.android.renvolix.live.data.BottleRankItem
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.loadStaticImageWithDefaults

class WishRankHolder constructor(val view: ItemWishRankLayoutBinding,
             val clickWishAudience: (user: User) -> Unit): KaraViewHolder<ItemWishRankLayoutBinding>(view) {

    @SuppressLint("SetTextI18n")
    fun bind(data: BottleRankItem, pos: Int){
        view.apply {
            // amount is shown as raw toString text, which is why SetTextI18n is suppressed.
            itemWishRankNum.text = data.amount.toString()
            itemWishRankName.text = data.user.screenName

          // Positions 0, 1 and 2 make both marker images visible and load the first, second or
          // third image pair. Position 3 and above hide both images and show the one-based rank
          // instead, so pos 3 shows "4". A negative pos matches no branch and leaves these views
          // unchanged.
          when(pos){
              0 ->{
                  itemWishRankLeft.setVisible()
                  itemWishRankLeft.setImageRes(R.drawable.icon_livebar_bottle_first)
                  itemWishRankAvatar1.setVisible()
                  itemWishRankAvatar1.setImageRes(R.drawable.icon_livebar_bottle_first_num)
              }
              1 ->{
                  itemWishRankLeft.setVisible()
                  itemWishRankLeft.setImageRes(R.drawable.icon_livebar_bottle_second)
                  itemWishRankAvatar1.setVisible()
                  itemWishRankAvatar1.setImageRes(R.drawable.icon_livebar_bottle_second_num)
              }
              2 ->{
                  itemWishRankLeft.setVisible()
                  itemWishRankLeft.setImageRes(R.drawable.icon_livebar_bottle_third)
                  itemWishRankAvatar1.setVisible()
                  itemWishRankAvatar1.setImageRes(R.drawable.icon_livebar_bottle_third_num)
              }
              in 3..Int.MAX_VALUE ->{
                  itemWishRankLeft.setGone()
                  itemWishRankAvatar1.setGone()
                  // itemWishRankLeftNum is written only in this branch.
                  itemWishRankLeftNum.text = (pos + 1).toString()
              }
          }

            // The avatar image is loaded from data.user.avatarUrl.
            itemWishRankAvatar.loadStaticImageWithDefaults(data.user.avatarUrl, 0, 2131233889)
            // The listener is replaced on every bind, so a recycled row always reports the user of
            // the item it currently shows.
            itemWishRankAvatar.setOnClickListener {
                clickWishAudience(data.user)
            }
        }
    }

}
