/*
 * Each listener captures one bound item's room, label, position and holder when it is built, so a
 * tap uses the data from that bind. A tap always reports first, then either opens the room page or
 * goes to login.
 */
package com.telmezo.android.renvolix.section.ktv

import android.view.View

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.section.ktv.home.MultiKtvData
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

/**
 * Click handler of a recommended KTV list item: reports the click, then opens the room
 * or asks a guest to log in first.
 */
class RecommendKtvListItemClickListener(
    private val data: LiveInfo,
    private val roomLabel: String,
    private val posForData: Int?,
    private val holder: RecommendKtvListItemHolder,
    private val itemData: MultiKtvData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The source is "feed_<label>" when a label is set, otherwise "recommend"; for example,
        // the label "hot" gives "feed_hot". Reporting comes before the login check, so taps by
        // guests are counted too.
        SongKtvBaseAdapter.reportClick(data,
            if (roomLabel.isNotEmpty()) "feed_${roomLabel}" else "recommend",
            "ktv_room",
            roomLabel,
            posForData)
        if (AccountManager.instance.isLoggedIn || data.allowUnloginEnter()) {
            WebViewLauncher.open(holder.itemView.context,
                data.openUrl,
                refer = HashMap<String,String>().apply {
                    // feed_position is added only when the item has a position; otherwise the
                    // refer map stays empty.
                    itemData.position?.let { this["feed_position"] = it.toString() }
                })
        } else {
            // A guest reaches this branch only when the room does not allow entry without login.
            // The login screen gets the flag "extra_show_visit_source_ktv" = "1" and does not log
            // in automatically.
            LoginActivity.launch(holder.itemView.context, "", extraMap = HashMap<String, String>().apply {
                put("extra_show_visit_source_ktv","1")
            }, autoLogin = false)
        }
    }
}
