/*
 * Shows family notices in a RecyclerView: a list of family notice entries, friend invitations to
 * join a family, and the rows of one family's message history (join requests, ordinary messages,
 * the user's own create or join event, and announcements). Each row is stored as an item in
 * itemList with its view type at the same index in typeList. extensionOnCreateViewHolder picks a
 * holder class and layout from the view type, and extensionOnBindViewHolder casts the item and
 * calls that holder's refresh. Taps go out through the optional listener interfaces given to the
 * constructor. A later partial rebind that carries one of the PAYLOAD_ constants changes only the
 * item's actionStatus and redraws its action button.
 */
package com.telmezo.android.renvolix.family.ui.notice

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemCommonNoticeDetailMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeDetailApplyMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeDetailFamilyAllMsgBinding
import com.telmezo.android.renvolix.databinding.ItemFamilyNoticeDetailNormalMsgBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.data.bean.FamilyInviteMsgItem
import com.telmezo.android.renvolix.family.data.bean.FamilyMsgListItem
import com.telmezo.android.renvolix.family.data.bean.MineFamilyMessageItem
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.family.ui.widget.ApplyActionButton
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.formatTimeOrDate
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults

/**
 * visitSource is passed unchanged to every ApplyActionButton.refresh call, so one adapter instance
 * draws all its buttons for one screen. Each listener may be null, and a tap that would reach a
 * null listener does nothing. The exception is clickAvatar: when it is null, an applicant's avatar
 * tap opens the profile screen instead.
 */
class FamilyNoticeBaseAdapter constructor(
    val visitSource: Int,
    val noticeItemClickListener: NoticeItemClickListener? = null,
    val agreeInviteListener: AgreeInviteListener? = null,
    val familyApplyListener: FamilyApplyClickListener? = null,
    val familyAllMsgRead: FamilyAllMsgReadListener? = null,
    val clickAvatar: ((User) -> Unit)? = null
) : BaseRecyclerViewAdapter() {

    /** The form the ktv family applicant list builds: only the apply listener and an avatar click. */
    constructor(visitSource: Int, listener: FamilyApplyClickListener?, clickAvatar: ((User) -> Unit)?) :
        this(visitSource, familyApplyListener = listener, clickAvatar = clickAvatar)

    /**
     * The view type ids are taken from the shared BaseRecyclerViewAdapter.viewTypeIndex counter when
     * this companion initializes. They are unique among adapters using that counter, but their
     * numeric values depend on initialization order, so compare them only by name. The visit
     * source values work out to 0, 1 and 2.
     */
    companion object {

        var VISIT_SOURCE_FAMILY_NOTICE = 0
            private set

        var VISIT_SOURCE_FRIEND_INVITE = VISIT_SOURCE_FAMILY_NOTICE + 1
            private set

        var VISIT_SOURCE_FAMILY_NOTICE_DETAIL = VISIT_SOURCE_FRIEND_INVITE + 1
            private set

        // Returns the friend-invite visit source, which works out to 1, and not a row view type;
        // getInviteItemType gives the row type.
        fun getFriendInviteType(): Int = VISIT_SOURCE_FRIEND_INVITE

        // The view type to use when adding friend-invite rows, so callers never depend on the
        // counter-assigned number.
        fun getInviteItemType(): Int = TYPE_FRIEND_INVITE

        // onBindViewHolder reads these as the first element of the payload list to run a
        // status-only refresh. They are matched by equality with the boxed Int, so a payload of
        // any other value or class is ignored.
        const val PAYLOAD_REFRESH_FRIEND_INVITE_STATUS = 1001
        const val PAYLOAD_REFRESH_APPLY_JOIN_STATUS = 1002
        const val PAYLOAD_REFRESH_REJECT_JOIN_STATUS = 1003

        //公会通知
        var TYPE_FAMILY_NOTICE = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        //好友邀请通知
        var TYPE_FRIEND_INVITE = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        //公会消息列表的申请加入详情
        var TYPE_NOTICE_DETAIL_APPLY_MSG = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        //普通公会消息
        var TYPE_NOTICE_DETAIL_NORMAL_MSG = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        //本人创建|加入公会消息
        var TYPE_NOTICE_DETAIL_SELF_JOIN_MSG = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        //家族公告类消息
        var TYPE_NOTICE_DETAIL_FAMILY_ALL_MSG = BaseRecyclerViewAdapter.viewTypeIndex++
            private set

        // The names the notice screens give the visit source and the row types.
        val ITEM_TYPE_GENERAL: Int get() = TYPE_FAMILY_NOTICE
        // A visit source value (2) to pass as the constructor's visitSource, not a view type.
        val ADAPTER_FOR_DETAIL: Int get() = VISIT_SOURCE_FAMILY_NOTICE_DETAIL
        val VIEW_TYPE_APPLY_JOIN: Int get() = TYPE_NOTICE_DETAIL_APPLY_MSG
        // The applicant list in a ktv family room shows the same apply-to-join rows.
        val TYPE_APPLY: Int get() = TYPE_NOTICE_DETAIL_APPLY_MSG
        // Rows added with this type are drawn by FamilyNoticeDetailSelfJoinHolder, which shows the
        // family's avatar and not the user's.
        val VIEW_TYPE_HISTORY_MESSAGE: Int get() = TYPE_NOTICE_DETAIL_SELF_JOIN_MSG
        val VIEW_TYPE_NOTICE_MSG: Int get() = TYPE_NOTICE_DETAIL_NORMAL_MSG
        val VIEW_TYPE_ALL_MEMBERS: Int get() = TYPE_NOTICE_DETAIL_FAMILY_ALL_MSG
    }

    /** Drops the row at position (item and its type) and redraws the list; a bad position does nothing. */
    /** Appends a page of rows, all of view type type, and shows them (the ktv applicant list's paging). */
    fun onLoadMore(list: List<Any>, type: Int) {
        // itemCount is read before the appends, so the inserted range starts at the old end: with
        // 10 rows and a page of 5, the call is notifyItemRangeInserted(10, 5). An empty page
        // notifies a range of size 0.
        val start = itemCount
        // Every element of the page is added with the same view type, so a page can't mix row
        // kinds.
        list.forEach { addElement(it, type) }
        notifyItemRangeInserted(start, list.size)
    }

    fun removeDataAndRefresh(position: Int) {
        // Guards both lists: with 3 rows, positions 3 and -1 return here without touching the
        // lists.
        if (position !in 0 until itemList.size) return
        // itemList and typeList are removed at the same index to keep them aligned, because
        // binding reads typeList[position] to decide how to cast itemList[position].
        itemList.removeAt(position)
        typeList.removeAt(position)
        // A full refresh rebinds every visible row, so click listeners that captured their
        // bind-time position get the shifted positions after the removal.
        notifyDataSetChanged()
    }

    /**
     * Builds up to three colored segments in order: the user's screen name in bold color_1, the
     * action text in color_2, then the family name in color_5. A null or empty piece is skipped.
     * Example: name "Ann", action "joined", family "Rose" gives "Ann  joined  Rose", with the name
     * color on 0..3, the bold style on 0..5, the action color on 5..11 and the family color on
     * 13..17.
     */
    private fun processAppendDes(
        context: Context,
        user: User? = null,
        actionText: String? = null,
        family: Family? = null
    ): SpannableString =
        SpannableStringBuilder().apply {
            user?.let {
                val name = it.screenName ?: ""
                val nameLen = name.length
                val nameColor = ContextCompat.getColor(context, R.color.color_1)
                if (nameLen > 0) {
                    val start = this.length
                    // The bold span covers the whole appended text, trailing spaces included,
                    // while the color span set next covers only the name's characters.
                    append("$name  ", StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(nameColor), start, start + nameLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            actionText?.let {
                val len = it.length
                val color = ContextCompat.getColor(context, R.color.color_2)
                if (len > 0) {
                    // start is the builder's length before this append, so the span lands after
                    // any name segment already written.
                    val start = this.length
                    append("$it  ")
                    setSpan(
                        ForegroundColorSpan(color), start, start + len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            family?.let {
                val name = it.name ?: ""
                val nameLen = name.length
                val nameColor = ContextCompat.getColor(context, R.color.color_5)
                if (nameLen > 0) {
                    val start = this.length
                    // No spaces follow the family name, since it is always the last segment.
                    append(name)
                    setSpan(
                        ForegroundColorSpan(nameColor),
                        start,
                        start + nameLen,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }.let {
            SpannableString(it)
        }

    /**
     * The stored type for the position picks the item class: a family notice list item, an invite
     * item, or a family message item for all four detail types. The cast is unchecked, so an item
     * of the wrong class for its type throws ClassCastException. If the holder is not the expected
     * class, the row is left unbound, and a type not listed here binds nothing.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (typeList[position]) {
            TYPE_FAMILY_NOTICE -> {
                val item = itemList[position] as FamilyMsgListItem
                if (holder is FamilyNoticeHolder)
                    holder.refresh(item, position)
            }
            TYPE_FRIEND_INVITE -> {
                val item = itemList[position] as FamilyInviteMsgItem
                if (holder is FriendInviteHolder) {
                    holder.refresh(item, position)
                }
            }
            TYPE_NOTICE_DETAIL_APPLY_MSG -> {
                val item = itemList[position] as MineFamilyMessageItem
                if (holder is FamilyNoticeDetailApplyHolder)
                    holder.refresh(item, position)
            }
            TYPE_NOTICE_DETAIL_NORMAL_MSG -> {
                val item = itemList[position] as MineFamilyMessageItem
                if (holder is FamilyNoticeDetailNormalHolder)
                    holder.refresh(item, position)
            }
            TYPE_NOTICE_DETAIL_SELF_JOIN_MSG -> {
                val item = itemList[position] as MineFamilyMessageItem
                if (holder is FamilyNoticeDetailSelfJoinHolder)
                    holder.refresh(item, position)
            }
            TYPE_NOTICE_DETAIL_FAMILY_ALL_MSG -> {
                val item = itemList[position] as MineFamilyMessageItem
                if (holder is FamilyNoticeDetailFamilyAllMsgHolder)
                    holder.refresh(item, position)
            }
        }
    }

    /**
     * Friend-invite and apply-to-join rows inflate the same apply layout, and normal and self-join
     * rows share the normal layout, so one layout serves two holders with different bindings. Any
     * unlisted view type gets a holder wrapping an empty View, so creation never fails on an
     * unknown type.
     */
    override fun extensionOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_FAMILY_NOTICE ->
                FamilyNoticeHolder(ItemFamilyNoticeBinding.inflate(inflater, parent, false))
            TYPE_FRIEND_INVITE ->
                FriendInviteHolder(
                    ItemFamilyNoticeDetailApplyMsgBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            TYPE_NOTICE_DETAIL_APPLY_MSG ->
                FamilyNoticeDetailApplyHolder(
                    ItemFamilyNoticeDetailApplyMsgBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            TYPE_NOTICE_DETAIL_NORMAL_MSG ->
                FamilyNoticeDetailNormalHolder(
                    ItemFamilyNoticeDetailNormalMsgBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            TYPE_NOTICE_DETAIL_SELF_JOIN_MSG ->
                FamilyNoticeDetailSelfJoinHolder(
                    ItemFamilyNoticeDetailNormalMsgBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            TYPE_NOTICE_DETAIL_FAMILY_ALL_MSG ->
                FamilyNoticeDetailFamilyAllMsgHolder(
                    ItemFamilyNoticeDetailFamilyAllMsgBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            else -> KaraBaseViewHolder(View(parent.context))
        }
    }

    /**
     * Only payloads[0] is examined, and it must be one of the PAYLOAD_ constants. The item is read
     * with a safe cast, so a row whose item has another class gets null, and refreshActionStatus
     * then does nothing. The holder check also means a payload sent to the wrong row type is
     * ignored.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            when (payload) {
                PAYLOAD_REFRESH_FRIEND_INVITE_STATUS -> {
                    val item = itemList[position] as? FamilyInviteMsgItem
                    if (holder is FriendInviteHolder) {
                        holder.refreshActionStatus(item, position)
                    }
                }
                PAYLOAD_REFRESH_APPLY_JOIN_STATUS -> {
                    val item = itemList[position] as? MineFamilyMessageItem
                    if (holder is FamilyNoticeDetailApplyHolder)
                        // Agree maps to actionStatus 1 inside refreshActionStatus; the reject
                        // payload below passes false and maps to 2.
                        holder.refreshActionStatus(item, position, true)
                }
                PAYLOAD_REFRESH_REJECT_JOIN_STATUS -> {
                    val item = itemList[position] as? MineFamilyMessageItem
                    if (holder is FamilyNoticeDetailApplyHolder)
                        holder.refreshActionStatus(item, position, false)
                }
            }
        }
    }

    inner class FamilyNoticeHolder(val root: ItemFamilyNoticeBinding) :
        KaraViewHolder<ItemFamilyNoticeBinding>(root) {

        /**
         * Draws a family entry: its background by relation, the cover, the unread indicator, the
         * name, the role label, the member count, and a click that opens the entry.
         */
        fun refresh(data: FamilyMsgListItem, position: Int) {

            //根据relation字段判断，是否需要显示创建
            val relation = data.familyRelation?.cellType ?: 1
            // Relation 20 clears the container background and shows the separate create
            // background. It also suppresses the announcement hint, because enableNew requires
            // !isCreate.
            val isCreate = relation == 20
            when {
                isCreate -> {
                    root.itemFamilyNoticeContainer.background = null
                    root.familyNoticeCreateBg.setVisible()
                }
                else -> {
                    root.itemFamilyNoticeContainer.setBackgroundRes(R.drawable.bg_family_list_item)
                    root.familyNoticeCreateBg.setGone()
                }
            }

            root.familyCover.loadStaticImageWithDefaults(data.family?.avatarUrl, 2)
            //未读消息
            val unreadCount = data.unreadCount ?: 0
            // enableNew is true only when the item is an announcement message, has unread
            // messages, and is not a created family. In that case the hint text is shown, and both
            // unread branches below hide the "new" badge, so the hint and the badge never show
            // together.
            val enableNew = when {
                data.isAllNoticeMsg && unreadCount > 0 && !isCreate -> {
                    root.familyAllNoticeHint.setVisible()
                    root.familyAllNoticeHint.text = data.noticeAllText
                    true
                }
                else -> {
                    root.familyAllNoticeHint.setGone()
                    false
                }
            }

            // Relation 1 shows a plain red dot, and every other relation (20 included) shows the
            // numeric count. Example: relation 5, 3 unread, not an announcement gives the count
            // "3" and a visible new badge. Relation 1 with 3 unread gives the dot and the badge.
            when (relation) {
                1 -> {//需要审核的公会
                    root.familyNoticeRedPointCount.setGone()
                    when {
                        unreadCount > 0 -> {//有未读消息
                            root.familyNoticeRedPoint.setVisible()//红点
                            if (enableNew) root.familyNewNotice.setGone() else root.familyNewNotice.setVisible()
                        }
                        else -> {//没有未读消息
                            root.familyNoticeRedPoint.setGone()
                            root.familyNewNotice.setGone()//不显示new icon
                        }
                    }
                }
                else -> {//不需要审核的公会
                    root.familyNoticeRedPoint.setGone()
                    when {
                        unreadCount > 0 -> {//显示数字
                            root.familyNoticeRedPointCount.setVisible()
                            root.familyNoticeRedPointCount.text = unreadCount.toString()
                            if (enableNew) root.familyNewNotice.setGone() else root.familyNewNotice.setVisible()
                        }
                        else -> {//无未读消息
                            root.familyNoticeRedPointCount.setGone()
                            root.familyNewNotice.setGone()
                        }
                    }
                }
            }

            root.familyName.text = data.family?.name

            //显示角色图标
            if (data.familyRelation?.checkRoleTypeValid() == true) {

                // A missing label type is passed as -1.
                root.familyRole.refresh(data.familyRelation?.roleLabelType ?: -1)

                root.familyRole.setVisible()
            } else
                root.familyRole.setGone()

            // A missing family or count shows "0人".
            root.familyUserCount.text = "${data.family?.cellCount ?: 0L}人"

            // The click is dropped when the family has no id. The position passed is the one
            // captured at this bind.
            root.root.setOnClickListener {
                if (data.family?.familyId == null) return@setOnClickListener
                noticeItemClickListener?.onClickFamilyNoticeItem(data, position)
            }
        }
    }

    /**
     * Receives taps on family notice list rows that have a family id.
     */
    interface NoticeItemClickListener {
        fun onClickFamilyNoticeItem(data: FamilyMsgListItem, position: Int)
    }

    //普通家族消息详情
    inner class FamilyNoticeDetailNormalHolder(val root: ItemFamilyNoticeDetailNormalMsgBinding) :
        KaraViewHolder<ItemFamilyNoticeDetailNormalMsgBinding>(root) {

        /**
         * Shows the acting user's avatar, a colored description built from the user and the action
         * text, and the time.
         */
        fun refresh(data: MineFamilyMessageItem, position: Int) {

            // The common part of the row is bound from this row's own view tree on each refresh,
            // so the same view ids are reused by all three detail layouts.
            val common = ItemCommonNoticeDetailMsgBinding.bind(root.root)

            //头像
            common.noticeCommonAvatar.setAvatar(
                data.user?.avatarUrl,
                showBorder = true
            )
            common.noticeCommonAvatar.setOnClickListener {
                val user = data.user ?: return@setOnClickListener
                // The avatar tap does nothing when the message has no user.
                ProfileActivity.openProfile(user, root.root.context, "")
            }
            //描述
            common.noticeCommonDes.text = processAppendDes(
                common.noticeCommonDes.context,
                data.user,
                data.actionText
            )
            // The description is capped at three lines on every bind, because recycled views of
            // this layout are shared with the self-join rows.
            common.noticeCommonDes.maxLines = 3
            //时间
            data.time?.let {
                // The time is converted to a Long and formatted by formatTimeOrDate; a null time
                // skips the update.
                val time = it.toLong()
                common.noticeCommonTime.text = formatTimeOrDate(time)
            }
        }
    }

    //家族创建(加入)
    inner class FamilyNoticeDetailSelfJoinHolder(val root: ItemFamilyNoticeDetailNormalMsgBinding) :
        KaraViewHolder<ItemFamilyNoticeDetailNormalMsgBinding>(root) {

        /**
         * Unlike the normal row, this one shows the family's avatar, and its description is the
         * raw action text with no colored spans.
         */
        fun refresh(data: MineFamilyMessageItem, position: Int) {

            val common = ItemCommonNoticeDetailMsgBinding.bind(root.root)

            //头像
            common.noticeCommonAvatar.setAvatar(
                avatarUrl = data.localFamily?.avatarUrl,
                type = 5,
                showBorder = true
            )
            common.noticeCommonAvatar.setOnClickListener {
                // The avatar tap needs a family id and opens the family home page, with the source
                // string naming this screen.
                val familyId = data.localFamily?.familyId ?: return@setOnClickListener
                FamilyHomeActivity.launch(
                    root.root.context,
                    familyId.toLong(),
                    "family_message_detail"
                )
            }
            //描述
            common.noticeCommonDes.text = data.actionText
            // The three-line cap matches the normal row that shares this layout.
            common.noticeCommonDes.maxLines = 3
            //时间
            data.time?.let {
                val time = it.toLong()
                common.noticeCommonTime.text = formatTimeOrDate(time)
            }
        }
    }

    //家族申请详情
    inner class FamilyNoticeDetailApplyHolder(val root: ItemFamilyNoticeDetailApplyMsgBinding) :
        KaraViewHolder<ItemFamilyNoticeDetailApplyMsgBinding>(root) {

        /**
         * Maps actionStatus to the button: 0 is the default apply state, 1 is agreed, 2 is
         * rejected and 3 is handled. Any other value, null included, hides the button.
         */
        private fun refreshActionBtn(view: View, data: MineFamilyMessageItem) {
            when (data.actionStatus) {
                0 -> {//默认，正常显示操作按钮
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(ApplyActionButton.STATE_APPLY_DEFAULT, visitSource)
                }
                1 -> {
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(ApplyActionButton.STATE_APPLY_AGREED, visitSource)
                }
                2 -> {//拒绝了
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(ApplyActionButton.STATE_REJECTED, visitSource)
                }
                3 -> {
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(ApplyActionButton.STATE_HANDLED, visitSource)
                }
                else -> {
                    root.noticeApplyAgreeBtn.setGone()
                }
            }
        }

        /**
         * Binds an applicant row: the avatar, the colored description, an optional reason, the
         * time and the action button. Taps reach familyApplyListener only while the request is
         * still pending.
         */
        fun refresh(data: MineFamilyMessageItem, position: Int) {
            val common = ItemCommonNoticeDetailMsgBinding.bind(root.root)

            //头像
            common.noticeCommonAvatar.setAvatar(
                data.user?.avatarUrl,
                showBorder = true
            )
            // clickAvatar, when given, takes over the avatar tap from the default profile screen,
            // which lets a host show its own view of the applicant.
            common.noticeCommonAvatar.setOnClickListener {
                val user = data.user ?: return@setOnClickListener
                if (clickAvatar == null) {
                    ProfileActivity.openProfile(user, root.root.context, "")
                } else {
                    clickAvatar.invoke(user)
                }
            }
            //描述
            common.noticeCommonDes.text = processAppendDes(
                common.noticeCommonDes.context,
                data.user,
                data.actionText
            )
            common.noticeCommonDes.maxLines = 3
            //显示原因
            if (data.reason.isNullOrEmpty()) {
                common.noticeCommonReason.setGone()
            } else {
                common.noticeCommonReason.setVisible()
                common.noticeCommonReason.text = data.reason
                common.noticeCommonReason.maxLines = 1
            }
            //时间
            data.time?.let {
                val time = it.toLong()
                common.noticeCommonTime.text = formatTimeOrDate(time)
            }
            //刷新操作按钮
            refreshActionBtn(root.root, data)
            //同意申请按钮点击(同意|拒绝)
            root.noticeApplyAgreeBtn.setOnClickListener {
                // A button tap acts only on a pending request (status 0) and sends showDialog =
                // false. Any other status ignores the tap.
                when (data.actionStatus) {
                    0 ->
                        familyApplyListener?.onClickApply(data, position, false)
                    else -> {
                    }
                }
            }

            root.root.setOnClickListener {
                // A tap anywhere else on the row also acts only at status 0, but sends showDialog
                // = true.
                when (data.actionStatus) {
                    0 ->
                        familyApplyListener?.onClickApply(data, position, true)
                    else -> {
                    }
                }
            }
        }

        /**
         * Writes the new status into the item object itself, 1 for agree and 2 for reject, so a
         * later full bind of the same item keeps the result, and then redraws only the button.
         * Null data changes nothing.
         */
        fun refreshActionStatus(
            data: MineFamilyMessageItem?,
            position: Int,
            isAgree: Boolean
        ) {
            data?.let {
                it.actionStatus = when {
                    isAgree -> 1
                    else -> 2
                }
                refreshActionBtn(root.root, it)
            }
        }
    }

    /**
     * showDialog is true for a tap on the row body and false for a tap on the action button. The
     * item and the position are the ones captured when the row was bound.
     */
    interface FamilyApplyClickListener {
        fun onClickApply(item: MineFamilyMessageItem?, position: Int, showDialog: Boolean)
    }

    //家族公告消息(全部已读)
    inner class FamilyNoticeDetailFamilyAllMsgHolder(val root: ItemFamilyNoticeDetailFamilyAllMsgBinding) :
        KaraViewHolder<ItemFamilyNoticeDetailFamilyAllMsgBinding>(root) {

        /**
         * Shows the announcement text and its time. The read button hands the item and its
         * bind-time position to familyAllMsgRead, and does nothing if that listener is null.
         */
        fun refresh(data: MineFamilyMessageItem, position: Int) {
            //公告主题
            root.noticeTextTv.text = data.actionText
            //时间
            data.time?.let {
                val time = it.toLong()
                root.noticeTimeTv.text = formatTimeOrDate(time)
            }
            //全部已读
            root.noticeAllMsgRead.setOnClickListener {
                familyAllMsgRead?.onClickRead(data, position)
            }
        }
    }

    //好友邀请
    inner class FriendInviteHolder(val root: ItemFamilyNoticeDetailApplyMsgBinding) :
        KaraViewHolder<ItemFamilyNoticeDetailApplyMsgBinding>(root) {

        /**
         * Maps actionStatus for invites: 0 is the default invite state, 1 is accepted, 2 is
         * rejected and 3 is handled. Any other value hides the button.
         */
        private fun refreshActionBtn(view: View, data: FamilyInviteMsgItem) {
            when (data.actionStatus) {
                0 -> {//默认，正常显示操作按钮
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(
                        ApplyActionButton.STATE_INVITE_DEFAULT,
                        visitSource
                    )
                }
                1 -> {
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(
                        ApplyActionButton.STATE_INVITE_ACCEPTED,
                        visitSource
                    )
                }
                2 -> {
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(
                        ApplyActionButton.STATE_REJECTED,
                        visitSource
                    )
                }
                3 -> {
                    root.noticeApplyAgreeBtn.setVisible()
                    root.noticeApplyAgreeBtn.refresh(
                        ApplyActionButton.STATE_HANDLED,
                        visitSource
                    )
                }
                else -> {
                    root.noticeApplyAgreeBtn.setGone()
                }
            }
        }

        /**
         * Binds an invite row. The description adds the inviting family's name after the user and
         * the action. Tapping the description opens that family's home page, as long as the family
         * has an id.
         */
        fun refresh(data: FamilyInviteMsgItem, position: Int) {
            val common = ItemCommonNoticeDetailMsgBinding.bind(root.root)

            //头像
            common.noticeCommonAvatar.setAvatar(
                data.user?.avatarUrl,
                showBorder = true
            )
            common.noticeCommonAvatar.setOnClickListener {
                val user = data.user ?: return@setOnClickListener
                ProfileActivity.openProfile(user, root.root.context, "")
            }
            //描述
            common.noticeCommonDes.text = processAppendDes(
                common.noticeCommonDes.context,
                data.user,
                data.actionText,
                data.family
            )
            common.noticeCommonDes.setOnClickListener {
                val familyId = data.family?.familyId ?: return@setOnClickListener
                FamilyHomeActivity.launch(
                    root.root.context,
                    familyId.toLong(),
                    "family_message_invite"
                )
            }
            //刷新操作按钮
            refreshActionBtn(root.root, data)
            //时间
            data.time?.let {
                val time = it.toLong()
                common.noticeCommonTime.text = formatTimeOrDate(time)
            }
            //同意按钮点击
            root.noticeApplyAgreeBtn.setOnClickListener {
                // Accepting needs a pending invite (status 0) and a family. The msg id goes along
                // unchanged, and it may be null.
                if (data.actionStatus != 0) return@setOnClickListener
                data.family?.let {
                    agreeInviteListener?.onAgreeInvite(it, position, data.msgId)
                }
            }
        }

        /**
         * Invites have only an accepted outcome here: the item's status becomes 1 and the button
         * is redrawn. Null data does nothing.
         */
        fun refreshActionStatus(data: FamilyInviteMsgItem?, position: Int) {
            data?.let {
                it.actionStatus = 1
                refreshActionBtn(root.root, it)
            }
        }
    }

    /**
     * Called with the inviting family, the row's bind-time position and the invite message id.
     */
    interface AgreeInviteListener {
        fun onAgreeInvite(family: Family, position: Int, msgId: Long?)
    }

    /**
     * Called from the announcement row's read button with that row's item.
     */
    interface FamilyAllMsgReadListener {
        fun onClickRead(item: MineFamilyMessageItem?, position: Int)
    }
}
