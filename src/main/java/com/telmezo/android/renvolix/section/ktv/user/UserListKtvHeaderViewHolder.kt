/*
 * Binds the header row of the KTV user list, which shows either a formatted user count or a group
 * name, and sets the text's top and bottom margins to suit each variant.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.widget.LinearLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.ItemUserListKtvHeaderBinding
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

class UserListKtvHeaderViewHolder(val mViewBinding: ItemUserListKtvHeaderBinding): KaraViewHolder<ItemUserListKtvHeaderBinding>(mViewBinding) {
   /**
    * A null count is shown as 0. Both margins are set on every bind, so a recycled holder never
    * keeps the other variant's spacing. Nothing is changed if the parent is not a LinearLayout.
    */
   fun bind(count:Int?) {
      mViewBinding.itemUserListKtvHeaderPersonCount.text = String.format(
            mViewBinding.root.context.getString(R.string.KTV_NumberOfUser),
            count ?: 0
      )
      (mViewBinding.itemUserListKtvHeaderPersonCount.layoutParams as? LinearLayout.LayoutParams)?.let {
         it.topMargin = DisplayUtils.dpIntToPxInt(26);
         it.bottomMargin = DisplayUtils.dpIntToPxInt(13);
      }
   }
   fun bind(headerText: String?) {
      mViewBinding.itemUserListKtvHeaderPersonCount.text = headerText
      (mViewBinding.itemUserListKtvHeaderPersonCount.layoutParams as? LinearLayout.LayoutParams)?.let {
         it.topMargin = DisplayUtils.dpIntToPxInt(10);
         it.bottomMargin = AppResourceCache.dimenRound.toInt();
      }
   }
}
