/*
 * Routes clicks from the KTV home list by a numeric type code: open a family room, open a section
 * title's link in a web view, or prompt login. Each branch does nothing when the fragment has no
 * context or the payload is not of the expected type.
 */
package com.telmezo.android.renvolix.section.ktv.home

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

internal class ItemClickListener(
  private val fragment: SongKtv1Fragment
) : (Int, Any?) -> Unit {

  // 1: family room card, 2: section title link, 3: login prompt
  override fun invoke(type: Int, any: Any?) {
    when (type) {
      1 -> {
        fragment.context?.let {
          (any as? FamilyRoom)?.let { value ->
            LiveRoomRepository.RoomPosition.setCurrentTagName(fragment.currentTag?.nameNotEmpty ?: "")
            // The room id is taken from the room's openUrl, and a null referMap is replaced by an
            // empty map.
            LiveRoomActivity.start(
              it,
              fromComeType = 2,
              roomId = value.room?.openUrl,
              familyId = value.family?.familyId,
              referMap = value.referMap ?: HashMap()
            )

          }
        }

      }
      2 -> {
        fragment.context?.let {
          (any as? RoomFeedDataTitle)?.let { value ->
            WebViewLauncher.open(it, value.openUrl)
          }

        }
      }
      3 -> {
        fragment.context?.let {
          // Login opens only for signed-out users, so a type 3 click from a signed-in user does
          // nothing.
          if (!AccountManager.instance.isLoggedIn()) {
            val map = hashMapOf("extra_show_visit_source_ktv" to "1")
            LoginActivity.start(it, "official_game", map, cancelable = false)
          }
        }


      }
    }
  }
}
