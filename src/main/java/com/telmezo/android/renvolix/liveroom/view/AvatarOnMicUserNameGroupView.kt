/*
 * Lays out two, three or four on-mic user name cards inside one constraint layout, moving each
 * card horizontally between parent edges and guidelines and setting its top margin by how many
 * users are on mic. setData turns the caller's top offset into three margin steps kept in fields,
 * then either hides all cards or hands off to renderView. renderView binds entries to cards by
 * index and picks one of the three layout methods by list size. Those layout methods read the
 * margin fields, so setData must set them first.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telmezo.android.renvolix.databinding.AvatarOnMicUserNameGroupViewBinding
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone

class AvatarOnMicUserNameGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Cards are kept in layout order, and index n of the mic list is bound to card n.
     */
    private val mViewList = mutableListOf<AvatarOnMicUserNameView>()
    private val mViewBinding: AvatarOnMicUserNameGroupViewBinding =
        AvatarOnMicUserNameGroupViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Top margins in pixels, set in setData to the caller's offset plus 12dp, 70dp and 82dp. They
     * stay 0 until setData runs.
     */
    private var topMargin1: Int = 0
    private var topMargin2: Int = 0
    private var topMargin3: Int = 0

    init {
        mViewBinding.avatarMicUserView1.apply {
            mViewList.add(this)
        }
        mViewBinding.avatarMicUserView2.apply {
            mViewList.add(this)
        }
        mViewBinding.avatarMicUserView3.apply {
            mViewList.add(this)
        }
        mViewBinding.avatarMicUserView4.apply {
            mViewList.add(this)
        }
    }

    private fun constraintLayout2view() {
        ConstraintSet().run {
            // Each card goes through clone, clear, connect, applyTo and then the margin change.
            // Cloning again before the next card lets the new snapshot pick up the margin just
            // set, so the next applyTo does not put back the older value.
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView1, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView1, ConstraintSet.END)
            // With two cards, card 1 spans from the parent start to the centre guideline and card
            // 2 from that guideline to the parent end, both at topMargin1.
            connect(R.id.VAvatarMicUserView1, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView1, ConstraintSet.END, R.id.guideTwoViewCenter, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView1.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin1
            }
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView2, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView2, ConstraintSet.END)
            connect(R.id.VAvatarMicUserView2, ConstraintSet.START, R.id.guideTwoViewCenter, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView2, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView2.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin1
            }
            // Only the cards this layout positions are shown, and the rest are gone, so cards left
            // over from an earlier, larger list disappear.
            mViewBinding.avatarMicUserView1.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView2.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView3.setVisibleOrGone(false)
            mViewBinding.avatarMicUserView4.setVisibleOrGone(false)
        }
    }

    private fun constraintLayout3view() {
        ConstraintSet().run {
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView1, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView1, ConstraintSet.END)
            // With three cards, card 1 is centred across the full width and placed lowest with
            // topMargin2. Cards 2 and 3 sit at topMargin1 on the right and left sides, bounded by
            // their guidelines.
            connect(R.id.VAvatarMicUserView1, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView1, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView1.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin2
            }
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView2, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView2, ConstraintSet.END)
            connect(R.id.VAvatarMicUserView2, ConstraintSet.START, R.id.guideThreeViewUser2Start, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView2, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView2.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin1
            }
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView3, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView3, ConstraintSet.END)
            connect(R.id.VAvatarMicUserView3, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView3, ConstraintSet.END, R.id.guideThreeViewUser3End, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView3.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin1
            }
            mViewBinding.avatarMicUserView1.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView2.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView3.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView4.setVisibleOrGone(false)
        }
    }

    private fun constraintLayout4view() {
        ConstraintSet().run {
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView1, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView1, ConstraintSet.END)
            // With four cards, cards 1 and 2 form the lower pair at topMargin3, with card 2
            // starting where card 1's end guideline is. Cards 3 and 4 form the upper pair at
            // topMargin1, with card 4 ending where card 3 starts.
            connect(R.id.VAvatarMicUserView1, ConstraintSet.START, R.id.guideFourViewUser1Start, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView1, ConstraintSet.END, R.id.guideFourViewUser1End, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView1.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin3
            }
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView2, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView2, ConstraintSet.END)
            connect(R.id.VAvatarMicUserView2, ConstraintSet.START, R.id.guideFourViewUser1End, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView2, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView2.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin3
            }
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView3, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView3, ConstraintSet.END)
            connect(R.id.VAvatarMicUserView3, ConstraintSet.START, R.id.guideFourViewUser3Start, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView3, ConstraintSet.END, R.id.guideFourViewUser3End, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView3.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin1
            }
            clone(mViewBinding.root)
            clear(R.id.VAvatarMicUserView4, ConstraintSet.START)
            clear(R.id.VAvatarMicUserView4, ConstraintSet.END)
            connect(R.id.VAvatarMicUserView4, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.VAvatarMicUserView4, ConstraintSet.END, R.id.guideFourViewUser3Start, ConstraintSet.END)
            applyTo(mViewBinding.root)
            (mViewBinding.avatarMicUserView4.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = topMargin1
            }
            mViewBinding.avatarMicUserView1.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView2.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView3.setVisibleOrGone(true)
            mViewBinding.avatarMicUserView4.setVisibleOrGone(true)
        }
    }

    /**
     * Binds data before repositioning, so the cards already hold the new users when they become
     * visible.
     */
    private fun renderView(model: LiveRoomViewModel, micList: List<RoomChatMic>, height: Int) {
        for ((index, chatMic) in micList.withIndex()) {
            // Entries past the fourth have no card and are dropped.
            if (index >= 4) {
                break
            }
            mViewList[index].setData(model, chatMic)
        }

        // Any size other than 2 or 3 gets the four-card layout. setData has already sent sizes 0
        // and 1 to reset, so in practice this branch means four or more entries.
        when (micList.size) {
            2 -> {
                constraintLayout2view()
            }
            3 -> {
                constraintLayout3view()
            }
            else -> {
                constraintLayout4view()
            }
        }
    }

    private fun reset() {
        mViewList.forEach {
            it.setVisibleOrGone(false)
        }
    }

    /**
     * topMargin is taken as pixels, because it is added directly to dpFloatToPx results.
     */
    fun setData(model: LiveRoomViewModel, micList: List<RoomChatMic>? = null, topMargin: Int) {
        // For example, with topMargin 100px and density 2 the margins come to 124, 240 and 264 px,
        // and any fractional pixel is truncated by toInt.
        topMargin1 = (topMargin + DisplayUtils.dpFloatToPx(12f)).toInt()
        topMargin2 = (topMargin + DisplayUtils.dpFloatToPx(70f)).toInt()
        topMargin3 = (topMargin + DisplayUtils.dpFloatToPx(82f)).toInt()
        // A null, empty or single-entry list hides all cards and leaves the constraints from the
        // last layout in place.
        if (micList == null || micList.size <= 1) {
            reset()
        } else {
            renderView(model, micList, topMargin)
        }
    }
}
