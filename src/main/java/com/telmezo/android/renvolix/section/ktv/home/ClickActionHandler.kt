/*
 * Routes clicks from SongKtvFragment by an integer type code: 1 launches a family live room, 2
 * opens a title's web page, and 3 starts login. An unknown code, a null fragment context or data
 * of the wrong type does nothing.
 */
package com.telmezo.android.renvolix.section.ktv.home

import android.content.Context
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

internal class ClickActionHandler(private val fragment: SongKtvFragment) : Function2<Int, Any?, Unit> {
    override fun invoke(type: Int, data: Any?) {
        when (type) {
            // open the clicked family room
            1 -> {
                // The fragment's current tag name is stored in the shared RoomPosition.tagName
                // before launch, or an empty string when there is no current tag.
                fragment.context?.let {
                    (data as? FamilyRoom)?.let { famRoom ->
                        LiveRoomRepository.RoomPosition.tagName =
                                fragment.currentTag?.nameNotEmpty ?: ""
                        // openUrl and sid may be null when the room or family is missing, and a
                        // null referMap is replaced with an empty HashMap.
                        LiveRoomActivity.start(
                                context = it,
                                openUrl = famRoom.room?.openUrl,
                                sid = famRoom.family?.familyId,
                                referMap = (data as FamilyRoom).referMap ?: HashMap(),
                                source = 2
                        )
                    }
                }
            }
            // open the title's web page
            2 -> {
                fragment.context?.let { c ->
                    (data as? RoomFeedDataTitle)?.let { titleData ->
                        WebViewLauncher.open(c, titleData.openUrl)
                    }
                }
            }
            // ask a logged-out user to log in
            3 -> {
                fragment.context?.let { c ->
                    if (!AccountManager.instance.isLoggedIn()) {
                        // The login screen receives a single extra flag set to "1".
                        val extras = HashMap<String, String>().apply {
                            put("extra_show_visit_source_ktv", "1")
                        }
                        LoginActivity.start(c, "official_game", extras, showClose = false)
                    }
                }
            }
        }
    }
}
