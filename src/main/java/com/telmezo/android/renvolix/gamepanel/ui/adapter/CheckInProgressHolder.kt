/*
 * Binds one SignInProgressItemBean onto an ItemCheckInProgressBinding row, the layout the adapter
 * uses when uiType is 0. It shows or hides views from the item's flags, loads the image, and sets
 * up button and background clicks.
 */
package com.telmezo.android.renvolix.gamepanel.ui.adapter

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemCheckInProgressBinding
import com.telmezo.android.renvolix.gamepanel.ui.SignInProgressItemBean
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.android.renvolix.widget.KaraViewHolder

class CheckInProgressHolder(val mViewBinding: ItemCheckInProgressBinding) :
  KaraViewHolder<ItemCheckInProgressBinding>(mViewBinding) {

  fun bind(datas: MutableList<SignInProgressItemBean>? = null, position: Int) {
    // Returns without touching the views if the list is null or the position lies outside it.
    val item = datas?.getOrNull(position) ?: return
    mViewBinding.btn.setVisibleOrGone(item.showBtn)
    if (item.text?.isNotEmpty() == true) {
      mViewBinding.title.setVisibleOrGone(true)
      mViewBinding.title.text = item.text
    } else {
      mViewBinding.title.setVisibleOrGone(false)
    }

    // Padding is set only when given, so a recycled row can keep end padding left over from an
    // earlier item.
    item.paddingEnd?.let {
      mViewBinding.checkInProRoot.setPadding(0, 0, it, 0)
    }
    mViewBinding.getIv.setVisibleOrGone(item.showGet)
    mViewBinding.getBg.setVisibleOrGone(item.showGet)
    // Invisible keeps the tag's space in the layout when the cell is not today.
    mViewBinding.tagCurDay.setVisibleOrInvisible(item.isToday)

    mViewBinding.iv.loadStaticImageWithDefaults(item.ivImage)
    mViewBinding.iv.alpha = item.ivAlpha

    mViewBinding.tag.text = item.tag
    mViewBinding.btn.setOnClickListener {
      item.callback?.invoke()
    }
    // The background tap toasts only if neither the get badge nor the button is showing; position
    // 0 shows day 1.
    mViewBinding.itemBg.setOnClickListener {
      if (!item.showGet && !item.showBtn) {
        mViewBinding.root.context.toastString(
          mViewBinding.root.context.getString(
            R.string.signIn_toast_sign_day,
            (position + 1).toString()
          )
        )
      }
    }
  }
}
