/*
 * Fills one row of a traffic record list from a TrafficRecordItem: a name line, the transaction
 * time, a bold amount followed by a consumed/total count, and a status block. The adapter calls
 * bind once per row with that row's item. The item's boxStatus then decides what the status block
 * shows: a description line, a horizontal gift list, both or neither.
 */
package com.telmezo.android.renvolix.live.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.recyclerview.widget.LinearLayoutManager

import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.TrafficRecordItem
import com.telmezo.android.renvolix.databinding.ItemTrafficListLayoutBinding
import com.telmezo.android.renvolix.live.adapter.holder.TrafficBoxItemAdapter
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder

import java.text.SimpleDateFormat
import java.util.Date

/**
 * type is fixed for the holder's life by the adapter; 1 selects the traffic_list_get_name template
 * for the name line, and any other value selects traffic_list_buy_name.
 */
class TrafficListHolder constructor(
        val mViewBinding: ItemTrafficListLayoutBinding,
        val type: Int
) : KaraViewHolder<ItemTrafficListLayoutBinding>(mViewBinding) {

    @SuppressLint("SimpleDateFormat")
    fun bind(data: TrafficRecordItem?= null, position: Int,
             clickAction: (item: TrafficRecordItem, pos: Int) -> Unit) {
        // When data is null, no view is touched.
        data?.apply {
            mViewBinding.trafficListName.text = if(type == 1)
                String.format(mViewBinding.root.context.getString(R.string.traffic_list_get_name), user?.screenName.toString())
            else
                String.format(mViewBinding.root.context.getString(R.string.traffic_list_buy_name), user?.screenName.toString())

            // A missing txDate becomes 0, the epoch start; SimpleDateFormat formats it in the
            // device's default time zone.
            val date = Date(txDate ?: 0)
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            mViewBinding.trafficListTime.text = format.format(date)

            val displayText = SpannableStringBuilder().apply {


                val boxAmountDesc = String.format(mViewBinding.root.context.getString(R.string.grey_ticket_tag),
                        coinAmount.toString())

                append(boxAmountDesc)
                // The bold span covers only the amount text. INCLUSIVE_EXCLUSIVE keeps the bold
                // from growing at its end, so the subtitle appended next stays regular weight.
                setSpan(StyleSpan(Typeface.BOLD), 0, boxAmountDesc.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                val boxSubTitle = mViewBinding.root.context.getString(R.string.traffic_list_subtitle)
                // With giftAmountConsumed 3 and giftAmount 10, the line ends "(<subtitle>3/10)".
                append("($boxSubTitle${giftAmountConsumed}/${giftAmount})")

            }
            mViewBinding.trafficListBoxName.text = displayText

            when {
                // Sending status shows the remaining-hours description and hides the gift list.
                boxStatus == TRAFFIC_BOX_SENDING -> {
                    mViewBinding.trafficListStatus.setTextRes(R.string.traffic_list_status_sending)

                    // remaining time in whole hours, rounded up
                    val time = if((leftDuration ?: 0) % 3600000 == 0.toLong()){
                       (leftDuration ?: 0) / 1000 / 60 / 60
                    }else{
                        (leftDuration ?: 0) / 1000 / 60 / 60 + 1
                    }

                    // The hours count rounds up. For example, leftDuration 5,400,000 ms leaves a
                    // remainder of 1,800,000 against 3,600,000, so 1 + 1 = 2 hours. Exactly
                    // 7,200,000 gives 2, and a null duration gives 0.
                    mViewBinding.trafficListDesc.text = String.format(mViewBinding.root.context.getString(R.string.traffic_list_sending_tag),
                            time.toString(),
                            availCount.toString())
                    mViewBinding.trafficListDesc.setVisibleOrGone(true)
                    mViewBinding.trafficListRv.setVisibleOrGone(false)
                }
                // Ended status shows only the status text, with no description or gift list.
                boxStatus == TRAFFIC_BOX_END -> {
                    mViewBinding.trafficListStatus.setTextRes(R.string.traffic_list_status_end)
                    mViewBinding.trafficListDesc.setVisibleOrGone(false)
                    mViewBinding.trafficListRv.setVisibleOrGone(false)

                }
                else -> {
                    // Reached for TRAFFIC_BOX_EXPIRED and also for any other or null boxStatus.
                    mViewBinding.trafficListStatus.setTextRes(R.string.traffic_list_status_expired)
                    // Null amounts count as 0, so giftAmount 10 with giftAmountConsumed 3 shows 7.
                    val exchangeNum = (giftAmount?:0) - (giftAmountConsumed?:0)
                    mViewBinding.trafficListDesc.text = String.format(mViewBinding.root.context.getString(R.string.traffic_list_exchange_tag),
                            exchangeNum.toString())
                    mViewBinding.trafficListDesc.setVisibleOrGone(true)
                    mViewBinding.trafficListRv.setVisibleOrGone(true)
                    // A new adapter and a horizontal layout manager are attached on every bind, so
                    // the list holds only this item's giftItems.
                    val adapter = TrafficBoxItemAdapter()

                    mViewBinding.trafficListRv.apply {
                        layoutManager = LinearLayoutManager(this.context,
                                LinearLayoutManager.HORIZONTAL,false)
                        this.adapter = adapter
                    }

                    adapter.refreshData(giftItems)
                }
            }

        }
    }

    /**
     * The when above compares boxStatus only against the first two constants; every other value
     * goes to the else branch.
     */
    companion object {
        const val TRAFFIC_BOX_SENDING = 1
        const val TRAFFIC_BOX_END = 2
        const val TRAFFIC_BOX_EXPIRED = 3
    }

}
