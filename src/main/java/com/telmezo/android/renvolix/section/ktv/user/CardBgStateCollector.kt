/*
 * Applies a card background state to the fragment's views. Type 1 shows the decoration image, type
 * 2 shows the wealth-level background, and any other type, including a null state, hides both.
 * Each branch also moves the avatar through changeAvatarPosition, using an offset read from a
 * dimension resource, so the avatar lines up with the background on screen.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImage
import kotlinx.coroutines.flow.FlowCollector

internal class CardBgStateCollector(
    private val fragment: KtvUserRoomDetailFragment,
) : FlowCollector<BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState?> {
    override suspend fun emit(value: BaseUserRoomDetailFragment.UserRoomDetailCardBgUiState?) {
        fragment.mViewBinding.run {
            when (value?.type) {
                1 -> {
                    ivUserCardDecoration.setVisible()
                    ivUserCardDecoration.loadStaticImage(value.image)
                    // The split is applied only when the state carries a pair. Otherwise the
                    // decoration keeps whatever split it had before.
                    value.carriageChangeSplit?.let {
                        ivUserCardDecoration.changeSplit(it.first, it.second)
                    }
                    wealthLevelBg.setGone()
                    fragment.changeAvatarPosition(
                        ivUserCardDecoration.context.resources.getDimension(R.dimen.py50dp).toInt()
                    )
                }
                2 -> {
                    // The image is cleared before the view is hidden, which drops any decoration
                    // loaded by an earlier type-1 state.
                    ivUserCardDecoration.setImageResource(0)
                    ivUserCardDecoration.setGone()
                    wealthLevelBg.loadStaticImage(value.image)
                    wealthLevelBg.setVisible()
                    fragment.changeAvatarPosition(
                        ivUserCardDecoration.context.resources.getDimension(R.dimen.py86dp).toInt()
                    )
                }
                else -> {
                    ivUserCardDecoration.setImageResource(0)
                    ivUserCardDecoration.setGone()
                    wealthLevelBg.setGone()
                    // An offset of 0 puts the avatar back when no background is shown.
                    fragment.changeAvatarPosition(0)
                }
            }
        }
    }
}
