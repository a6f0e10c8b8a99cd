/*
 * Binds the quick mic-on row that RoomMicroSequenceAdapter places on its chosen queued user. It
 * loads the avatar with its pendant info and shows the order status button. It reports clicks back
 * through the adapter's action callback: an avatar tap sends the RoomUser, and the invite button
 * sends the user's uid.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.graphics.Color
import com.telmezo.android.renvolix.databinding.ItemRoomMicroSequenceQuickMicOnBinding
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.CircleBorderOptions
import image.GlideImageOptions
import image.PlaceholderOptions
import image.createPendantImageInfoWithDefaults

class RoomMicroSequenceQuickMicOnViewHolder(
    val mViewBinding: ItemRoomMicroSequenceQuickMicOnBinding,
    val glideWith: Any?
) : KaraViewHolder<ItemRoomMicroSequenceQuickMicOnBinding>(mViewBinding) {

    fun bind(
        data: RoomUser?,
        playWayType: () -> Int,
        action: (Int, Any?) -> Unit
    ) {
        // A null RoomUser binds nothing, so views and listeners from an earlier bind stay in
        // place.
        data?.run {
            mViewBinding.itemRoomMicroSequenceQuickMicOnAvatar.loadStaticImage(
                data.user?.avatarUrl.createPendantImageInfoWithDefaults(
                    data.user?.avatarModifiers
                ),
                options = GlideImageOptions.Builder().border(
                    if (status == 1) CircleBorderOptions(
                        Color.parseColor("#3B8BF9")
                    ) else PlaceholderOptions()
                ),
                glideWith = glideWith
            )
            mViewBinding.itemRoomMicroSequenceOrderStatusBtn.setVisibleOrInvisible(true)
            mViewBinding.itemRoomMicroSequenceQuickMicOnAvatar.setOnClickListener {
                action.invoke(RoomMicroSequenceAdapter.MIC_SEQ_ACTION_CLICK, data)
            }
            mViewBinding.itemRoomMicroSequenceQuickMicOnBtn.setOnClickListener {
                // The uid is null when the RoomUser carries no user.
                action.invoke(RoomMicroSequenceAdapter.MIC_SEQ_ACTION_INVITE_MIC_ON, data.user?.uid)
            }
        }
    }

    /**
     * Clears only the avatar image; the visitSource argument is not read.
     */
    override fun clearImage(visitSource: String?) {
        mViewBinding.itemRoomMicroSequenceQuickMicOnAvatar?.clearImage()
    }
}
