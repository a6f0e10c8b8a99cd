/*
 * Shows up to three top-user avatars and routes taps on them to one listener. processTopUser fills
 * the three avatar slots from the first three list entries. Each slot's tap goes to onUserClick
 * when the slot holds a user, and to onEmptySlotClick otherwise. showKtvTopUsers toggles the slot
 * groups and then calls refreshKtvUserUI, which shifts the first two slots horizontally depending
 * on whether the third group is gone. hideViewByRoomPageType hides all three groups for the FEED
 * and SQUARE modes.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleRegistry
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ViewKtvTopUserBinding
import com.telmezo.android.renvolix.liveroom.RoomMode
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import image.loadStaticImageWithDefaults

class KtvTopUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : LifecycleConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding = ViewKtvTopUserBinding.inflate(LayoutInflater.from(context), this)
    private var onKtvTopUserClickListener: OnKtvTopUserClickListener? = null

    init {
        mRegistry = LifecycleRegistry(this)
        initView()
    }

    /**
     * Offsets depend on group 3's visibility. With it gone, slot 2 sits at 0 and slot 1 at 10dp.
     * Otherwise both shift 10dp further right, to 10dp and 20dp. Each crown is 2dp right of its
     * icon and cover. The only caller, showKtvTopUsers(true), sets group 3 gone first, so there
     * the first branch runs.
     */
    private fun refreshKtvUserUI() {
        if (mViewBinding.groupKtvUserTop3.visibility == GONE) {
            mViewBinding.ktvUserTopIcon2.translationX = 0f
            mViewBinding.ktvUserTopCover2.translationX = 0f
            mViewBinding.ktvUserTopCrown2.translationX = DisplayUtils.dpFloatToPx(2f);
            mViewBinding.ktvUserTopIcon1.translationX = DisplayUtils.dpFloatToPx(10f);
            mViewBinding.ktvUserTopCover1.translationX = DisplayUtils.dpFloatToPx(10f);
            mViewBinding.ktvUserTopCrown1.translationX = DisplayUtils.dpFloatToPx(12f);
        } else {
            mViewBinding.ktvUserTopIcon2.translationX = DisplayUtils.dpFloatToPx(10f);
            mViewBinding.ktvUserTopCover2.translationX = DisplayUtils.dpFloatToPx(10f);
            mViewBinding.ktvUserTopCrown2.translationX = DisplayUtils.dpFloatToPx(12f);
            mViewBinding.ktvUserTopIcon1.translationX = DisplayUtils.dpFloatToPx(20f);
            mViewBinding.ktvUserTopCover1.translationX = DisplayUtils.dpFloatToPx(20f);
            mViewBinding.ktvUserTopCrown1.translationX = DisplayUtils.dpFloatToPx(22f);
        }
    }

    /**
     * 根据页面类型隐藏top用户
     */
    fun hideViewByRoomPageType(roomType: RoomMode?) {
        // Null or any other mode leaves visibility unchanged. A later showKtvTopUsers(true) makes
        // groups 1 and 2 visible again.
        if (roomType == RoomMode.FEED || roomType == RoomMode.SQUARE) {
            mViewBinding.groupKtvUserTop3.gone()
            mViewBinding.groupKtvUserTop2.gone()
            mViewBinding.groupKtvUserTop1.gone()
        }
    }

    override fun initView() {

    }

    override fun setRoomViewModel(model: LiveRoomViewModel) {

    }

    /**
     * Entries past the third are ignored. For a list shorter than three, the missing slots get a
     * null avatar URL and the empty-slot callback. An empty list gives all three slots the
     * empty-slot callback. Listeners are replaced on every call.
     */
    fun processTopUser(list: MutableList<User>) {
        var topUser1: User? = null
        var topUser2: User? = null
        var topUser3: User? = null
        val size = list.size
        if (size > 0) {
            topUser1 = list[0]
        }
        if (size > 1) {
            topUser2 = list[1]
        }
        if (size > 2) {
            topUser3 = list[2]
        }
        mViewBinding.ktvUserTopIcon1.loadStaticImageWithDefaults(topUser1?.avatarUrl, 0, crossFade = false, glideWithObject = this)
        mViewBinding.ktvUserTopIcon2.loadStaticImageWithDefaults(topUser2?.avatarUrl, 0, crossFade = false, glideWithObject = this)
        mViewBinding.ktvUserTopIcon3.loadStaticImageWithDefaults(topUser3?.avatarUrl, 0, crossFade = false, glideWithObject = this)
        // The callbacks carry no user or index, so the listener cannot tell which slot was tapped.
        if (topUser1 != null) {
            mViewBinding.ktvUserTopIcon1.setOnClickListener {
                onKtvTopUserClickListener?.onUserClick()
            }
        } else {
            mViewBinding.ktvUserTopIcon1.setOnClickListener {
                onKtvTopUserClickListener?.onEmptySlotClick()
            }
        }
        if (topUser2 != null) {
            mViewBinding.ktvUserTopIcon2.setOnClickListener {
                onKtvTopUserClickListener?.onUserClick()
            }
        } else {
            mViewBinding.ktvUserTopIcon2.setOnClickListener {
                onKtvTopUserClickListener?.onEmptySlotClick()
            }
        }
        if (topUser3 != null) {
            mViewBinding.ktvUserTopIcon3.setOnClickListener {
                onKtvTopUserClickListener?.onUserClick()
            }
        } else {
            mViewBinding.ktvUserTopIcon3.setOnClickListener {
                onKtvTopUserClickListener?.onEmptySlotClick()
            }
        }
    }

    fun setOnKtvTopUserClickListener(listener: OnKtvTopUserClickListener) {
        this.onKtvTopUserClickListener = listener
    }

    /**
     * Implemented by callers to react to taps on filled and empty avatar slots.
     */
    interface OnKtvTopUserClickListener {
        fun onUserClick()

        fun onEmptySlotClick()
    }

    fun showKtvTopUsers(show: Boolean) {
        // When shown, group 3 is always gone. It must be hidden before refreshKtvUserUI, which
        // reads its visibility to pick offsets. Hiding leaves the offsets as they were.
        if (show) {
            mViewBinding.groupKtvUserTop1.visible()
            mViewBinding.groupKtvUserTop2.visible()
            mViewBinding.groupKtvUserTop3.gone()
            refreshKtvUserUI()
        } else {
            mViewBinding.groupKtvUserTop1.gone()
            mViewBinding.groupKtvUserTop2.gone()
            mViewBinding.groupKtvUserTop3.gone()
        }
    }
}
