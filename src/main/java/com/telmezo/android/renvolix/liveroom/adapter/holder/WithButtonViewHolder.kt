/*
 * Shows a chat row with a description and one action button whose look follows the item's
 * clickStatus: 0 untapped, 1 succeeded, 2 failed, and -1 while a uri request is in flight. bind
 * fills the views, logs a show event, and installs a click handler that either opens openUrl in a
 * web view or posts para to uri. The handler then writes the outcome into the data object and
 * restyles the button. Because the status lives on the LiveRoomChatData, a reused row redraws the
 * right state on rebind.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.applyAvatarMode
import com.telmezo.android.renvolix.utils.toRequestBody
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

/**
 * Only ktvRoomType changes behaviour here: it turns on avatar mode styling and adds the common log
 * params.
 */
class WithButtonViewHolder(
    itemView: View,
    val glideWith: Any?,
    val coroutineScope: CoroutineScope,
    val showType: Int
) : UserContentViewHolder(itemView) {

    private lateinit var itemLiveRoomButtonDesc: TextView
    private lateinit var itemLiveRoomButton: TextView
    /**
     * Holds the item last passed to bind. Async callbacks compare against it by identity, so a
     * reused holder is not restyled for an old item.
     */
    private var boundData: LiveRoomChatData? = null
    /**
     * toLogin gets the button's context on a logged-out tap. getRoomId and getOwnerUid are read
     * only at tap time, for a uri request.
     */
    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    fun bind(data: LiveRoomChatData, toLogin: (context: Context) -> Unit, getRoomId: () -> String, getOwnerUid: () -> String){
        // The views are looked up on every bind, so the lateinit fields are set before
        // changeStyleByStatus or any click reads them.
        itemLiveRoomButtonDesc = view.findViewById(R.id.item_live_room_button_desc)
        itemLiveRoomButton = view.findViewById(R.id.item_live_room_button)
        boundData = data

        // A null title is shown as empty text, which clears text left over from a previous item.
        itemLiveRoomButtonDesc.text = data.title ?: ""

        if (showType == RoomShowType.ktvRoomType) {
            applyAvatarMode(itemLiveRoomButtonDesc, data.isAvatarMode)
        }

        // Restores the button look from the stored status, so a row that already succeeded or
        // failed shows that result again on rebind.
        changeStyleByStatus(data)

        // The show event is logged on every bind, including rebinds of the same item.
        data.eventName?.let {
            val map = HashMap<String, String>()
            if(showType == RoomShowType.ktvRoomType) {
                map.putAll(LiveRoomLog.commonParams)
            }
            AppLog.logEvent(it, "chat_tip_show", map)
        }

        itemLiveRoomButton.setOnClickListener(View.OnClickListener {
            // Only an untapped button acts. Taps are ignored after success, after failure, and
            // while a request is pending (-1).
            if(data.clickStatus != 0) return@OnClickListener

            val openUrl = data.openUrl
            Logger2.log("WithButtonViewHolder $openUrl")

            // When neither target is set, the tap does nothing and no click event is logged.
            if(openUrl.isNullOrBlank() && data.uri.isNullOrBlank()) return@OnClickListener

            data.eventName?.let {
                val map = HashMap<String, String>()
                if(showType == RoomShowType.ktvRoomType) {
                    map.putAll(LiveRoomLog.commonParams)
                }
                AppLog.logEvent(it, "chat_tip_btn_click", map)
            }

            // A logged-out tap is still logged, then leads to login. Status stays 0, so the user
            // can tap again once logged in.
            if (!AccountManager.instance.isLoggedIn()) {
                toLogin(itemLiveRoomButton.context)
                return@OnClickListener
            }

            if(data.clickStatus != 0) return@OnClickListener

            //open url
            if(!data.openUrl.isNullOrBlank()) {
                // True from the web view marks the item 1 and false marks it 2. Status stays 0
                // while the page is open.
                WebViewLauncher.open(it.context, data.openUrl, onResultFinishing = { isSuccess ->
                    if (isSuccess) {
                        data.clickStatus = 1
                        // The data is updated in either case, so a later bind shows the outcome
                        // even if this holder was reused in the meantime.
                        if (boundData === data) changeStyleByStatus(data)
                    } else {
                        data.clickStatus = 2
                        if (boundData === data) changeStyleByStatus(data)
                    }
                })
            }else{
                //request uri
                data.clickStatus = -1
                // Status was set to -1 just above, which blocks further taps. The room values are
                // written into the item's own para. When para is null, an empty JsonObject is sent
                // without them.
                data.para?.addProperty("room_id", getRoomId())
                data.para?.addProperty("room_uid", getOwnerUid())
                // uri cannot be null here: openUrl is blank on this branch, and the earlier check
                // returned when both were blank.
                HttpManager.instance.api.postH5Second(
                    path = data.uri!!,
                    headers = emptyMap(),
                    extraParams = emptyMap(),
                    body = (data.para ?: JsonObject()).toRequestBody()
                ).unwrapOnMainThread()
                    .subscribe({
                        // A gift entry in the response is logged as its JSON text. The status
                        // becomes 1 either way.
                        if(it.has("gift")) {
                            val gift = it["gift"]
                            val map = HashMap<String, String>()
                            map["data"] = gift.toString()
                            AppLog.logEvent("activity_spring_year", "gift_obtain", map)
                        }

                        data.clickStatus = 1
                        if (boundData === data) changeStyleByStatus(data)
                    }, {
                        // Any error from the call marks the item failed (2).
                        data.clickStatus = 2
                        if (boundData === data) changeStyleByStatus(data)
                    })
            }
        })
    }

    /**
     * Statuses other than 0, 1 and 2, such as the pending -1, match no branch and leave the button
     * unchanged, so a pending button keeps its untapped look.
     */
    private fun changeStyleByStatus(data: LiveRoomChatData){
        val itemLiveRoomButton = itemLiveRoomButton

        // Success and failure share the grey normal style and on-click background. They differ
        // only in showing clickStr versus failStr.
        if(data.clickStatus == 0){
            //未点击
            itemLiveRoomButton.textColor = Color.parseColor("#0F031E")
            itemLiveRoomButton.setTypeface(null, Typeface.BOLD)
            itemLiveRoomButton.text = data.noClickStr
            itemLiveRoomButton.setBackgroundRes(R.drawable.liveroom_button_no_click)
        }else if(data.clickStatus == 1){
            //成功
            itemLiveRoomButton.setTextColorRes(R.color.color_999999)
            itemLiveRoomButton.setTypeface(null, Typeface.NORMAL)
            itemLiveRoomButton.text = data.clickStr
            itemLiveRoomButton.setBackgroundRes(R.drawable.liveroom_button_on_click)
        }else if(data.clickStatus == 2){
            //失败
            itemLiveRoomButton.setTextColorRes(R.color.color_999999)
            itemLiveRoomButton.setTypeface(null, Typeface.NORMAL)
            itemLiveRoomButton.text = data.failStr
            itemLiveRoomButton.setBackgroundRes(R.drawable.liveroom_button_on_click)
        }
    }
}
