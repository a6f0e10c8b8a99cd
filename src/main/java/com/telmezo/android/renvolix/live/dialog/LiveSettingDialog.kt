package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.databinding.DialogAnchorMoreSettingBinding
import com.telmezo.android.renvolix.databinding.ItemAnchorMoreLayoutBinding
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setBadgeNumber
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils

/**
 * Bottom sheet listing either audience actions or beauty tools, chosen by dialogType. It performs
 * none of the actions itself and only forwards item clicks to the OnItemClickListener.
 */
class LiveSettingDialog : BaseBottomSheetDialogFragment<DialogAnchorMoreSettingBinding>() {

    var dialogType = -1
    private var isMute = false
    private var isOpenMotion = false
    private var highlightOn: Boolean? = null
    private var needShowGameNewTip: Boolean? = null
    private var needShowPrincessGameNewTip: Boolean? = null
    private var needShowTmeTip: Boolean? = null

    var mAdapter: AnchorMoreSettingAdapter? = null

    val viewModel: LiveViewModel by activityViewModels()

    private var onClickItemListener: OnItemClickListener? = null

    companion object {
        const val LIVE_SETTING_DIALOG_TYPE = "live_setting_dialog_type"
        const val LIVE_SETTING_DIALOG_IS_MUTE = "live_setting_dialog_is_mute"
        const val LIVE_SETTING_DIALOG_IS_OPEN_MOTION = "live_setting_dialog_is_open_motion"
        const val LIVE_SETTING_DIALOG_HIGHLIGHT_ON = "live_setting_dialog_highlight_on"

        const val LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TIP =
            "live_setting_dialog_has_show_game_tip"

        const val LIVE_SETTING_DIALOG_NEED_SHOW_GAME_PRINCESS_TIP =
            "live_setting_dialog_has_show_game_princess_tip"

        const val LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TME_TIP =
            "live_setting_dialog_has_show_game_tme_tip"

        const val ITEM_TYPE_BEAUTY = 10
        const val ITEM_TYPE_FILTER = 11
        const val ITEM_TYPE_STICKER = 12

        const val ITEM_TYPE_REPORT = 13
        const val ITEM_TYPE_CHAT = 14


        fun newInstance(
            type: Int,
            isMute: Boolean = false,
            isOpenMotion: Boolean = false,
            highlightOn: Boolean? = null,
            needShowGameNewTip: Boolean? = null,
            needShowGamePrincessNewTip: Boolean? = null,
            needShowTmeTip: Boolean? = null,
        ): LiveSettingDialog {
            return LiveSettingDialog().apply {
                arguments = Bundle().apply {
                    putInt(LIVE_SETTING_DIALOG_TYPE, type)
                    putBoolean(LIVE_SETTING_DIALOG_IS_MUTE, isMute)
                    putBoolean(LIVE_SETTING_DIALOG_IS_OPEN_MOTION, isOpenMotion)
                    // Nullable flags are put only when non-null, which is the absence onCreate
                    // checks with containsKey to restore null.
                    highlightOn?.let {
                        putBoolean(LIVE_SETTING_DIALOG_HIGHLIGHT_ON, highlightOn)
                    }
                    needShowGameNewTip?.let {
                        putBoolean(LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TIP, needShowGameNewTip)
                    }
                    needShowGamePrincessNewTip?.let {
                        putBoolean(
                            LIVE_SETTING_DIALOG_NEED_SHOW_GAME_PRINCESS_TIP,
                            needShowGamePrincessNewTip
                        )
                    }

                    needShowTmeTip?.let {
                        putBoolean(
                            LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TME_TIP,
                            needShowTmeTip
                        )
                    }
                }
            }
        }

        const val DIALOG_TYPE_AUDIENCE = 2
        const val DIALOG_TYPE_BEAUTY = 3

        const val ITEM_TYPE_MOTION = 8
        const val ITEM_TYPE_FEEDBACK = 7
        const val ITEM_TYPE_SHARE = 9
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A bundle without this key yields 0, which like the default -1 matches no list, so
            // the sheet shows no items.
            dialogType = getInt(LIVE_SETTING_DIALOG_TYPE)
            isMute = getBoolean(LIVE_SETTING_DIALOG_IS_MUTE)
            isOpenMotion = getBoolean(LIVE_SETTING_DIALOG_IS_OPEN_MOTION)
            // containsKey keeps an absent flag null instead of letting getBoolean turn it into
            // false, so "not passed" stays distinct from "passed as false".
            if (containsKey(LIVE_SETTING_DIALOG_HIGHLIGHT_ON))
                highlightOn = getBoolean(LIVE_SETTING_DIALOG_HIGHLIGHT_ON)
            if (containsKey(
                    LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TIP
                )
            ) needShowGameNewTip =
                getBoolean(
                    LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TIP
                )

            if (containsKey(
                    LIVE_SETTING_DIALOG_NEED_SHOW_GAME_PRINCESS_TIP
                )
            ) needShowPrincessGameNewTip =
                getBoolean(
                    LIVE_SETTING_DIALOG_NEED_SHOW_GAME_PRINCESS_TIP
                )

            if (containsKey(
                    LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TME_TIP
                )
            ) needShowTmeTip =
                getBoolean(
                    LIVE_SETTING_DIALOG_NEED_SHOW_GAME_TME_TIP
                )
        }
    }

    override fun bindingView(): DialogAnchorMoreSettingBinding {
        val viewBinding = DialogAnchorMoreSettingBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any dialogType other than DIALOG_TYPE_AUDIENCE or DIALOG_TYPE_BEAUTY gives an empty
        // list.
        val datas = when (dialogType) {
            DIALOG_TYPE_AUDIENCE -> {
                listOf(
                    MoreSettingItem(
                        R.drawable.ic_audience_chat,
                        getString(R.string.Message_ChatTitle),
                        ITEM_TYPE_CHAT
                    ),

                    MoreSettingItem(
                        R.drawable.ic_audience_report,
                        getString(R.string.Live_ReportUser),
                        ITEM_TYPE_REPORT
                    ),

                    MoreSettingItem(
                        R.drawable.ic_audience_share,
                        getString(R.string.Live_RoomShare),
                        ITEM_TYPE_SHARE
                    ),
                    MoreSettingItem(
                        R.drawable.ic_audience_feedback,
                        getString(R.string.KTV_Feedback),
                        ITEM_TYPE_FEEDBACK
                    ),
                    if (isOpenMotion) MoreSettingItem(
                        R.drawable.ic_audience_motion_hover,
                        getString(R.string.Live_EffectManagement),
                        ITEM_TYPE_MOTION
                    ) else MoreSettingItem(
                        R.drawable.ic_audience_motion,
                        getString(R.string.Live_EffectManagement),
                        ITEM_TYPE_MOTION
                    )
                )
            }

            DIALOG_TYPE_BEAUTY -> {
                listOf(
                    MoreSettingItem(
                        R.drawable.ic_audience_beauty,
                        getString(R.string.Record_Video_Beauty),
                        ITEM_TYPE_BEAUTY
                    ),
                    MoreSettingItem(
                        R.drawable.ic_audience_filter,
                        getString(R.string.Record_Video_Filter),
                        ITEM_TYPE_FILTER
                    ),
                    MoreSettingItem(
                        R.drawable.ic_audience_stickers,
                        getString(R.string.Record_Video_Props),
                        ITEM_TYPE_STICKER
                    )
                )
            }

            else -> emptyList()
        }

        // Tapping the root outside the items closes the sheet.
        mViewBinding.root.setOnClickListener {
            dismiss()
        }

        mAdapter = AnchorMoreSettingAdapter(datas = datas, dialogType = dialogType) {
            // Clicks dispatch on the item's type, not its position, so reordering a list needs no
            // change here. The ITEM_TYPE_* values must stay distinct.
            when (datas[it].type) {
                ITEM_TYPE_MOTION -> {
                    onClickItemListener?.onMotionClick()
                    dismissDialog()
                }

                // Feedback is the only item that calls the listener without dismissing the sheet.
                ITEM_TYPE_FEEDBACK -> {
                    onClickItemListener?.onFeedbackClick()
                }

                ITEM_TYPE_BEAUTY -> {
                    onClickItemListener?.onBeautyClick()
                    dismissDialog()
                }

                ITEM_TYPE_SHARE -> {
                    onClickItemListener?.onShareClick()
                    dismissDialog()
                }

                ITEM_TYPE_FILTER -> {
                    onClickItemListener?.onFilterClick()
                    dismissDialog()
                }

                ITEM_TYPE_STICKER -> {
                    onClickItemListener?.onPropsClick()
                    dismissDialog()
                }

                ITEM_TYPE_REPORT -> {
                    onClickItemListener?.onReportClick()
                    dismissDialog()
                }

                ITEM_TYPE_CHAT -> {
                    onClickItemListener?.onChatClick()
                    dismissDialog()
                }
            }
        }
        mViewBinding.liveBottomMoreRv.adapter = mAdapter
        // Rebind the items whenever the conversation data changes so the chat badge stays current
        dialogType.takeIf { it == DIALOG_TYPE_AUDIENCE }?.apply {
            // The emitted count is ignored. Each rebind reads ConversationManager.unreadCount()
            // directly in bind.
            ConversationManager.unreadCountFlow().asLiveData().observe(this@LiveSettingDialog) {
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    class AnchorMoreSettingAdapter(
        val datas: List<MoreSettingItem>,
        val dialogType: Int,
        val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<AnchorMoreSettingViewHolder>() {
        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onBindViewHolder(holder: AnchorMoreSettingViewHolder, position: Int) {
            holder.bind(datas[position], position, dialogType, listener)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AnchorMoreSettingViewHolder {
            val layoutBinding = ItemAnchorMoreLayoutBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_anchor_more_layout, parent, false)
            )
            return AnchorMoreSettingViewHolder(layoutBinding)
        }
    }

    class AnchorMoreSettingViewHolder(val root: ItemAnchorMoreLayoutBinding) :
        KaraViewHolder<ItemAnchorMoreLayoutBinding>(root) {
        fun bind(
            data: MoreSettingItem,
            position: Int,
            dialogType: Int,
            listener: (Int) -> Unit
        ) {
            if (dialogType == DIALOG_TYPE_AUDIENCE || dialogType == DIALOG_TYPE_BEAUTY) {
                // Fixes five cells per screen width after 26dp of padding. On a 1080 px screen at
                // density 3, 26dp is 78 px, so each cell is (1080 - 78) / 5, about 200 px. The
                // three beauty items use the same width and do not stretch to fill the row.
                val itemWidth = (UIUtils.getScreenWidth(App.getInstance()) - DisplayUtils.dpIntToPx(26)) / 5
                val params =
                    (((root.ivIcon.parent as? ViewGroup)?.layoutParams) as? ViewGroup.MarginLayoutParams)?.apply {
                        width = itemWidth.toInt()
                    }
                (root.ivIcon.parent as? ViewGroup)?.layoutParams = params
            }

            if (data.type == ITEM_TYPE_CHAT) {
                // The badge is set on every bind from the current unread count, so a
                // notifyDataSetChanged refreshes it.
                root.audienceSetMsgUnreadCount.run { setBadgeNumber(ConversationManager.unreadCount(), true) }
            } else {
                // Non-chat rows hide the badge explicitly, so a recycled view never keeps a chat
                // badge.
                root.audienceSetMsgUnreadCount.setGone()
            }

            root.ivIcon.setImageResource(data.imageRes)
            root.tvTitle.text = data.title
            itemView.setOnClickListener {
                // The position is captured at bind time. This holds because the list never changes
                // while the sheet is shown.
                listener(position)
            }
        }
    }

    /**
     * Every callback has an empty default, so a caller overrides only the items its dialog type
     * shows.
     */
    interface OnItemClickListener {
        fun onFilterClick() {}
        fun onPropsClick() {}
        fun onMotionClick() {}
        fun onFeedbackClick() {}
        fun onBeautyClick() {}
        fun onShareClick() {}
        fun onReportClick() {}
        fun onChatClick() {}
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onClickItemListener = listener
    }

    /**
     * With the default type -1 an item matches no click branch, so tapping it does nothing.
     */
    class MoreSettingItem(
        var imageRes: Int = 0,
        var title: String = "",
        var type: Int = -1
    )
}
