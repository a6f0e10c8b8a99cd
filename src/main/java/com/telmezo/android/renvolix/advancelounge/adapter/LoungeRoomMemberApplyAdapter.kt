/*
 * Fills each row of a pageable list of join-application messages with the sender's avatar, title,
 * an optional reason, the message text and a send time. The time is shown as the "today" string
 * plus HH:mm for messages from the current day. Messages from any other day are shown as MM/dd
 * HH:mm.
 */
package com.telmezo.android.renvolix.advancelounge.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.advancelounge.data.bean.MineLoungeMessageItem
import com.telmezo.android.renvolix.app.App
import com.telmezo.basic.utils.TimeUtils
import image.loadStaticImageWithDefaults
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class LoungeRoomMemberApplyAdapter :
    BaseQuickAdapter<MineLoungeMessageItem, BaseViewHolder>(R.layout.item_lounge_member_apply),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MineLoungeMessageItem) {
        holder.getView<ImageView>(R.id.lounge_member_apply_avatar)
            .loadStaticImageWithDefaults(item.avatar)
        holder.getView<TextView>(R.id.lounge_member_apply_name).text = item.title
        // A null or empty reason hides its view. Otherwise the view is made visible again, which
        // matters because recycled holders may carry a hidden state from an earlier item.
        if (TextUtils.isEmpty(item.reason)) {
            holder.setGone(R.id.lounge_member_apply_reason, true)
        } else {
            holder.setGone(R.id.lounge_member_apply_reason, false)
            holder.setText(R.id.lounge_member_apply_reason, item.reason)
        }
        holder.setText(R.id.lounge_member_apply_message_content, item.msg)

        val currentTime = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val messageTime = Calendar.getInstance().apply {
            // A missing time is treated as 0 ms, the epoch, so it takes the MM/dd branch.
            timeInMillis = item.time ?: 0
        }
        // Example: an item stamped at 9:05 today renders as the "today" string, a space, then
        // "09:05". A message from an earlier day renders as two-digit month/day, then the time.
        if (TimeUtils.isTheSameDay(currentTime.timeInMillis, messageTime.timeInMillis)) {
            val date = Date(item.time ?: 0)
            // SimpleDateFormat here uses the device's default locale and time zone, so the clock
            // time and the day check both follow local time.
            val sdf = SimpleDateFormat("HH:mm")
            holder.setText(
                R.id.lounge_member_apply_message_time,
                "${App.getAppContext().getString(R.string.today)} ${sdf.format(date)}"
            )
        } else {
            val date = Date(item.time ?: 0)
            val sdf = SimpleDateFormat("MM/dd HH:mm")
            holder.setText(R.id.lounge_member_apply_message_time, sdf.format(date))
        }
    }
}
