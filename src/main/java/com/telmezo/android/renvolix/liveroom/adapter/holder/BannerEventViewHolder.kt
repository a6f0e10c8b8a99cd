/*
 * Binds a banner entry in the chat list: it loads the banner and sender avatar images, sets the
 * title text and reports a show event. Tapping the banner opens its openUrl in a web view and
 * reports a click with the same position, URL and extra fields. clearImage releases both images
 * that bind loaded.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.section.discover.BannerReporter
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.widget.AvatarView
import image.ImageOptions
import image.clearImage
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.CoroutineScope

class BannerEventViewHolder(view: View, val glideWith: Any?, val coroutineScope: CoroutineScope) : UserContentViewHolder(view) {
  val ivBanner = view.findViewById<ShapeableImageView>(R.id.iv_banner)
  val ivAvatar = view.findViewById<AvatarView>(R.id.iv_avatar)
  val tvTitle = view.findViewById<TextView>(R.id.mic_queue_current_guest_name)
  /**
   * Each call reports a show, so binding the same item again reports it again. Both click
   * listeners are replaced on every bind, so they always act on the latest data and position.
   */
  fun bind(data: LiveRoomChatData, position: Int, onClickAvatar: (user: User?) -> Unit) {
    ivAvatar.setOnClickListener { onClickAvatar(data.user) }
    ivBanner.loadStaticImageWithDefaults(data.image)
    ivAvatar.loadStaticImage(data.user?.avatarUrl, 1, options = ImageOptions.GlideImageOptions().apply { setBorderSize(1) })
    tvTitle.text = data.text
    // If serverLogExtra is null, toString gives the text "null", so the field is never missing
    // from the map.
    BannerReporter.reportShow(position, data.openUrl, hashMapOf(
        "type" to "activity",
        "activity_refer" to "chat_area",
        "log_extra" to data.serverLogExtra.toString()
    ))
    ivBanner.setOnClickListener {
      // findActivity can return null, for example for a context with no activity behind it. Then
      // no page opens, but the click below is still reported.
      ActivityUtils.findActivity(itemView.context)?.also { context ->
        WebViewLauncher.launch(context, data.openUrl)
      }
      BannerReporter.reportClick(position, data.openUrl, hashMapOf(
        "type" to "activity",
        "activity_refer" to "chat_area",
        "log_extra" to data.serverLogExtra.toString()
      ))
    }
  }

  override fun clearImage(visitSource: String?) {
    ivBanner?.clearImage()
    ivAvatar?.clearImage()
  }
}
