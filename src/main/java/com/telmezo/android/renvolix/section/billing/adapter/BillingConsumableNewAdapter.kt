/*
 * Drives the recharge page list, where each MultiCommonData row's type picks one of five view
 * holders: consumable, footer, first-charge rewards, string title or pay channel. The shared state
 * is currentSelect, the absolute list index of the selected consumable. The pay channel row also
 * reads the consumable at that index. selectConsumable changes the selection by sending
 * PAYLOAD_SELECT or PAYLOAD_UNSELECT partial updates. updateCountDown is called repeatedly and
 * rewrites countdown text on the data beans, then pushes tag and title payloads. Every payload
 * lands in the three-argument onBindViewHolder. Clicks leave through clickAction with an ACTION_*
 * code.
 */
package com.telmezo.android.renvolix.section.billing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.LuckyBagActivityItem
import com.telmezo.android.renvolix.data.bean.MultiCommonData
import com.telmezo.android.renvolix.databinding.ActivityGoldencoinDetailFooterBinding
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewBinding
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewFirstChargeListBinding
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableNewPayChannelBinding
import com.telmezo.android.renvolix.databinding.ItemBillingConsumableTitleBinding
import com.telmezo.android.renvolix.utils.formatHourMinute
import com.telmezo.android.renvolix.utils.getAppString

import java.util.concurrent.TimeUnit

/**
 *
 * Desc: 用于新的充值页,主要功能:
 *
 * 1. type = 1 的 viewType
 *  作用: 单选显示单条充值项目
 *
 * 2. type = 2的viewType
 *  作用: 提供脚布局
 *
 * 3. type = 3的viewType
 *  作用: 首充回馈金币list
 */
class BillingConsumableNewAdapter(val list: MutableList<MultiCommonData> = ArrayList(), var clickAction: ((action:Int, data:Any?)->Unit)? = null)  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_CONSUMABLE = 1
        const val VIEW_TYPE_FOOTER = 2
        const val VIEW_TYPE_FIRST_CHARGE = 3 //首充回馈金币列表
        const val VIEW_TYPE_TITLE = 4 //字符串标题
        const val VIEW_TYPE_PAY_CHANNEL = 5 //充值支付渠道

        const val ACTION_CONSUMABLE_SELECT = 0
        const val ACTION_CONSUMABLE_BUY = 1
        const val ACTION_OPEN_BROWSER = 2

        const val ACTION_SELECT_PAY_CHANNEL = 3 //充值渠道选择

        //item 布局的更新模式
        const val PAYLOAD_SELECT = 0
        const val PAYLOAD_UNSELECT = 1
        const val PAYLOAD_UPDATE_CONSUMABLE_TAG = 2 //角标


        const val PAYLOAD_UPDATE_FIRST_RECHARGE = 3 //首充标题更新
    }

    /**
     * An absolute index into list, not the nth consumable. It starts at 0 even when row 0 is not a
     * consumable, and then the pay channel row binds null until a selection is made.
     */
    private var currentSelect = 0
    /**
     * Makes the countdown_show event log at most once per adapter instance. Nothing resets it,
     * including refreshData.
     */
    private var hasReportTagCountDown = false

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // A row with a null type is treated as a title, which matches the else branch in
        // onCreateViewHolder.
        return list[position].type ?: VIEW_TYPE_TITLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull means an out-of-range position binds null data instead of throwing.
        val data = list.getOrNull(position)
        if (holder is BillingConsumableNewViewHolder) {
            holder.bind(
                    data = data?.data as? Consumable,
                    isSelect = currentSelect == position,
                    clickAction = clickAction
            )
        }else if (holder is BillingConsumableTitleViewHolder) {
            holder.bind(str = data?.data as? String)
        }else if (holder is BillingConsumableFooterViewHolder) {
            holder.bind(clickAction)
        }else if (holder is BillingConsumableNewFirstChargeListViewHolder) {
            holder.bind(data = data?.data as? LuckyBagActivityItem)
        }else if (holder is BillingConsumableNewPayChannelViewHolder) {
            // The pay channel row ignores its own data and binds the currently selected
            // consumable.
            val selectData = list.getOrNull(currentSelect)?.data as? Consumable
            holder.bind(data = selectData, clickAction = clickAction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_CONSUMABLE -> {
                BillingConsumableNewViewHolder(
                 ItemBillingConsumableNewBinding.inflate(
                         layoutInflater, parent, false))
            }
            VIEW_TYPE_FOOTER -> {
                BillingConsumableFooterViewHolder(ActivityGoldencoinDetailFooterBinding.inflate(layoutInflater, parent, false))
            }
            VIEW_TYPE_FIRST_CHARGE -> {
                BillingConsumableNewFirstChargeListViewHolder(ItemBillingConsumableNewFirstChargeListBinding.inflate(layoutInflater, parent, false))
            }
            VIEW_TYPE_TITLE -> {
                BillingConsumableTitleViewHolder(ItemBillingConsumableTitleBinding.inflate(layoutInflater, parent, false))
            }
            VIEW_TYPE_PAY_CHANNEL -> {
                BillingConsumableNewPayChannelViewHolder(ItemBillingConsumableNewPayChannelBinding.inflate(layoutInflater, parent, false))
            }
            else -> {
                BillingConsumableTitleViewHolder(ItemBillingConsumableTitleBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    /**
     * A null argument just empties the list. currentSelect is kept, so after a refresh it may
     * point at a different row until selectConsumable runs again.
     */
    fun refreshData(datas:List<MultiCommonData>?) {
        list.clear()
        datas?.let {
            list.addAll(datas)
        }
        notifyDataSetChanged()
    }

    /**
     * 传入的position是对应的第xxx个Consumable
     */
    fun selectConsumable(selectRelativePos: Int) : Consumable? {

        // The first pass maps the relative index to an absolute one. For example, with [title,
        // consumable, consumable, footer] and selectRelativePos 1, it gets firstConsumablePos 1
        // and selectAbsolutePos 2. A negative or too-large index leaves selectAbsolutePos at -1,
        // so the first consumable is used. noSelectAnyThing is true when a match was found.
        var firstConsumablePos = -1 //第一个 consumable 在list中的实际位置,用来初始化时赋值
        var selectAbsolutePos = -1 //该item的实际位置
        var consumableCount = 0 //用来遍历时,累计当前数量的 consumable 个数
        var noSelectAnyThing = false //找到对应的 consumable 时为true
        for ((index, multiCommonData) in list.withIndex()) {
            if (multiCommonData.type != null && multiCommonData.type == VIEW_TYPE_CONSUMABLE) {

                if (firstConsumablePos == -1) {
                    //初始化参数
                    firstConsumablePos = index
                }

                if (consumableCount == selectRelativePos) {
                    //找到参数存入变量,不再遍历
                    selectAbsolutePos = index
                    noSelectAnyThing = true
                    break
                }

                consumableCount += 1
            }
        }

        // The second pass sends SELECT to the chosen row and UNSELECT to every other consumable
        // row, so only one shows as selected.
        list.forEachIndexed { index, multiCommonData ->
            if (multiCommonData.type != null && multiCommonData.type == VIEW_TYPE_CONSUMABLE) {
                if(noSelectAnyThing) {
                    if (index == selectAbsolutePos) {
                        currentSelect = index
                        notifyItemChanged(index, PAYLOAD_SELECT)
                    }else{
                        notifyItemChanged(index, PAYLOAD_UNSELECT)
                    }
                } else {
                    //初始化第一个
                    if (index == firstConsumablePos) {
                        currentSelect = index
                        notifyItemChanged(index, PAYLOAD_SELECT)
                    }else{
                        notifyItemChanged(index, PAYLOAD_UNSELECT)
                    }
                }
            }
        }

        // With no consumable rows, both indexes stay -1 and getOrNull(-1) returns null.
        val resultAbsolutePos = if(selectAbsolutePos != -1) selectAbsolutePos else firstConsumablePos

        return list.getOrNull(resultAbsolutePos)?.data as? Consumable? //可能为null,外围需要判空

    }

    fun updateCountDown(endCountDown: Boolean) {
        list.forEachIndexed { index, item ->

            (item.data as? LuckyBagActivityItem)?.let { ac ->
                var hasCountDown = false
                // The countdown stays active while firstRechargeCountdown, compared against the
                // current time in seconds, is still in the future.
                if (ac.firstRechargeCountdown != null && (ac.firstRechargeCountdown?:0) > ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {

                    val second = (ac.firstRechargeCountdown ?:0) - ServerConfig.getCurrentTime(TimeUnit.SECONDS)
                    // For example, 3725 seconds left gives hour 1, minute 2, sec 5, so countStr is
                    // "1:2:5" with no zero padding.
                    val hour = second / 3600
                    val minute = second % 3600 / 60
                    val sec = second % 60
                    val countStr = "$hour:$minute:$sec"
                    ac.titleStr = String.format(getAppString(R.string.billing_consumable_new_first_charge_title), countStr)
                    notifyItemChanged(index,PAYLOAD_UPDATE_FIRST_RECHARGE)
                    hasCountDown = true
                }

                // Once the countdown is expired or absent, the title switches to the no-count
                // string. It notifies only when the text actually changed, so later ticks cause no
                // rebind.
                if (!hasCountDown) {
                    //倒计时已经结束,不再需要每秒更新
                    val lastStr = ac.titleStr
                    ac.titleStr = getAppString(R.string.billing_consumable_new_first_charge_title_no_count)
                    if (ac.titleStr != lastStr) notifyItemChanged(index,PAYLOAD_UPDATE_FIRST_RECHARGE)
                }
            }

            (item.data as? Consumable)?.let { data ->
                val hasShowTag = !(data.countDownEndTimeStr.isNullOrBlank())

                if (data.countDownEnd != null && (data.countDownEnd?:0) > 0) {
                    // The prefix is the rechargeGuideV2 text, or a default string when that is
                    // blank. The remaining time is countDownEndMinutesShowOffset minus now, which
                    // is 0 when the offset is null.
                    data.countDownEndTimeStr = (if (data.rechargeGuideV2?.text.isNullOrBlank()) getAppString(R.string.billing_goldencoin_offfer_count_title) else data.rechargeGuideV2?.text) + ((data.countDownEndMinutesShowOffset ?: ServerConfig.getCurrentTime(TimeUnit.SECONDS)) - ServerConfig.getCurrentTime(TimeUnit.SECONDS)).formatHourMinute()
                } else {
                    data.countDownEndTimeStr = null
                }

                val countDownEndTimeStrIsBlank = data.countDownEndTimeStr.isNullOrBlank()

                // When ending, only rows that showed a tag before this call are cleared and
                // refreshed once. This discards the text just built above.
                if (endCountDown) {
                    if (hasShowTag) {
                        // 之前是有角标的,只更新一次,删除即可
                        data.countDownEndTimeStr = null
                        notifyItemChanged(index, PAYLOAD_UPDATE_CONSUMABLE_TAG)
                    }
                } else {
                    // A row is refreshed if it had a tag before or has one now, so a tag that
                    // vanished this tick is also redrawn.
                    if (hasShowTag || !countDownEndTimeStrIsBlank) {
                        //之前或现在有角标
                        if (!hasReportTagCountDown) {
                            hasReportTagCountDown = true
                            AppLog.logEvent("gold", "countdown_show", HashMap<String,String>().apply {
                                put("id", data.productId.toString())
                                put("coin_amount", data.amount.toString())
                            })
                        }
                        notifyItemChanged(index, PAYLOAD_UPDATE_CONSUMABLE_TAG)
                    }
                }
            }
        }
    }

    fun updatePayChannel(data: Consumable) {
        // If several pay channel rows exist, the last one wins.
        var payChannelPos = -1
        list.forEachIndexed { index, multiCommonData ->
            if (multiCommonData.type == VIEW_TYPE_PAY_CHANNEL) {
                payChannelPos = index
            }
        }

        // Passing the consumable itself as payload routes it to the Consumable branch of the
        // payload bind, which rebinds the pay channel holder.
        notifyItemChanged(payChannelPos, data)
    }

    /**
     * Only the first payload is examined. Int payloads map to PAYLOAD_* codes and a Consumable
     * payload rebinds the pay channel. Anything else, including an empty payload list, falls to
     * super, which performs the full two-argument bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.getOrNull(0) as? Int == PAYLOAD_SELECT -> {
                // The selection is re-derived from the holder's position. coerceAtLeast(0) turns
                // RecyclerView's -1 (no position) into 0.
                currentSelect = holder.absoluteAdapterPosition.coerceAtLeast(0)
                (holder as? BillingConsumableNewViewHolder)?.modifySelect(true)
            }
            payloads.getOrNull(0) as? Int == PAYLOAD_UNSELECT -> {
                (holder as? BillingConsumableNewViewHolder)?.modifySelect(false)
            }
            payloads.getOrNull(0) as? Int == PAYLOAD_UPDATE_CONSUMABLE_TAG -> {
                //因为data是绝对位置,有可能不是consumable View做了动画,及时多做了一次强转,但info为null
                val info = payloads.getOrNull(0).let {
                    // The tag comes from the current list row at this position, not from the
                    // payload. A non-consumable row yields null info.
                    list.getOrNull(position)?.data as? Consumable?
                }
                (holder as? BillingConsumableNewViewHolder)?.updateTag(info?.getTagShow())
            }
            payloads.getOrNull(0) as? Int == PAYLOAD_UPDATE_FIRST_RECHARGE -> {
                (holder as? BillingConsumableNewFirstChargeListViewHolder)?.updateTitle(list.getOrNull(position)?.let { it.data as? LuckyBagActivityItem? }?.titleStr)
            }
            payloads.getOrNull(0) is Consumable -> {
                (holder as? BillingConsumableNewPayChannelViewHolder)?.bind(data = payloads.getOrNull(0).let { it as? Consumable? }, clickAction = clickAction)
            }
            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }
}
