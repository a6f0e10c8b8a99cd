/*
 * Binds one SignInProgressItemBean onto an ItemCheckInProgress2Binding row by toggling views,
 * loading the image and wiring two click handlers. The adapter creates this holder when uiType is
 * not 0 and passes it the whole list plus the position.
 */
package com.telmezo.android.renvolix.gamepanel.ui.adapter

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.ItemCheckInProgress2Binding
import com.telmezo.android.renvolix.gamepanel.ui.SignInProgressItemBean
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.android.renvolix.widget.KaraViewHolder

class CheckInProgress2Holder(val mViewBinding: ItemCheckInProgress2Binding) :
  KaraViewHolder<ItemCheckInProgress2Binding>(mViewBinding) {

  fun bind(datas: MutableList<SignInProgressItemBean>? = null, position: Int) {
    // A null list or an out-of-range position returns early and leaves the row as it was.
    val item = datas?.getOrNull(position) ?: return
    mViewBinding.btn.setVisibleOrGone(item.showBtn)
    // Both a null and an empty text hide the title, so no blank title line is shown.
    if (item.text?.isNotEmpty() == true) {
      mViewBinding.title.setVisibleOrGone(true)
      mViewBinding.title.text = item.text
    } else {
      mViewBinding.title.setVisibleOrGone(false)
    }

    // Padding is applied only when non-null; otherwise a reused row keeps whatever end padding it
    // already had.
    item.paddingEnd?.let {
      mViewBinding.checkInProRoot.setPadding(0, 0, it, 0)
    }
    mViewBinding.getIv.setVisibleOrGone(item.showGet)
    mViewBinding.getBg.setVisibleOrGone(item.showGet)
    // Invisible rather than gone, so the today tag still reserves its space on the other days.
    mViewBinding.tagCurDay.setVisibleOrInvisible(item.isToday)

    mViewBinding.iv.loadStaticImageWithDefaults(item.ivImage)
    mViewBinding.iv.alpha = item.ivAlpha

    mViewBinding.tag.text = item.tag
    mViewBinding.btn.setOnClickListener {
      item.callback?.invoke()
    }
    mViewBinding.itemBg.setOnClickListener {
      // The toast fires only when neither the get badge nor the button is shown; for example,
      // position 2 puts day number 3 into the message.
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
