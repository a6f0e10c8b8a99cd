/*
 * Shows up to four on-mic user avatars in a horizontal scrolling row, binding mic entries in list
 * order to four fixed avatar slots. initSet passes the view model, scope and callback to every
 * slot and should run before data arrives. setData then either hides every slot or scales the row
 * and fills it. setUpRelation and showSoundWaveAnim reach one slot by matching the user id it
 * currently shows.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.AvatarOnMicUserGroupViewBinding
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.ktv.KtvAvatarMicOnView
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.CoroutineScope

class AvatarOnMicUserGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Slots are kept in layout order, and list index n is bound to slot n, so the order of the
     * adds in init matters.
     */
    private val mViewList = mutableListOf<KtvAvatarMicOnView>()
    private val mViewBinding: AvatarOnMicUserGroupViewBinding =
        AvatarOnMicUserGroupViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        clipChildren = false
        clipToPadding = false
        mViewBinding.avatarOnMicUser1.apply {
            mViewList.add(this)
        }
        mViewBinding.avatarOnMicUser2.apply {
            mViewList.add(this)
        }
        mViewBinding.avatarOnMicUser3.apply {
            mViewList.add(this)
        }
        mViewBinding.avatarOnMicUser4.apply {
            mViewList.add(this)
        }
        // The row height is 47dp when the debug flag is on and 57dp otherwise.
        mViewBinding.root.layoutParams.height =
            (if (AppResourceCache.isDebugEnabled) DisplayUtils.dpFloatToPx(47f) else DisplayUtils.dpIntToPx(57)).toInt()
    }

    private fun renderView(micList: List<RoomChatMic>) {
        for ((index, chatMic) in micList.withIndex()) {
            if (index > 3) {
                break
            }
            if (chatMic == null) continue
            mViewList[index].apply {
                setData(chatMic, 4, entrance = 1)
            }
        }
        // A slot is shown only when its index is below the list size. For example, three entries
        // show slots 0–2 and hide slot 3, and five or more entries show all four.
        mViewList.forEachIndexed { index, micOnView ->
            micOnView.setVisibleOrGone(index < micList.size)
        }
    }

    private fun reset() {
        mViewList.forEach {
            it.setVisibleOrGone(false)
        }
    }

    private fun scale(childrenCount: Int) {
        val root: View = getChildAt(0)
        if (childrenCount > 2) {
            root.scaleX = 0.83f
            root.scaleY = 0.83f
        } else {
            root.scaleX = 1f
            root.scaleY = 1f
        }
        // The pivot sits at the left edge and the vertical middle, so the 0.83 shrink used for
        // three or more entries keeps the row left-aligned and centred in height.
        root.pivotX = 0f
        root.pivotY = root.layoutParams.height / 2f
    }

    fun initSet(
        model: LiveRoomViewModel,
        scope: CoroutineScope?,
        callback: ((String, RoomChatMic, Int) -> Unit)?
    ) {
        mViewList.forEach { it.initSet(model, scope, callback) }
    }

    fun setData(micList: List<RoomChatMic>? = null) {
        // A list of one entry or none hides every slot, and any scale set by an earlier call stays
        // as it was.
        if (micList == null || micList.size <= 1) {
            reset()
        } else {
            scale(micList.size)
            renderView(micList)
        }
    }

    fun setUpRelation(roomChat: RoomChatMic) {
        // Returns quietly if the entry has no user id or if no slot currently shows that user.
        val id = roomChat.user?.uid ?: return
        val view = mViewList.firstOrNull {
            id == it.viewUserId
        } ?: return
        view.setUpRelation(roomChat)
    }

    fun showSoundWaveAnim(roomChat: RoomChatMic) {
        val id = roomChat.user?.uid ?: return
        val view = mViewList.firstOrNull {
            id == it.viewUserId
        } ?: return
        view.showAvatarAnimate(roomChat)
    }

}
