/*
 * Shows a live room's treasure-box panel: up to seven box slots and three task rows. On view
 * creation, initView sets the title, text and box icons according to viewModel.isNewAnchor.
 * initData then calls LiveBoxManager.sendTick and observes roomBoxData to fill the slots.
 * Remaining-time updates from the activity-scoped LiveViewModel redraw only
 * currentRemainContainer, which updateBoxUnitView sets when a box id matches latestBox. Box and
 * task buttons call LiveBoxManager.openBox, and a box opened through its callback logs an
 * analytics event.
 */
package com.telmezo.android.renvolix.live.fragment.rank

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.databinding.FragmentLiveBoxBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.data.RoomBox
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.liveroom.data.RoomTask
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.RoundCornerImageView
import image.loadStaticImageWithDefaults
import java.util.Date

class LiveBoxFragment : Hilt_LiveBoxFragment<FragmentLiveBoxBinding>() {
    /**
     * activityViewModels gives this fragment the same LiveViewModel instance as its hosting
     * activity, so room id, owner, remain time and flags are read from shared state.
     */
    internal val viewModel: LiveViewModel by activityViewModels()
    /**
     * Written by updateBoxUnitView and read by the remain-time observer. It stays null until some
     * box matches latestBox, and keeps the last match otherwise.
     */
    private var currentRemainContainer: View? = null

    companion object {
        fun newInstance(): LiveBoxFragment {
            return LiveBoxFragment()
        }
    }

    private fun initData() {
        // Runs on every view creation, before the observers below are attached.
        LiveBoxManager.sendTick(1)
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed; null values
        // leave the panel untouched.
        LiveBoxManager.roomBoxData.observe(viewLifecycleOwner) { roomBoxBean ->
            if (roomBoxBean == null) return@observe
            updateBox(roomBoxBean)
        }
        // Each tick redraws only the remembered container with LiveBoxManager.getBox(). If no
        // container has matched yet, the tick changes nothing on screen.
        viewModel.roomBoxRemainTime.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            currentRemainContainer?.apply {
                LiveBoxManager.getBox()?.let { box ->
                    updateBoxUnitView(this, box)
                }
            }
        }
    }

    private fun initView() {
        // Both branches set the same seven icons and differ only in the drawable and text.
        // Containers 0–5 each reuse the id ktv_box_icon, so the lookup is scoped to each
        // container; slot 6 has its own binding field.
        if (viewModel.isNewAnchor) {
            mViewBinding.liveBoxTitle.text = getText(R.string.live_anchor_box_title)
            mViewBinding.liveBoxContent.text = getText(R.string.live_anchor_box_content)
            mViewBinding.liveBoxDesc.setVisible()
            mViewBinding.liveBoxContainer0.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_anchor_old_bag)
            mViewBinding.liveBoxContainer1.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_anchor_old_bag)
            mViewBinding.liveBoxContainer2.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_anchor_old_bag)
            mViewBinding.liveBoxContainer3.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_anchor_old_bag)
            mViewBinding.liveBoxContainer4.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_anchor_old_bag)
            mViewBinding.liveBoxContainer5.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_anchor_old_bag)
            mViewBinding.ktvBoxIcon6.setImageResource(R.drawable.ic_ktv_anchor_old_bag)
        } else {
            mViewBinding.liveBoxTitle.text = getText(R.string.live_box_title)
            mViewBinding.liveBoxDesc.setGone()
            mViewBinding.liveBoxContent.text = getText(R.string.live_box_content)
            mViewBinding.liveBoxContainer0.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_old_bag)
            mViewBinding.liveBoxContainer1.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_old_bag)
            mViewBinding.liveBoxContainer2.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_old_bag)
            mViewBinding.liveBoxContainer3.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_old_bag)
            mViewBinding.liveBoxContainer4.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_old_bag)
            mViewBinding.liveBoxContainer5.findViewById<ImageView>(R.id.ktv_box_icon)
                .setImageResource(R.drawable.ic_ktv_old_bag)
            mViewBinding.ktvBoxIcon6.setImageResource(R.drawable.ic_ktv_old_bag)
        }
    }

    /**
     * List positions map to fixed slots. Indices 0–5 are drawn, index 6 only makes container 6
     * invisible while keeping its space, and later indices are ignored. A null list leaves earlier
     * content in place.
     */
    private fun updateBox(data: RoomBoxBean) {
        data.boxList?.forEachIndexed { index, box ->
            when (index) {
                0 -> updateBoxUnitView(mViewBinding.liveBoxContainer0, box)
                1 -> updateBoxUnitView(mViewBinding.liveBoxContainer1, box)
                2 -> updateBoxUnitView(mViewBinding.liveBoxContainer2, box)
                3 -> updateBoxUnitView(mViewBinding.liveBoxContainer3, box)
                4 -> updateBoxUnitView(mViewBinding.liveBoxContainer4, box)
                5 -> updateBoxUnitView(mViewBinding.liveBoxContainer5, box)
                6 -> mViewBinding.liveBoxContainer6.setVisibleOrInvisible(false)
            }
        }
        // Only the first three tasks get rows; any further tasks are not shown.
        data.taskBoxList?.forEachIndexed { index, task ->
            when (index) {
                0 -> mViewBinding.ktvBoxTask0.let {
                    updateTaskUnitView(it, task)
                }
                1 -> mViewBinding.ktvBoxTask1.let {
                    updateTaskUnitView(it, task)
                }
                2 -> mViewBinding.ktvBoxTask2.let {
                    updateTaskUnitView(it, task)
                }
            }
        }
    }


    /**
     * Redraws one slot from its status. The current-box check must run before the status branch,
     * because status 0 compares the container against currentRemainContainer. Two null ids also
     * count as a match.
     */
    private fun updateBoxUnitView(boxContainer: View, model: RoomBox) {
        val currentBoxId =
            LiveBoxManager.roomBoxData.value?.latestBox?.boxId
        if (currentBoxId == model.boxId) {
            currentRemainContainer = boxContainer
        }
        // Every slot layout must contain all six of these ids, because findViewById is called on
        // each container.
        val remainTime: TextView = boxContainer.findViewById(R.id.ktv_box_remain_time)
        val noOpen: TextView = boxContainer.findViewById(R.id.ktv_box_no_open)
        val canOpen: TextView = boxContainer.findViewById(R.id.ktv_box_can_open)
        val amount: TextView = boxContainer.findViewById(R.id.ktv_box_get_amount)
        val cdContainer: ConstraintLayout = boxContainer.findViewById(R.id.ktv_box_can_open_container)
        val rewardIcon: RoundCornerImageView =
            boxContainer.findViewById(R.id.ktv_box_can_open_reward_icon)
        // status: 0 = not openable yet, 1 = openable, 2 = opened
        when (model.status) {
            0 -> {
                if (boxContainer == currentRemainContainer) {
                    // A null remain time counts as 0 and shows the not-open label. For example, 90
                    // seconds becomes Date(90000 ms), formatted with roomBoxRemainSdf.
                    val remainTimeValue = viewModel.roomBoxRemainTime.value?: 0
                    if (remainTimeValue > 0) {
                        remainTime.text =
                            viewModel.roomBoxRemainSdf.format(Date(remainTimeValue * 1000L))
                        remainTime.setVisibleOrGone(true)
                        noOpen.setVisibleOrGone(false)
                    } else {
                        remainTime.setVisibleOrGone(false)
                        noOpen.setVisibleOrGone(true)
                    }
                } else {
                    remainTime.setVisibleOrGone(false)
                    noOpen.setVisibleOrGone(true)
                }
                canOpen.setVisibleOrGone(false)
                cdContainer.setVisibleOrGone(false)
            }
            1 -> {
                noOpen.setVisibleOrGone(false)
                remainTime.setVisibleOrGone(false)
                canOpen.setVisibleOrGone(true)
                cdContainer.setVisibleOrGone(false)
                // A new listener replaces the old one on each redraw, so a slot holds at most one
                // listener.
                canOpen.setOnClickListener {
                    model.boxId?.let {
                        LiveBoxManager.openBox(it) {box ->
                            val params = hashMapOf(
                                "index" to (((model.order?:1)-1).toString()),
                                "room_id" to viewModel.roomIdData.value.toString(),
                                "owner_id" to viewModel.owner.value?.uid.toString(),
                                "open_url" to if (viewModel.isNewAnchor) "new_box" else "live_box",
                                "sticker_num" to box.count.toString(),
                                "if_icon_fixed_user" to if (viewModel.iconRotate.value == true) "0" else "1"
                            )
                           // The event category is radio_room when isAudio is set, live_room
                           // otherwise.
                           AnalyticsTracker.logEvent(
                                    if (viewModel.isAudio) "radio_room" else "live_room",
                                    "treasure_get_succeed",
                                    params
                                    )
                        }
                    }
                }
            }
            // Opened boxes show the reward container, with a default gift drawable while the icon
            // loads or when its URL is null.
            2 -> {
                noOpen.setVisibleOrGone(false)
                remainTime.setVisibleOrGone(false)
                canOpen.setVisibleOrGone(false)
                cdContainer.setVisibleOrGone(true)
                rewardIcon.loadStaticImageWithDefaults(
                    model.reward?.iconUrl,
                    placeHolder = R.drawable.ic_live_box_gift_default
                )
                // A null reward renders as "×null".
                amount.text = "×${model.reward?.count}"
            }
        }
    }

    /**
     * Sets title and description, then styles the button by status. Status 1 calls openBox without
     * a callback, so task rewards log no analytics event. Status 2 and any other value, including
     * null, clear the listener.
     */
    private fun updateTaskUnitView(view: View, model: RoomTask) {
        view.findViewById<TextView>(R.id.ktv_box_task_title).run {
            text = model.title
        }
        view.findViewById<TextView>(R.id.ktv_box_task_content).run {
            text = model.desc
        }
        view.findViewById<TextView>(R.id.ktv_box_task_btn).run {
            // status: 1 = reward can be taken, 2 = already taken
            when (model.status) {
                1 -> {
                    text = getString(R.string.live_get)
                    setTextColorRes(R.color.white)
                    setBackgroundRes(R.drawable.shape_live_box_task_take_enable)
                    setOnClickListener {
                        model.boxId?.let {
                            LiveBoxManager.openBox(it)
                        }

                    }
                }
                2 -> {
                    text = getString(R.string.live_already_get)
                    setTextColorRes(R.color.color_text_tertiary)
                    setBackgroundRes(R.drawable.shape_live_tab_corner_right_more)
                    setOnClickListener(null)
                }
                else -> {
                    text = getString(R.string.live_not_finish)
                    setTextColorRes(R.color.color_text_tertiary)
                    setBackgroundRes(R.drawable.shape_live_tab_corner_right_more)
                    setOnClickListener(null)
                }
            }
        }
    }


    /**
     * initView runs first so the static text and icons are set before observers attach. Observers
     * can fire at once if the LiveData already holds a value.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * The binding is inflated without a parent view.
     */
    override fun bindingView(): FragmentLiveBoxBinding {
        return FragmentLiveBoxBinding.inflate(layoutInflater)
    }

}
