/*
 * Builds a RecyclerView list of received gift messages, placing a year/month header row before
 * each new month and placeholder headers for skipped months. Each gift row can open the sender's
 * profile or chat, follow or unfollow them, and send a return gift. refreshData rebuilds every row
 * from a fresh list and addData appends a page. Both pass each message through addNewMonth, which
 * compares its month with the preYear/preMonth pair to decide when headers are needed. Rows sit in
 * the base adapter's itemList with matching typeList entries, and the create and bind overrides
 * dispatch on those types. Follow state is shared through the view model's userRelationMap, which
 * takes priority over each message's own relation and is cleared on every reset.
 */
package com.telmezo.android.renvolix.section.message

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QuickSendGiftDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GiftNew
import com.telmezo.android.renvolix.data.bean.MemberDayReward
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.data.bean.MessageUser
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.databinding.ItemGiftEmptyBinding
import com.telmezo.android.renvolix.databinding.ItemGiftEnterToWalletBinding
import com.telmezo.android.renvolix.databinding.ItemGiftHistoryMonthBinding
import com.telmezo.android.renvolix.databinding.ItemGiftHistorySelectBinding
import com.telmezo.android.renvolix.databinding.ItemGiftMsgRvBinding
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.chat.ChatActivity
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatTimeSmartSeconds
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setLeftDrawableRes
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R
import com.telmezo.basic.image.BitmapUtils
import image.createPendantImageInfoWithDefaults
import app.event.FollowChangedEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import app.stats.VisitTracker
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * fragmentType changes how gift rows render. Value 1 enables the return-gift button, and value 2
 * shows the gift value divided by 3 and formats the name line from giftSourceDisplay. viewModel
 * may be null, and every use of it is null-guarded.
 */
class GiftMsgRvAdapter(
    var data: List<Message>,
    val viewLifecycleOwner: LifecycleOwner,
    val viewModel: GiftHistoryViewModel? = null,
    val fragmentType: Int? = null
) : BaseRecyclerViewAdapter() {

    companion object {
        /**
         * Each row type takes the next value of the counter held on BaseRecyclerViewAdapter when
         * this companion object initializes, so the five types get consecutive values.
         */
        private var TYPE_NORMAL_GIFT_INFO = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_ENTER_TO_WALLET = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_SELECT_ITEM = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_EMPTY_ITEM = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_SHOW_MONTH = BaseRecyclerViewAdapter.viewTypeIndex++
        const val CLICK_TYPE = 0x01
        const val CLICK_TIME = 0x02
    }

    /**
     * preYear and preMonth hold the month of the last header row added. resetData only puts
     * preMonth back to 0, which is enough to force a header for the next item, because a real
     * month is always in 1..12.
     */
    private var preYear: Int = 0
    private var preMonth: Int = 0

    /**
     * One shared Calendar instance is reused by addNewMonth, so that method is only meant to run
     * on the thread that builds rows.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Appends header rows when the message falls in a different month than the previous one, and
     * returns the message's year and month. Callers store the returned pair; this method does not
     * write the fields itself.
     */
    private fun addNewMonth(data: Message, preYear: Int, preMonth: Int): Pair<Int, Int> {
        // The timestamp is in seconds, so it is scaled to milliseconds before the Calendar reads
        // it.
        calendar.timeInMillis = data.timestamp * 1000L
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get the 1..12 month that is shown and
        // compared.
        val month = calendar.get(Calendar.MONTH) + 1
        if (year != preYear || month != preMonth) {
            // Placeholder months are only added once at least one gift row exists, so the first
            // header of a list is never preceded by empty months.
            val hasGiftData = typeList.any { it == TYPE_NORMAL_GIFT_INFO }
            // 在月份内容为空的时候不增加空月份显示
            if (hasGiftData) {
                // Both months are turned into a count of months since January 1970. For example,
                // 2024/3 gives 54*12+2 = 650 and 2023/12 gives 53*12+11 = 647.
                val preGiftMonth = (preYear - 1970) * 12 + preMonth - 1
                val afterGiftMonth = (year - 1970) * 12 + month - 1
                // 添加空的月份显示
                val monthBetween = preGiftMonth - afterGiftMonth
                if (monthBetween > 1) {
                    for (insertMonth in 1..(monthBetween - 1)) {
                        // Each missing month index is turned back into year and month. 649 gives
                        // 649/12+1970 = 2024 and 649%12+1 = 2, so 2024/2. 648 gives 2024/1. These
                        // rows are flagged isNull so they show a no-data label.
                        val insertMonthData = (preGiftMonth - insertMonth) / 12 + 1970
                        val insertMonthMonth = ((preGiftMonth - insertMonth) % 12) + 1
                        addElement(MonthData(insertMonthData, insertMonthMonth, true), TYPE_SHOW_MONTH)
                    }
                }
            }
            // 新增显示的月份
            addElement(MonthData(year, month, false), TYPE_SHOW_MONTH)
            return Pair(year, month)
        }
        return Pair(preYear, preMonth)
    }

    // 添加更多
    fun addData(subData: List<Message>) {
        // Counts the months where addNewMonth returned a different pair, which is used below to
        // size the changed range.
        var hasNewMonth = 0
        subData.forEach {
            val (year, month) = addNewMonth(it, preYear, preMonth)
            if (year != preYear || month != preMonth) {
                preMonth = month
                preYear = year
                hasNewMonth += 1
            }
            addElement(it, TYPE_NORMAL_GIFT_INFO)
        }
        // The notified range is counted back from the end of itemList. Its length is the number of
        // appended messages plus the counted month changes, and headerCount is also subtracted
        // from the start position.
        notifyItemRangeChanged(itemList.size - (subData.size + hasNewMonth) - headerCount, (subData.size + hasNewMonth))
    }

    /**
     * headerCount is the number of leading rows that are not gift rows. refreshUserFollowCount
     * starts its scan after them, and only emptyData increases it.
     */
    private var headerCount = 0

    /**
     * Replaces the whole list with one empty-state row and counts that row as a header, so the
     * follow-refresh scan skips it.
     */
    fun emptyData() {
        resetData()
        headerCount += 1
        addElement(Any(), TYPE_EMPTY_ITEM)
        notifyDataSetChanged()
    }

    /**
     * Returns false only when both typeList and itemList contain the TYPE_NORMAL_GIFT_INFO value;
     * in every other case it returns true.
     */
    fun isRealEmpty(): Boolean {
        return !(typeList.contains(TYPE_NORMAL_GIFT_INFO) && itemList.contains(TYPE_NORMAL_GIFT_INFO))
    }

    /**
     * Rebuilds every row. When a message is in the same month as the one before, addNewMonth
     * returns the unchanged pair, so the assignments below do nothing for it.
     */
    fun refreshData(newData: List<Message>) {
        resetData()
        newData.forEach {
            // 将大月份和小月份隔开
            val (year, month) = addNewMonth(it, preYear, preMonth)
            preYear = year
            preMonth = month
            addElement(it, TYPE_NORMAL_GIFT_INFO)
        }
        notifyDataSetChanged()
    }

    /**
     * Clearing the relation cache makes later binds fall back to each message's own relation field
     * until a follow or unfollow fills the cache again.
     */
    fun resetData() {
        viewModel?.userRelationMap?.clear()
        clearData()
        headerCount = 0
        preMonth = 0
    }

    /**
     * Each branch casts itemList[position] to the type that was stored with that row's view type
     * in addElement. If a row were added under the wrong type, the cast would throw here.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_NORMAL_GIFT_INFO -> {
                (holder as GiftMsgHolder).bind(itemList[position] as Message)
            }
            TYPE_ENTER_TO_WALLET -> {
                (holder as EnterWalletHolder).bind()
            }
            TYPE_SELECT_ITEM -> {
                (holder as SelectItemHolder).bind()
            }
            TYPE_SHOW_MONTH -> {
                (holder as ShowMonthHolder).bind(itemList[position] as MonthData)
            }
            TYPE_EMPTY_ITEM -> {
                (holder as EmptyHolder).bind()
            }
        }
    }

    /**
     * Any view type not listed here gets the gift-row layout and holder. Gift-row holders receive
     * the view owner's lifecycleScope, so their coroutines end when that lifecycle is destroyed.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NORMAL_GIFT_INFO -> {
                GiftMsgHolder(ItemGiftMsgRvBinding.bind(LayoutInflater.from(parent.context).inflate(2131559602, parent, false)), viewLifecycleOwner.lifecycleScope)
            }
            TYPE_ENTER_TO_WALLET -> {
                EnterWalletHolder(ItemGiftEnterToWalletBinding.bind(LayoutInflater.from(parent.context).inflate(2131559598, parent, false)))
            }
            TYPE_SHOW_MONTH -> {
                ShowMonthHolder(ItemGiftHistoryMonthBinding.bind(LayoutInflater.from(parent.context).inflate(2131559599, parent, false)))
            }
            TYPE_EMPTY_ITEM -> {
                EmptyHolder(ItemGiftEmptyBinding.bind(LayoutInflater.from(parent.context).inflate(2131559597, parent, false)))
            }
            else -> GiftMsgHolder(ItemGiftMsgRvBinding.bind(LayoutInflater.from(parent.context).inflate(2131559602, parent, false)), viewLifecycleOwner.lifecycleScope)
        }
    }

    fun getGiftHeaderCount(): Int {
        return headerCount
    }

    /**
     * Updates every gift row from the given sender, not just the first one, and redraws each row
     * it changes.
     */
    fun refreshUserFollowCount(uid: String, relation: Int?) {
        for (i in headerCount until itemList.size) {
            if (itemList[i] is Message) {
                val item = itemList[i] as Message
                if (uid == item.user?.uid) {
                    item.relation = relation
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Every bind sets or clears every view and listener that depends on the message. Views are
     * reused across positions, so any branch that left a view untouched would show the previous
     * message's state.
     */
    inner class GiftMsgHolder(val view: ItemGiftMsgRvBinding, val coroutineScope: CoroutineScope) : KaraViewHolder<ItemGiftMsgRvBinding>(view) {
        fun bind(message: Message) {
            view.root.setOnClickListener { v ->
                message.mv?.let {
                    (v.context.findActivity() as? Activity)?.let { activity ->
                        PlaybackActivity.launchByMvId(
                            it.mvId,
                            activity,
                            "gift_msg"
                        )
                    }
                }
            }
            with(view.msgGiftAvatarOfficial) {
                // The official badge is shown when the sender's kolType is 1 or the official flag
                // is true.
                setVisibleOrGone((message.user?.kolType == 1 || message.user?.official == true))
            }
            // 礼物图标
            GiftManager.loadGiftIcon(view.msgGiftImg, message.action?.gift?.fixGiftId)

            // Duration-card gifts are identified by a non-null memberDurationCardMonth, and they
            // show months instead of a coin value on the default tab.
            if (message.memberDurationCardMonth != null) {
                view.msgGiftValueContainer.setVisible()
                if (fragmentType == 2) {
                    view.msgGiftPriceTitle.text = getAppString(2131891974)
                    // On tab 2 the shown value is the gift value divided by 3 using integer
                    // division. For example, 300 becomes "100" and 10 becomes "3".
                    view.msgGiftValue.text = (message.action?.gift?.value?.div(3)).toString()
                    val iconSize = DisplayUtils.dpIntToPxWithContext(view.msgGiftValue.context, 12).toInt()
                    view.msgGiftValue.setLeftDrawableRes(
                        view.msgGiftValue.context,
                        2131232443,
                        iconSize,
                        iconSize
                    )
                } else {
                    view.msgGiftPriceTitle.text = getAppString(2131890539)
                    // The number of months is the gift count times the months per card. For
                    // example, 2 cards of 3 months show "6ヶ月". A null count or null months counts
                    // as 0.
                    view.msgGiftValue.text = "${(message.action?.gift?.count ?: 0) * (message.memberDurationCardMonth ?: 0)}ヶ月 "
                    view.msgGiftValue.setLeftDrawableRes(
                        view.msgGiftValueContainer.context,
                        2131233128,
                        DisplayUtils.dpIntToPxWithContext(view.msgGiftValue.context, 19).toInt(),
                        DisplayUtils.dpIntToPxWithContext(view.msgGiftValue.context, 11).toInt()
                    )
                }
            } else {
                // Gifts with a value of 0 hide the whole value block. A null value is not equal to
                // 0, so it still takes the visible branch.
                if (message.action?.gift?.value != 0) {
                    view.msgGiftValueContainer.setVisible()
                    if (fragmentType == 2) {
                        view.msgGiftPriceTitle.text = getAppString(2131891974)
                        view.msgGiftValue.text = (message.action?.gift?.value?.div(3)).toString()
                        val iconSize = DisplayUtils.dpIntToPxWithContext(view.msgGiftValue.context, 12).toInt()
                        view.msgGiftValue.setLeftDrawableRes(
                            view.msgGiftValue.context,
                            2131232443,
                            iconSize,
                            iconSize
                        )
                    } else {
                        view.msgGiftPriceTitle.text = getAppString(2131890539)
                        view.msgGiftValue.text = message.action?.gift?.value.toString()
                        val iconSize = DisplayUtils.dpIntToPxWithContext(view.msgGiftValue.context, 12).toInt()
                        view.msgGiftValue.setLeftDrawableRes(
                            view.msgGiftValueContainer.context,
                            2131233126,
                            iconSize,
                            iconSize
                        )
                    }
                } else {
                    view.msgGiftValueContainer.setGone()
                }
            }
            view.msgGiftAvatar.loadStaticImage(createPendantImageInfoWithDefaults(message.user?.avatarUrl, message.user?.avatarModifiers), 0)
            // 如果是 type == gift_return 该礼物本身是返礼数据
            if (message.type != "gift_return" && message.returnInfo != null && fragmentType == 1) {
                message.returnInfo?.run {
                    view.flBackGift.setVisible()
                    AppLog.logEvent("gift", "return_gift_btn_show",
                        hashMapOf("gift_id" to giftId.toString(),
                            "btn_type" to if (this.hasReturned) "return_gift_again" else "return_gift",
                            "receiver_uid" to (message.user?.uid ?: "")))
                    GiftManager.loadGiftIcon(view.ivGift, this.giftId)
                    // The label changes depending on whether this gift has already been returned.
                    // sendGiftReturn sets that flag when a return succeeds, so the next bind shows
                    // the other label.
                    view.tvGiftBack.text = view.root.context.getString(if (this.hasReturned) 2131888174 else 2131888173)
                    view.tvGiftBack.setTextColor(view.root.context.getColor(if (this.hasReturned) R.color.color_5 else R.color.color_5))
                    view.flBackGift.setBackgroundResource(if (this.hasReturned) 2131235253 else 2131235253)
                    view.tvGiftNum.setTextColor(view.root.context.getColor(if (this.hasReturned) R.color.color_5 else R.color.color_5))

                }
            } else {
                view.flBackGift.setGone()
            }

            view.flBackGift.setOnClickListener {
                // 数据埋点
                AppLog.logEvent(
                    "gift",
                    "return_gift_btn_click",
                    hashMapOf(
                        "gift_id" to (message.returnInfo?.giftId.toString()),
                        "btn_type" to (if (message.returnInfo?.hasReturned == true) "return_gift_again" else "return_gift"),
                        "receiver_uid" to (message.user?.uid ?: "")
                    )
                )
                // A missing gift id is treated as 1000. Gift id 1000 is sent at once with no
                // confirmation dialog.
                val giftId = message.returnInfo?.giftId ?: 1000L
                if (giftId == 1000L) {
                    sendGiftReturn(view.root, message)
                } else {
                    // The skip-confirm flag is stored under a key that includes the current
                    // account's uid, so a tick on one account does not skip the dialog for
                    // another.
                    if (StoragePrefs.defaultPrefs.getBoolean("no_confirm_for_gift_replay_" + AccountManager.getCurrentUidOrFallback(), false)) {
                        sendGiftReturn(view.root, message)
                    } else {
                        // A ticked box stores the skip-confirm flag read above, for this account.
                        QuickSendGiftDialog(view.root.context,
                            giftId,
                            text = view.root.context.getString(2131892354),
                            showCheckBox = true,
                            confirm = { _, isChecked ->
                                if (isChecked == true) {
                                    StoragePrefs.defaultPrefs.edit().putBoolean("no_confirm_for_gift_replay_" + AccountManager.getCurrentUidOrFallback(), true).apply()
                                }
                                sendGiftReturn(view.root, message)
                            },
                            close = {}).show()
                        // This popup event is logged right after the dialog is shown, whether the
                        // user then confirms or closes it.
                        AppLog.logEvent("popup", "pop", mapOf("popup_name" to "return_gift_confirm"))
                    }
                }
            }
            // 设置头像和名称的超链接
            view.msgGiftAvatar.setOnClickListener {
                message.user?.uid?.let { uid ->
                    view.root.context.findActivity()?.let {
                        ProfileActivity.launchByUid(uid, it, "gift_msg")
                    }
                }
            }
            view.msgGiftName.setOnClickListener {
                message.user?.uid?.let { uid ->
                    view.root.context.findActivity()?.let {
                        ProfileActivity.launchByUid(uid, it, "gift_msg")
                    }
                }
            }
            // 设置名称后+更多
            if (!message.user?.screenName.isNullOrEmpty()) {
                // The name line joins the screen name with a source suffix. On tab 2 it is instead
                // formatted from giftSourceDisplay, and it is empty when that is null.
                val s = message.user?.screenName ?: ""
                val s1 = if (fragmentType == 2) {
                    message.giftSourceDisplay?.let { String.format(getAppString(2131891972), s, it) } ?: ""
                } else {
                // Sources 3, 4, 6 and 7 use fixed suffixes. Any other source uses
                // giftSourceDisplay when it is non-empty. Otherwise it uses a fixed prefix
                // followed by the video title, or just the prefix when there is no title.
                val source = when (message.giftSource) {
                    3 -> {
                        " ${view.root.context.getString(2131890565)}"
                    }
                    4 -> {
                        " ${view.root.context.getString(2131890546)}"
                    }
                    6 -> {
                        " ${view.root.context.getString(2131886791)}"
                    }
                    7 -> {
                        " ${view.root.context.getString(2131893559)}"
                    }
                    else -> {
                        message.giftSourceDisplay.run {
                            return@run if (this == null || this.isEmpty()) {
                                val string = view.root.context.getString(2131890537)
                                val mvName = if (message.mv?.title == null) "" else message.mv?.title
                                " ${string}${mvName}"
                            } else {
                                " ${message.giftSourceDisplay}"
                            }
                        }
                    }
                }
                // A message of type gift_return always uses the return suffix instead of the
                // source suffix.
                s + (if (message.type == "gift_return") " ${view.root.context.getString(2131888176)}" else source)
                }
                val ss = SpannableString(s1)
                val foregroundColorSpan = ForegroundColorSpan(view.root.context.resources.getColor(R.color.color_1))
                val foregroundColorSpan2 = ForegroundColorSpan(view.root.context.resources.getColor(R.color.color_3))
                // 名称部分不能超出实际文本长度
                val nameEnd = minOf(s.length, s1.length)
                ss.setSpan(foregroundColorSpan, 0, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(StyleSpan(Typeface.BOLD), 0, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ss.setSpan(foregroundColorSpan2, nameEnd, s1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                view.msgGiftName.text = ss
            } else {
                view.msgGiftName.text = ""
            }

            // This replaces the profile listener set on the name above. In the else branch the
            // name gets no click listener at all.
            if (message.giftSource == 7 && AccountManager.isLoggedIn) {
                view.msgGiftName.setOnClickListener {
                    view.root.context.findActivity()?.let {
                        GiftRankActivity.start(
                            it,
                            AccountManager.getCurrentUidOrFallback(),
                            "message_gift"
                        )
                    }
                }
            } else {
                view.msgGiftName.setOnClickListener(null)
            }

            if (message.memberDurationCardMonth != null) {
                // A 12-month card is shown as one year. Other values are shown as months, for
                // example 3 months and count 2 become "3ヶ月 x 2".
                if (message.memberDurationCardMonth == 12) {
                    view.msgGiftCount.text = "1年 x ${message.action?.gift?.count}"
                } else {
                    view.msgGiftCount.text = "${message.memberDurationCardMonth}ヶ月 x ${message.action?.gift?.count}"
                }
            } else {
                view.msgGiftCount.text = " x ${message.action?.gift?.count}"
            }

            view.msgGiftTime.text = message.timestamp.formatTimeSmartSeconds()

            // The detail link only shows when openText has visible characters. It opens openUrl in
            // the in-app web view and logs extra events for reward URLs and duration cards.
            if (message.openText.isNullOrBlank().not()) {
                view.msgGiftDetail.setVisible()
                view.msgGiftDetail.text = message.openText
                view.msgGiftDetail.setOnClickListener {
                    val activity = ActivityUtils.findFragmentActivity(it.context) ?: return@setOnClickListener
                    if (message.openUrl?.contains("avatargashupon_rewards") == true) {
                        AppLog.logLabelEvent("avatar", "item_gift_view_detail_click")
                    }
                    if (message.memberDurationCardMonth != null) {
                        AppLog.logEvent("gift", "gift_card_info_btn_click", hashMapOf("gift_id" to (message.action?.gift?.fixGiftId?.toString() ?: "")))
                    }
                    WebViewLauncher.open(activity, message.openUrl)
                }
            } else {
                view.msgGiftDetail.setGone()
            }

            // Official senders get no chat or follow buttons.
            if (message.user?.official != null && message.user?.official == true) {
                view.msgGiftChat.setGone()
                view.msgGiftFollow.setGone()
            } else {
                view.msgGiftChat.setVisible()
                view.msgGiftFollow.setVisible()
            }
            // A relation cached in the view model takes priority over the message's own field.
            // This keeps rows for the same user consistent after any of them is followed or
            // unfollowed. If nothing is cached for the uid, message.relation is used.
            val relation = viewModel?.userRelationMap?.let {
                message.user?.uid?.let { uid ->
                    it[uid]
                }
            } ?: message.relation
            view.msgGiftFollow.setBackgroundResource(when (relation) {
                3 -> 2131236290
                1 -> 2131236292
                else -> 2131236291
            })
            view.msgGiftFollow.setOnClickListener {
                // The button's action depends on message.relation, not the cached value. Relations
                // 3 and 1 lead to unfollow, and anything else leads to follow.
                if (message.relation == 3 || message.relation == 1) {
                    unFollowUser(it, message)
                } else {
                    followUser(it, message)
                }
            }
            val uid = message.user?.uid
            (view.root.context.findActivity() as? Activity)?.let { activity ->
                if (!uid.isNullOrBlank()) {
                    // The chat listener is only set when the sender has a non-blank uid and an
                    // Activity can be found. User statuses 1 and 2 show a toast instead of opening
                    // the chat.
                    view.msgGiftChat.setOnClickListener {
                        UmengLogger.logEvent("message", "gift_click_DM")
                        when (message.user?.status) {
                            1 -> {
                                it.context.toastResourceDefault(2131886991)
                            }
                            2 -> {
                                it.context.toastResourceDefault(2131886990)
                            }
                            else -> {
                                ChatActivity.openChat(activity, uid, null)
                            }
                        }
                    }
                }
            }

            // This may overwrite the detail text set above once its background work finishes.
            showMemberDayReward(message.user, message.memberDayRewards)

        }

        /**
         * Logged-out users are sent to login with the follow intent in extras, unless the config
         * allows anonymous follows.
         */
        private fun unFollowUser(view: View, message: Message) {
            val user = message.user ?: return
            val uid = user.uid ?: return
            if (AccountManager.isLoggedIn.not() && ClientConfigManager.isAnonymousFollow().not()) {
                val extraParams = HashMap<String, String>().apply {
                    put("action", "user_follow")
                    put("t_uid", uid)
                    put("trigger", "follow_user")
                }
                view.context.findActivity()?.let { it ->
                    LoginActivity.start(it, "gift_msg", extraParams, showSkip = false)
                }
                return
            }
            // The button is disabled until one of the three dialog callbacks below runs, and each
            // of those callbacks enables it again.
            view.isEnabled = false
            FollowDialogs.showUnfollowDialog(
                view.context.findActivity(), user.toUser(),
                { result ->
                    view.setBackgroundResource(
                        when (message.relation) {
                            3 -> 2131236290
                            1 -> 2131236292
                            else -> 2131236291
                        }
                    )
                    view.isEnabled = true
                    // The first callback records the new relation on the message and in the shared
                    // cache, posts profile and follow events, and redraws the whole list so every
                    // row for this uid picks up the cached relation.
                    message.following = false
                    message.relation = result.relation
                    VisitTracker.instance.logUnfollow("gift_msg", uid)
                    EventBusHelper.post(ProfileUpdateEvent(uid))
                    EventBusHelper.post(FollowChangedEvent(user.toUser().apply { relation = result.relation }, false))
                    result.relation?.let {
                        viewModel?.userRelationMap?.put(uid, it)
                    }
                    this@GiftMsgRvAdapter.notifyDataSetChanged()
                },
                {
                    App.instance.toastErrorDefault(it)
                    view.isEnabled = true
                },
                {
                    view.isEnabled = true
                }
            )
        }

        /**
         * Same login guard and flow as unFollowUser, but it calls the follow API directly instead
         * of showing a dialog first.
         */
        private fun followUser(view: View, message: Message) {
            val user = message.user ?: return
            val uid = user.uid ?: return
            if (AccountManager.isLoggedIn.not() && ClientConfigManager.isAnonymousFollow().not()) {
                val extraParams = HashMap<String, String>().apply {
                    put("action", "user_follow")
                    put("t_uid", uid)
                    put("trigger", "follow_user")
                }
                view.context.findActivity()?.let { it ->
                    LoginActivity.start(it, "gift_msg", extraParams, showSkip = false)
                }
                return
            }
            view.isEnabled = false
            AnalyticsTracker.trackFollowed()
            // The success and error handlers run on the main thread, so they can touch the view.
            HttpManager.api.followUsers(uid).unwrapOnMainThread()
                .subscribe({ result ->
                    view.setBackgroundResource(
                        when (message.relation) {
                            3 -> 2131236290
                            1 -> 2131236292
                            else -> 2131236291
                        }
                    )
                    view.isEnabled = true
                    message.following = true
                    // The relation returned by the server overwrites both the message and the
                    // cache. A null relation leaves the cache as it was.
                    message.relation = result.relation
                    EventBusHelper.post(FollowChangedEvent(user.toUser().apply { relation = result.relation }, true))
                    result.relation?.let {
                        viewModel?.userRelationMap?.put(uid, it)
                    }
                    this@GiftMsgRvAdapter.notifyDataSetChanged()
                }, {
                    view.isEnabled = true
                })
        }

        /**
         * Sends a single return gift to the message sender, linked to this message through
         * targetNid.
         */
        internal fun sendGiftReturn(view: View, message: Message) {
            LoadingDialog.showSafely(view.context.findActivity())
            val user = message.user ?: return
            val uid = user.uid

            // A new random trace id is created for each send.
            val traceId = UUID.randomUUID().toString()
            val giftId = message.returnInfo?.giftId ?: 1000L
            val request = SendPaidGiftRequest(
                traceId,
                giftId,
                1,
                uid!!,
                "gift_return",
                targetNid = message.msgId,
                subRefer = message.giftSourceStr ?: getSubRefer(message.giftSource),
                sourceId = message.mv?.mvId.toString(),
                sourceNid = message.mv?.mvId
            )

            GiftManager.instance.sendPaidGift(
                checkSelf = true,
                request = request,
                refer = "Gift_Message_List",
                errorCallBack = {},
                successCallBack = {
                    message.returnInfo?.hasReturned = true
                }
            )
        }

        /**
         * Sources 3 and 4 both map to "live". Source 5 and any unknown or null source map to an
         * empty string.
         */
        private fun getSubRefer(giftSource: Int?): String {
            return when (giftSource) {
                0 -> "music_video"
                1 -> "poke_match"
                2 -> "lounge"
                3, 4 -> "live"
                6 -> "chat"
                7 -> "rcv_rank"
                else -> ""
            }
        }

        /**
         * The bitmap is decoded at a size given in sp, but the drawable bounds are set in dp
         * (27x14). Because the bounds decide the drawn size, the icon is shown at the dp size.
         */
        private fun getVIPSpan(): ImageSpan {
            val context = App.instance
            val bitmap = BitmapUtils.decodeResourceByStream(context.resources, 2131234420, DisplayUtils.sp2px(27), DisplayUtils.sp2px(14))
            val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
            val vipSpan = ImageSpan(drawable)
            drawable.setBounds(0, 0, context.dip(27), context.dip(14))
            return vipSpan
        }

        private fun getGiftSpan(giftId: Long): ImageSpan {
            // Gift 4000 gets its own icon. Gift 1000 and every other id share the default icon.
            val type = when (giftId) {
                1000L -> {
                    2131231779
                }
                4000L -> {
                    2131231780
                }
                else -> {
                    2131231779
                }
            }
            val context = App.instance
            val bitmap = BitmapUtils.decodeResourceByStream(context.resources, type, DisplayUtils.sp2px(20), DisplayUtils.sp2px(20))
            val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
            val giftSpan = ImageSpan(drawable)
            drawable.setBounds(0, 0, context.dip(20), context.dip(20))
            return giftSpan
        }

        /**
         * Builds the reward announcement. For someone else it reads like "...Ann [vip] さんが [img]
         * x3を獲得しました！". When isSelf is true, the name, VIP badge and "さんが" are left out.
         */
        internal fun createOtherRewardSSB(isSelf: Boolean, name: String, isVip: Boolean, giftId: Long, giftCount: Long): SpannableStringBuilder {
            val ssb = SpannableStringBuilder()
            ssb.append("会員デーに豪華特典が登場！")
            if (isSelf) {
                // 自身
            } else {
                ssb.append(name)
                if (isVip) {
                    ssb.append(" ")
                    ssb.appendWithSpan("vip", getVIPSpan())
                    ssb.append(" ")
                }
                ssb.append("さんが").append(" ")
            }
            ssb.appendWithSpan("img", getGiftSpan(giftId))
            ssb.append(" ").append("x${giftCount}").append("を獲得しました！")
            return ssb
        }

        /**
         * The spans are built on the IO dispatcher and then applied on Main. With several rewards,
         * each one overwrites the text, so the last one stays. If rewards is null or empty,
         * nothing changes. The detail view is made visible whenever at least one reward exists,
         * even if openText was blank.
         */
        private fun showMemberDayReward(user: MessageUser?, rewards: List<MemberDayReward>?) {
            coroutineScope.launch(Dispatchers.IO) {
                // A reward counts as the viewer's own when the sender's uid equals the current
                // account uid.
                val isSelf = (user?.uid == AccountManager.getCurrentUidOrFallback())
                val name = user?.screenName ?: ""
                val isVip = (user?.membership == 1)
                rewards?.forEach {
                    val ssb = createOtherRewardSSB(isSelf, name, isVip, it.giftId ?: 0L, it.giftCount ?: 0L)
                    withContext(Dispatchers.Main) {
                        view.msgGiftDetail.setVisible()
                        view.msgGiftDetail.text = ssb
                    }
                }
            }
        }
    }

    /**
     * Both click listeners are optional. If one is null, that selector keeps whatever listener it
     * had before.
     */
    inner class SelectItemHolder(
        val view: ItemGiftHistorySelectBinding,
        private val onFilterClick: View.OnClickListener? = null,
        private val onTimeClick: View.OnClickListener? = null
    ) : KaraViewHolder<ItemGiftHistorySelectBinding>(view) {
        fun bind(): Unit? {
            // The filter label and the year/month label come from the view model's LiveData,
            // observed with the adapter's view lifecycle owner.
            viewModel?.filterName?.observe(viewLifecycleOwner) {
                view.optionsSelector.text = it
            }
            viewModel?.optionChanged?.observe(viewLifecycleOwner) {
                view.timeSelector.text = "${viewModel?.filterYear?.value}/${viewModel?.filterMonth?.value}"
            }
            onFilterClick?.apply { view.optionsSelector.setOnClickListener(this) }
            // Returns null when onTimeClick is null, and Unit otherwise.
            return onTimeClick?.let { view.timeSelector.setOnClickListener(it) }
        }
    }

    /**
     * isNull marks a month row that addNewMonth added to fill a gap, meaning a month with no
     * gifts.
     */
    inner class MonthData(val year: Int, val month: Int, val isNull: Boolean = false)

    inner class ShowMonthHolder(val view: ItemGiftHistoryMonthBinding) : KaraViewHolder<ItemGiftHistoryMonthBinding>(view) {
        fun bind(data: MonthData) {
            view.selectedTime.text = "${data.year}/${data.month}"
            // Gap-filling months show a no-data label and a divider. Real month headers hide both.
            if (data.isNull) {
                view.tvNoData.setVisible()
                view.tvGiftDivider.setVisible()
            } else {
                view.tvNoData.setGone()
                view.tvGiftDivider.setGone()
            }
        }
    }

    inner class EnterWalletHolder(val view: ItemGiftEnterToWalletBinding) : KaraViewHolder<ItemGiftEnterToWalletBinding>(view) {
        fun bind() {
            view.enterToWallet.setOnClickListener {
                UmengLogger.logEvent("message", "gift_wallet")
                // Passes the cached coin amount to the wallet screen, or 0 when the wallet has not
                // loaded yet.
                it.context.findActivity()?.let { context: Context ->
                    GoldenCoinActivity.start(context, AccountManager.walletLiveData.value?.coinAmount ?: 0L, "gift_msg", type = "gemstone")
                }
            }
        }
    }

    inner class EmptyHolder(val view: ItemGiftEmptyBinding) : KaraViewHolder<ItemGiftEmptyBinding>(view) {
        fun bind() {
            // The empty text is blank only when both filter year and filter month are 0. Any other
            // filter value shows the no-results string.
            if (viewModel?.filterYear?.value == 0 && viewModel?.filterMonth?.value == 0) {
                view.emptyText.text = ""
            } else {
                view.emptyText.text = getAppString(2131891982)
            }
        }
    }
}
