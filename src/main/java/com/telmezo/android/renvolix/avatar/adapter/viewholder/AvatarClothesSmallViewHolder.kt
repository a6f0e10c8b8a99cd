/*
 * Binds the small clothes cell: it loads the corner tag and clothes images and routes clicks to a
 * shared callback with an action code and realPos. Overlay visibility is delegated to updateState,
 * which can also be called on its own to refresh progress without rebinding. While
 * downloadProgress is between 0 and 100, only the progress views show. Otherwise a synthesize
 * button, a fraction tag, or no overlay is chosen from the state.
 */
package com.telmezo.android.renvolix.avatar.adapter.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.bean.AvatarClothesUiState
import com.telmezo.android.renvolix.databinding.ItemAvatarClothesSmallBinding
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.loadStaticImageWithDefaults

/**
 * AvatarClothesSmallViewHolder
 *
 * 虚拟形象里衣服展示的小样式
 */
class AvatarClothesSmallViewHolder(val root: ItemAvatarClothesSmallBinding) : KaraViewHolder<ItemAvatarClothesSmallBinding>(root) {

    /**
     * clickAction receives code 4 for the synthesize view and code 2 for the tag and the whole
     * item, each with realPos.
     */
    fun bind(data: AvatarClothesUiState? = null, realPos: Int, clickAction: ((Int, Any?) -> Unit)? = null) = data?.let {
        root.run {
            avatarClothesSmallTagIcon.loadStaticImageWithDefaults(it.leftTopIcon)
            avatarClothesSmallIcon.loadStaticImageWithDefaults(it.clothesImage)

            avatarClothesSmallSynthesize.setOnClickListener {
                clickAction?.invoke(4, realPos)
            }
            // The tag only gets a listener while the piece is incomplete. When currentProgress
            // equals maxProgress, updateState hides the tag in every branch.
            if (data.currentProgress != data.maxProgress) {
                avatarClothesSmallTag.setOnClickListener {
                    clickAction?.invoke(2, realPos)
                }
            }

            updateState(data)

            // Inside run this root is the binding's root view, so a tap anywhere on the item sends
            // code 2.
            root.setOnClickListener {
                clickAction?.invoke(2, realPos)
            }
        }
    }

    private fun dpToPx(value: Int) = value.dpIntToPxInt()

    /**
     * A null state changes nothing.
     */
    fun updateState(data: AvatarClothesUiState?) {
        binding.run {
            data?.let {
                (avatarClothesSmallBg.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    // The top margin is reset to 6dp on every call.
                    it.topMargin = dpToPx(6)
                }

                // Only 0..100 counts as downloading. For example, 40 shows the progress at 40 and
                // hides the other overlays, while -1 or 101 fall through to the branches below.
                if (data.downloadProgress in 0..100) {
                    avatarClothesSmallProgress.progress = data.downloadProgress.toFloat()
                    avatarClothesSmallProgress.visible()
                    avatarClothesSmallProgressCover.visible()

                    avatarClothesSmallSynthesize.gone()
                    avatarClothesSmallTag.gone()
                    avatarClothesSmallNotHaveCover.gone()
                } else {
                    avatarClothesSmallProgress.gone()
                    avatarClothesSmallProgressCover.gone()

                    when {
                        // This is checked before the fraction, so it wins even when
                        // currentProgress equals maxProgress.
                        data.isNeedShowSynthesize -> {
                            avatarClothesSmallSynthesize.visible()
                            avatarClothesSmallTag.gone()
                            avatarClothesSmallNotHaveCover.visible()
                        }
                        // For example, 5/5 with no synthesize flag hides every overlay.
                        data.currentProgress == data.maxProgress -> {
                            avatarClothesSmallSynthesize.gone()
                            avatarClothesSmallTag.gone()
                            avatarClothesSmallNotHaveCover.gone()
                        }
                        else -> {
                            avatarClothesSmallSynthesize.gone()
                            avatarClothesSmallTag.visible()
                            // For example, currentProgress 3 and maxProgress 5 give "3/5", with
                            // the not-have cover also shown.
                            avatarClothesSmallTag.text = "${data.currentProgress}/${data.maxProgress}"
                            avatarClothesSmallTag.setBackgroundRes(R.drawable.bg_5dp_h5506_c0)
                            avatarClothesSmallNotHaveCover.visible()
                        }
                    }
                }

            }
        }
    }

}
