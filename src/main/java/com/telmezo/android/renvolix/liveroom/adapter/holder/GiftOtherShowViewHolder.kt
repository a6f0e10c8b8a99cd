/*
 * Renders a live-room chat entry about a cheer from one user to another as one TextView line. The
 * two screen names are bold clickable spans, and the content value is a highlighted bold span. The
 * first bind of a data object builds this text in a coroutine and caches it on that object, so
 * later binds show the cached text directly.
 */
package com.telmezo.android.renvolix.liveroom.adapter.holder

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.adapter.RoomShowType
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.utils.applyAvatarMode
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftOtherShowViewHolder(itemView: View,
                              val coroutineScope: CoroutineScope,
                              val showType: Int) : KaraBaseViewHolder(itemView) {

	val content: TextView = itemView.findViewById(R.id.gift_other_show_content)

	/**
	 * Holds the most recently bound data, so a finished background build can tell whether this
	 * recycled holder has since been rebound.
	 */
	private var boundData: LiveRoomChatData? = null

	fun bind(data: LiveRoomChatData, action: (Int, Any?) -> Unit) {
		boundData = data

		if (data.contentSsb == null) {
			// Build the spanned text off the main thread, then apply it on the main thread
			coroutineScope.launch(Dispatchers.Default) {
				val ssb = SpannableStringBuilder()
				// Action code 6 is sent together with the clicked user
				ssb.appendWithSpan(data.fromUser?.screenName
						?: "",
						StyledClickableSpan(Color.BLACK,
								Typeface.DEFAULT_BOLD,
								View.OnClickListener { action(6, data.fromUser) }))
				ssb.append(" は応援ラッパで ")
				ssb.appendWithSpan(data.toUser?.screenName ?: "",
						StyledClickableSpan(Color.BLACK,
								Typeface.DEFAULT_BOLD,
								View.OnClickListener { action(6, data.toUser) }))
				ssb.append(" に ")
				// This span's click listener is empty, so it gets the styling but tapping it does
				// nothing.
				ssb.appendWithSpan(data.content ?: "",
						StyledClickableSpan(Color.parseColor("#FFD967"),
								Typeface.DEFAULT_BOLD,
								View.OnClickListener { }))
				ssb.append(" デシベルの応援を贈りました")

				withContext(Dispatchers.Main) {
					// The identity check keeps a late build from writing one entry's text into a
					// holder now showing another entry.
					if (boundData === data) content.text = ssb
					// The text is cached even when it is not displayed. It is only set here, so
					// rebinding the same data before this runs starts a second build.
					data.contentSsb = ssb
				}
			}
		} else {
			content.text = data.contentSsb
		}

		// Clickable spans only receive taps once a LinkMovementMethod is set.
		content.movementMethod = LinkMovementMethod.getInstance()

		if (showType == RoomShowType.liveRoomAltType) {
			content.applyAvatarMode(data.isAvatarMode)
		}
	}

}
