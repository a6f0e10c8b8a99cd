/*
 * Builds the rows of a lounge notice RecyclerView on top of BaseRecyclerViewAdapter, reading
 * itemList and typeList as parallel lists indexed by row position. Creating a holder picks a
 * holder class and layout binding from the view type. Binding reads both lists at the position and
 * casts the item, to LoungeMsgListItem for list and title rows or to MineLoungeMessageItem for
 * detail rows, then hands it to that holder's refresh. Holders turn taps into calls on the
 * constructor's nullable listeners, or open profile and lounge detail screens directly. Detail
 * message rows share one inner common layout and one span builder for their name and message text.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.advancelounge.data.bean.LoungeMsgListItem
import com.telmezo.android.renvolix.advancelounge.data.bean.MineLoungeMessageItem
import com.telmezo.android.renvolix.advancelounge.ui.LoungeDetailActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.databinding.ItemCommonNoticeDetailMsgBinding
import com.telmezo.android.renvolix.databinding.ItemCommonTextBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyHistoryMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeDetailApplyMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeDetailFamilyAllMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeDetailNormalMsgBinding
import com.telmezo.android.renvolix.databinding.ItemLoungeNoticeBinding
import com.telmezo.android.renvolix.family.ui.widget.ApplyActionButton
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.formatTimeOrDate
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toColoredHtmlText
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.loadStaticRes

/**
 * visitSource is only passed on to the two apply buttons. Each listener may be null, and then the
 * tap it would serve does nothing. A null clickAvatar instead falls back to opening the profile.
 */
class LoungeNoticeBaseAdapter(
    val visitSource: Int,
    val noticeItemClickListener: NoticeItemClickListener? = null,
    val loungeApplyListener: LoungeApplyListener? = null,
    val loungeAllMsgRead: LoungeAllMsgReadListener? = null,
    val clickAvatar: ((String) -> Unit)? = null
) : BaseRecyclerViewAdapter() {

    /**
     * The view type ids are drawn once, when the companion is initialised, so their numbers depend
     * on how many ids the base adapter had already handed out; compare view types through these
     * getters and aliases rather than fixed numbers.
     */
    companion object {
        // each type takes the next free view type id of the base adapter
        private var TYPE_LOUNGE_NOTICE_TITLE = viewTypeIndex++
        private var TYPE_LOUNGE_NOTICE = viewTypeIndex++
        private var TYPE_NOTICE_DETAIL_NORMAL_MSG = viewTypeIndex++
        private var TYPE_NOTICE_DETAIL_APPLY_MSG = viewTypeIndex++
        private var TYPE_NOTICE_DETAIL_UPGRADE_MSG = viewTypeIndex++
        private var TYPE_NOTICE_DETAIL_LOUNGE_ALL_MSG = viewTypeIndex++
        private var TYPE_NOTICE_DETAIL_HISTORY_ALL_MSG = viewTypeIndex++

        fun getTypeLoungeNoticeTitle() = TYPE_LOUNGE_NOTICE_TITLE
        fun getTypeLoungeNotice() = TYPE_LOUNGE_NOTICE
        fun getTypeNoticeDetailApplyMsg() = TYPE_NOTICE_DETAIL_APPLY_MSG

        fun getTypeNoticeDetailHistoryAllMsg() = TYPE_NOTICE_DETAIL_HISTORY_ALL_MSG

        fun getTypeNoticeDetailLoungeAllMsg() = TYPE_NOTICE_DETAIL_LOUNGE_ALL_MSG

        fun getTypeNoticeDetailNormalMsg() = TYPE_NOTICE_DETAIL_NORMAL_MSG

        fun getTypeNoticeDetailUpgradeMsg() = TYPE_NOTICE_DETAIL_UPGRADE_MSG

        /**
         * The two visit sources are 0 for the notice list and 0 + 1 = 1 for the notice detail
         * screen.
         */
        private var VISIT_SOURCE_LOUNGE_NOTICE = 0
        private var VISIT_SOURCE_LOUNGE_NOTICE_DETAIL = VISIT_SOURCE_LOUNGE_NOTICE + 1

        fun getVisitSourceLoungeNotice() = VISIT_SOURCE_LOUNGE_NOTICE

        fun getVisitSourceLoungeNoticeDetail() = VISIT_SOURCE_LOUNGE_NOTICE_DETAIL

        /** The detail screen's names: its visit source, and the view type of each message uiType. */
        val TYPE_MINE: Int get() = VISIT_SOURCE_LOUNGE_NOTICE_DETAIL
        val VIEW_TYPE_APPLY_JOIN: Int get() = TYPE_NOTICE_DETAIL_APPLY_MSG
        val VIEW_TYPE_APPLY_JOIN_RESULT: Int get() = TYPE_NOTICE_DETAIL_NORMAL_MSG
        val VIEW_TYPE_NEW_MESSAGE: Int get() = TYPE_NOTICE_DETAIL_UPGRADE_MSG
        val VIEW_TYPE_AMM: Int get() = TYPE_NOTICE_DETAIL_LOUNGE_ALL_MSG
        val VIEW_TYPE_AMM_HISTORY: Int get() = TYPE_NOTICE_DETAIL_HISTORY_ALL_MSG
    }

    /** Removes the row at position (item and type) and redraws; an out-of-range position changes nothing. */
    fun removeDataAndRefresh(position: Int) {
        if (position !in itemList.indices) return
        // Both lists must lose the same index, or every later row would be bound with another
        // row's view type.
        itemList.removeAt(position)
        typeList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Receives the tapped list row's item and the position it was bound at.
     */
    interface NoticeItemClickListener {
        fun onClickLoungeNoticeItem(data: LoungeMsgListItem, position: Int)
    }

    /**
     * Receives the apply item with its pos field already set, plus the action code chosen by the
     * tapped control.
     */
    interface LoungeApplyListener{
        fun onClickApply(item: MineLoungeMessageItem, action: Int)
    }

    /**
     * Called when the read control of an all-member message row is tapped, with that row's item
     * and bound position.
     */
    interface LoungeAllMsgReadListener{
        fun onClickRead(item: MineLoungeMessageItem?, position: Int)
    }

    /**
     * Builds the description as a bold name followed by the message, each followed by two spaces;
     * a null or empty part is left out. With userName "Ann" and msg "hi" the text is "Ann  hi  ".
     * The bold span covers all five characters of "Ann  ", color_1 covers 0..3 and color_3 covers
     * 5..7, so the trailing spaces take no color.
     */
    private fun processAppendDes(
        context: Context,
        userName: String? = null,
        msg: String? = null,
        lounge: String? = null
    ): SpannableString {
        val builder = SpannableStringBuilder()
        userName?.let { operateName ->
            val operateLen = operateName.length
            val color = ContextCompat.getColor(context, R.color.color_1)
            if (operateLen > 0) {
                val start = builder.length
                // Appending with a span object marks the whole appended text, including the two
                // spaces, so the color span is set separately over just the name's length.
                builder.append("${operateName}  ", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(
                    ForegroundColorSpan(color), start, start + operateLen,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        msg?.let { operateMsg ->
            val operateLen = operateMsg.length
            val color = ContextCompat.getColor(context, R.color.color_3)
            if (operateLen > 0) {
                val start = builder.length
                builder.append("${operateMsg}  ")
                builder.setSpan(
                    ForegroundColorSpan(color), start, start + operateLen,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return SpannableString(builder)
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // NORMAL and UPGRADE types share one holder and layout. An unknown type yields a holder
        // wrapped around an empty View, which the bind step then matches with no branch and leaves
        // untouched.
        return when (viewType) {
            TYPE_NOTICE_DETAIL_NORMAL_MSG, TYPE_NOTICE_DETAIL_UPGRADE_MSG -> {
                LoungeNoticeDetailNormalHolder(ItemFamilyNoticeDetailNormalMsgBinding.inflate(inflater, parent, false))
            }

            TYPE_NOTICE_DETAIL_APPLY_MSG -> {
                LoungeNoticeDetailApplyHolder(ItemFamilyNoticeDetailApplyMsgBinding.inflate(inflater, parent, false))
            }

            TYPE_NOTICE_DETAIL_LOUNGE_ALL_MSG -> {
                LoungeNoticeDetailLoungeAllMsgHolder(ItemFamilyNoticeDetailFamilyAllMsgBinding.inflate(inflater, parent, false))
            }

            TYPE_NOTICE_DETAIL_HISTORY_ALL_MSG -> {
                LoungeNoticeFamilyHistoryHolder(ItemFamilyHistoryMsgBinding.inflate(inflater, parent, false))
            }

            TYPE_LOUNGE_NOTICE -> {
                LoungeNoticeHolder(ItemLoungeNoticeBinding.inflate(inflater, parent, false))
            }

            TYPE_LOUNGE_NOTICE_TITLE -> {
                LoungeNoticeTitleHolder(ItemCommonTextBinding.inflate(inflater, parent, false))
            }

            else -> KaraBaseViewHolder(View(parent.context))
        }
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is cast with as, so an item of the wrong class for its view type throws
        // ClassCastException. A holder of the wrong class is skipped silently through as?.
        val viewType = typeList[position]
        val isDetailNormal = viewType == TYPE_NOTICE_DETAIL_NORMAL_MSG || viewType == TYPE_NOTICE_DETAIL_UPGRADE_MSG
        when {
            isDetailNormal -> {
                (itemList[position] as MineLoungeMessageItem).let { data ->
                    (holder as? LoungeNoticeDetailNormalHolder)?.refresh(data, position)
                }
            }

            viewType == TYPE_NOTICE_DETAIL_APPLY_MSG -> {
                (itemList[position] as MineLoungeMessageItem).let { data ->
                    (holder as? LoungeNoticeDetailApplyHolder)?.refresh(data, position)
                }
            }

            viewType == TYPE_NOTICE_DETAIL_LOUNGE_ALL_MSG -> {
                (itemList[position] as MineLoungeMessageItem).let { data ->
                    (holder as? LoungeNoticeDetailLoungeAllMsgHolder)?.refresh(data, position)
                }
            }

            viewType == TYPE_NOTICE_DETAIL_HISTORY_ALL_MSG -> {
                (itemList[position] as MineLoungeMessageItem).let { data ->
                    (holder as? LoungeNoticeFamilyHistoryHolder)?.refresh(data, position)
                }
            }

            viewType == TYPE_LOUNGE_NOTICE -> {
                (itemList[position] as LoungeMsgListItem).let { data ->
                    (holder as? LoungeNoticeHolder)?.refresh(data, position)
                }
            }

            viewType == TYPE_LOUNGE_NOTICE_TITLE -> {
                (itemList[position] as LoungeMsgListItem).let { data ->
                    (holder as? LoungeNoticeTitleHolder)?.refresh(data, position)
                }
            }
        }
    }

    inner class LoungeNoticeHolder(val root: ItemLoungeNoticeBinding): KaraViewHolder<ItemLoungeNoticeBinding>(root){
        /**
         * The level icon comes from the small field of the level item picked by useLevelNew,
         * levelNew and level; the member count label is empty when memberCnt is 0 or less.
         */
        fun refresh(data: LoungeMsgListItem, position: Int) =
            with(root) {
                familyCover.loadStaticRes(data.avatar, 0)
                familyName.text = data.title
                familyLevel.loadStaticRes(
                    ClientConfigManager.getKtvLevelItem(data.useLevelNew, data.levelNew, data.level)?.small
                )
                familyUserCount.text = if (data.memberCnt > 0) "${data.memberCnt}人" else ""

                // The role badge shows for any roleType above 1 and the divider only for 4. So a
                // roleType of 4 shows both, 2 or 3 shows only the badge, and 0 or 1 shows neither.
                val roleType = data.getRoleLabelType()
                familyDivider.setVisibleOrGone(roleType == 4)
                if (roleType > 1) {
                    familyRole.refresh(roleType, false)
                    familyRole.setVisible()
                } else {
                    familyRole.setGone()
                }
                if (data.noticeAllUnreadCount > 0) {
                    familyAllNoticeHint.text = String.format(
                        familyAllNoticeHint.context.getString(R.string.lounge_blade_mine_notice_all_unread),
                        data.noticeAllUnreadCount.toString()
                    )
                    familyAllNoticeHint.setVisibleOrGone(true)
                } else {
                    familyAllNoticeHint.setVisibleOrGone(false)
                }
                // The badge counts both unread kinds and caps its label. For example, 3 + 4 = 7
                // shows "5+", 2 + 3 = 5 shows "5", and 0 hides both the badge and the new-notice
                // marker.
                val newMsgCount = data.unreadCount + data.noticeAllUnreadCount
                if (newMsgCount > 0) {
                    familyNoticeRedPointCount.setVisible()
                    familyNewNotice.setVisible()
                    familyNoticeRedPointCount.text = if (newMsgCount > 5) "5+" else newMsgCount.toString()
                } else {
                    familyNoticeRedPointCount.setGone()
                    familyNewNotice.setGone()
                }
                // The listener receives this bind's item and position.
                root.setOnClickListener {
                    noticeItemClickListener?.onClickLoungeNoticeItem(data, position)
                }
            }
    }


    inner class LoungeNoticeDetailNormalHolder(val root: ItemFamilyNoticeDetailNormalMsgBinding): KaraViewHolder<ItemFamilyNoticeDetailNormalMsgBinding>(root){
        /**
         * The common layout's views are looked up inside this row's root view, so the same avatar,
         * description, reason and time code serves both normal and upgrade rows.
         */
        fun refresh(data: MineLoungeMessageItem, position: Int) = with(root) {
            ItemCommonNoticeDetailMsgBinding.bind(this.root).let { common->
                common.noticeCommonAvatar.setAvatar(data.avatar)
                common.noticeCommonAvatar.setOnClickListener {
                    // A null uid makes the avatar tap do nothing. Another user's uid opens that
                    // profile. The signed-in user's own uid opens the lounge detail by lid
                    // instead, and only when lid is present.
                    data.uid?.let { uid ->
                        if (AccountManager.instance.isDifferentUid(uid)) {
                            ProfileActivity.openProfileByUid(uid, root.context, "")
                        } else {
                            data.lid?.let { lid ->
                                LoungeDetailActivity.start(root.context, lid.toLong(), "notice_detail")
                            }
                        }
                    }
                }
                // The title is passed as the name argument, so it is the bold, color_1 part ahead
                // of the message.
                common.noticeCommonDes.text = processAppendDes(common.noticeCommonDes.context, data.title, data.msg)
                if (data.reason.isNullOrEmpty()) {
                    common.noticeCommonReason.setVisibleOrGone(false)
                } else {
                    common.noticeCommonReason.setVisibleOrGone(true)
                    common.noticeCommonReason.text = data.reason.toColoredHtmlText(root.context.getColor(R.color.color_6))
                    // The reason's base color depends on uiType: 3 uses color_1 and any other
                    // value uses color_3, while color_6 is handed to toColoredHtmlText for the
                    // colored parts.
                    common.noticeCommonReason.setTextColorRes(if(data.uiType == 3) R.color.color_1 else R.color.color_3)
                }
                // The time text is only written when time is non-null.
                data.time?.let {
                    common.noticeCommonTime.text = formatTimeOrDate(it)
                }
            }

            // Only rows with uiType 3 react to a row tap, opening the lounge detail by lid when
            // lid is present.
            root.setOnClickListener {
                if (data.uiType == 3) {
                    data.lid?.let { lid ->
                        LoungeDetailActivity.start(root.context, lid.toLong(), "notice_detail")
                    }
                }
            }
        }
    }
    inner class LoungeNoticeDetailApplyHolder(val root: ItemFamilyNoticeDetailApplyMsgBinding): KaraViewHolder<ItemFamilyNoticeDetailApplyMsgBinding>(root){
        fun refresh(data: MineLoungeMessageItem, position: Int) = with(root) {
            ItemCommonNoticeDetailMsgBinding.bind(this.root).let { common ->
                common.noticeCommonAvatar.setAvatar(data.avatar)
                // A null uid ignores the tap. Otherwise clickAvatar gets the uid when it is set,
                // and without it the profile screen opens.
                common.noticeCommonAvatar.setOnClickListener {
                    data.uid?.let { uid ->
                        if (clickAvatar == null) {
                            ProfileActivity.openProfileByUid(uid, root.context, "")
                        } else {
                            clickAvatar.invoke(uid)
                        }
                    }
                }
                common.noticeCommonDes.text = processAppendDes(common.noticeCommonDes.context, data.title, data.msg)

                if (data.reason.isNullOrEmpty()) {
                    common.noticeCommonReason.setGone()
                } else {
                    common.noticeCommonReason.setVisible()
                    common.noticeCommonReason.text = data.reason.toColoredHtmlText(getContextColor(root.context, R.color.color_6))
                }
                data.time?.let {
                    common.noticeCommonTime.text = formatTimeOrDate(it)
                }

                // Both buttons are refreshed with their action and the adapter's visitSource, and
                // they are made visible on every bind.
                noticeApplyAgreeBtn.refresh(ApplyActionButton.actionPass, visitSource)
                noticeApplyRejectBtn.refresh(ApplyActionButton.actionRefuse, visitSource)
                noticeApplyAgreeBtn.setVisibleOrGone(true)
                noticeApplyRejectBtn.setVisibleOrGone(true)

                // Each tap writes the bound position into data.pos through apply, which changes
                // the list's own item, then reports the action: 0 for the row, 1 for reject and 2
                // for agree.
                root.setOnClickListener {
                    loungeApplyListener?.onClickApply(data.apply {
                        pos = position
                    }, 0)
                }
                noticeApplyRejectBtn.setOnClickListener {
                    loungeApplyListener?.onClickApply(data.apply {
                        pos = position
                    }, 1)
                }
                noticeApplyAgreeBtn.setOnClickListener {
                    loungeApplyListener?.onClickApply(data.apply {
                        pos = position
                    }, 2)
                }
            }
        }
    }
    inner class LoungeNoticeFamilyHistoryHolder(val root: ItemFamilyHistoryMsgBinding): KaraViewHolder<ItemFamilyHistoryMsgBinding>(root){
        /**
         * Shows only the message and time. The text size is set to 14sp on every bind, and a
         * missing noticeTextTv is passed over by the safe calls.
         */
        fun refresh(data: MineLoungeMessageItem, position: Int): Unit = with(root) {
            noticeTextTv?.text = data.msg
            noticeTextTv?.textSize = 14f

            data.time?.let {
                noticeTimeTv.text = formatTimeOrDate(it)
            }
        }
    }

    inner class LoungeNoticeDetailLoungeAllMsgHolder(val root: ItemFamilyNoticeDetailFamilyAllMsgBinding): KaraViewHolder<ItemFamilyNoticeDetailFamilyAllMsgBinding>(root){
        /**
         * Same message and time display as the history row, plus a read control.
         */
        fun refresh(data: MineLoungeMessageItem, position: Int): Unit = with(root) {
            noticeTextTv?.text = data.msg
            noticeTextTv?.textSize = 14f
            data.time?.let {
                noticeTimeTv.text = formatTimeOrDate(it)
            }
            // The read control passes the item and its bound position to loungeAllMsgRead; with no
            // listener, the tap does nothing.
            noticeAllMsgRead?.setOnClickListener {
                loungeAllMsgRead?.onClickRead(data, position)
            }
        }
    }

    inner class LoungeNoticeTitleHolder(val root: ItemCommonTextBinding): KaraViewHolder<ItemCommonTextBinding>(root){
        /**
         * Sets an 18dp top margin, converted to px, whenever the text view's params are
         * RecyclerView.LayoutParams, then shows the row's title.
         */
        fun refresh(data: LoungeMsgListItem, position: Int) = with(root) {
            (itemCommonTxt.layoutParams as? RecyclerView.LayoutParams)?.let { param->
                param.topMargin = DisplayUtils.dpIntToPxInt(18)
            }
            itemCommonTxt.text = data.title
        }
    }
}
