/*
 * Binds a notice chat item by filling its title and body text, with null shown as empty. Clicking
 * the body text or the image goes through clickOpenUrl, which logs a click event and then opens
 * the item's URL in a web view.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import kotlinx.coroutines.CoroutineScope

/**
 * 公告
 */
class CommonNoticeViewHolder(
        itemView: View,
        val glideWith: Any?,
        val coroutineScope: CoroutineScope
) : UserContentViewHolder(itemView) {

    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var iv: ImageView

    private fun clickOpenUrl(data: LiveRoomChatData) {
        val rname = data.eventName ?: ""
        val btn = data.labelName ?: ""

        val m = HashMap<String, String>()
        m["event"] = "notice_btn_click"
        m["btn_name"] = "go"
        data.extraLog?.let {
            // Extra log entries are written after the fixed keys, so an "event" or "btn_name"
            // entry replaces them; entries with null values are skipped.
            it.forEach { (k, v) -> if (v != null) m[k] = v }
        }
        AppLog.logEvent(rname, btn, m)

        WebViewLauncher.open(itemView.context, data.openUrl)
    }

    fun bind(data: LiveRoomChatData) {
        // The views are looked up on every bind, so the lateinit fields are set before any
        // listener can use them.
        tvTitle = itemView.findViewById(R.id.tvTitle)
        tvContent = itemView.findViewById(R.id.tvContent)
        iv = itemView.findViewById(R.id.iv)

        tvTitle.text = data.title ?: ""
        tvContent.text = data.text ?: ""

        // Each listener captures this data item, and a later bind replaces it.
        tvContent.setOnClickListener {
            clickOpenUrl(data)
        }
        iv.setOnClickListener {
            clickOpenUrl(data)
        }
    }
}
