/*
 * Binds message items into a RecyclerView using one row layout, each row showing an optional time,
 * title, image, avatar, body and action button. The adapter works directly on the list given to
 * its constructor, so refreshData clears and refills that same list, and the caller sees the
 * change. MessageViewHolder.bind sets visibility and button style from each item. It also sets a
 * click handler that either posts an ExtrasEvent or opens the item's URL in a web view.
 */
package com.telmezo.android.renvolix.section.chat

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.DeviceMessageItem
import com.telmezo.android.renvolix.databinding.ItemChatDeviceMessageBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.formatSmartTimestamp
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.KaraViewHolder
import app.event.ExtrasEvent
import app.eventbus.EventBusHelper
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class ChatDeviceMessageAdapter(private val mList: MutableList<DeviceMessageItem>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only one holder type is created, so this check passes for every holder from
        // onCreateViewHolder.
        if (holder is MessageViewHolder) {
            holder.bind(mList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemChatDeviceMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MessageViewHolder(binding)
    }

    /**
     * A null or empty argument leaves the list empty; the whole list is redrawn rather than
     * diffed.
     */
    fun refreshData(refreshData: List<DeviceMessageItem>?) {
        mList.clear()
        if (refreshData?.isNotEmpty() == true) {
            mList.addAll(refreshData)
        }
        notifyDataSetChanged()
    }

    private class MessageViewHolder(binding: ItemChatDeviceMessageBinding): KaraViewHolder<ItemChatDeviceMessageBinding>(binding) {

        fun bind(data: DeviceMessageItem, position: Int) {
            // ctimes is in seconds and is converted to milliseconds, e.g. 1700000000 becomes
            // 1700000000000; zero or negative values hide the time label.
            val timeMs = data.ctimes * 1000
            if (timeMs > 0) {
                binding.chatDeviceMessageTime.text = formatSmartTimestamp(timeMs)
                binding.chatDeviceMessageTime.visibility = View.VISIBLE
            } else {
                binding.chatDeviceMessageTime.visibility = View.GONE
            }

            // Blank titles and image URLs hide their views instead of leaving empty space.
            if (data.title.isNullOrBlank()) {
                binding.chatDeviceMessageTitle.setGone()
            } else {
                binding.chatDeviceMessageTitle.setVisible()
                binding.chatDeviceMessageTitle.text = data.title
            }

            if (data.imageUrl.isNullOrBlank()) {
                binding.chatDeviceMessageIv.setGone()
            } else {
                binding.chatDeviceMessageIv.setVisible()
                // The corner radius is 7dp converted to pixels for the screen density, so the
                // rounding looks the same across devices.
                val glideOption =
                    GlideImageOptions.Builder().roundedCorners(
                        DensityUtils2.dpToPxWithContext(
                            binding.root.context,
                            7f
                        ).toInt()
                    )
                binding.chatDeviceMessageIv.loadStaticImageWithDefaults(data.imageUrl, placeHolder = R.drawable.ic_single_image, options = glideOption)
            }
            data.iconUrl?.let {
                binding.chatDeviceMessageAvatar.loadImageCircle(it)
            }
            data.content?.let {
                binding.chatDeviceMessageContent.text = it
            }
            data.buttonText?.let {
                binding.tvOpenNotificationSettingPage.text = it
            }
            // bottonStatus both enables the button and picks its style: bold dark text when true,
            // normal semi-transparent white text when false.
            binding.tvOpenNotificationSettingPage.isEnabled = data.bottonStatus
            if (data.bottonStatus) {
                binding.tvOpenNotificationSettingPage.setTypeface(null, Typeface.BOLD)
                binding.tvOpenNotificationSettingPage.setTextColor(Color.parseColor("#0E041C"))
            } else {
                binding.tvOpenNotificationSettingPage.setTypeface(null, Typeface.NORMAL)
                binding.tvOpenNotificationSettingPage.setTextColor(Color.parseColor("#4dffffff"))
            }
            // The exposure events are logged from bind, so they fire each time the row is bound,
            // including when it scrolls back into view; URLs matching neither keyword log nothing.
            val openUrl = data.openUrl
            if (openUrl != null) {
                if (openUrl.contains("notification_setting")) {
                    UmengLogger.instance.logUmengLabel("message", "enter_authorize_guide_push_message")
                } else if (openUrl.contains("notification_reward")) {
                    UmengLogger.instance.logUmengLabel("message", "enter_authorize_push_reward")
                }
            }
            binding.tvOpenNotificationSettingPage.setOnClickListener {
                // openUrl is read again from the item at click time; a null or blank URL makes the
                // click do nothing.
                if (!data.openUrl.isNullOrBlank()) {
                    // Reward URLs are not opened as pages; the item's extra payload is posted on
                    // the event bus instead.
                    if (data.openUrl?.contains("notification_reward") == true) {
                        EventBusHelper.post(ExtrasEvent(data.extra))
                    } else {
                        WebViewLauncher.launch(it.context, data.openUrl)
                    }
                }
            }
        }
    }
}
