/*
 * Binds a FamilyRoom into a KTV family list cell. It shows the room background, the family name,
 * the online count and, when one is set, the current song. It reports the view on every bind. On
 * tap it attaches refer data to the item, hands the item to the click callback, and then logs the
 * click.
 */
package com.telmezo.android.renvolix.section.ktv

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.FamilyRoom
import com.telmezo.android.renvolix.databinding.ItemHomeFamilyKtvListSubBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.CornerRadiusOptions
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import app.family.log.FamilyViewReporter

class SongKtvFamilyListViewHolder(val v: ItemHomeFamilyKtvListSubBinding) : KaraViewHolder<ItemHomeFamilyKtvListSubBinding>(v) {

    /**
     * clickAction gets action code 1 with the FamilyRoom itself. refer is used only for the view
     * report, while roomLabel and posForData are used only on click.
     */
    fun bind(data: FamilyRoom, refer: String? = null, clickAction: ((action: Int, data: Any?) -> Unit)? = null, roomLabel: String = "", posForData: Int? = null) {
        v.root.setOnClickListener {
            // The refer map is rebuilt on each tap before clickAction runs, so the callback sees
            // this tap's values. For label "hot" at position 3 the map holds "feed_hot" and "3"; a
            // null position becomes the string "null".
            if (roomLabel.isNotEmpty()) {
                data.referMap = hashMapOf("refer" to "feed_$roomLabel", "position" to posForData.toString())
            } else {
                data.referMap = hashMapOf()
            }
            clickAction?.invoke(1, data)
            UmengLogger.instance.logEvent("ktv", "hotfamily_ktv_portrait")
            // With an empty roomLabel the feed log refer is just "feed_".
            SongKtvBaseAdapter.sendFeedLog(data, "feed_$roomLabel", category = "ktv_room", type = roomLabel, pos = posForData)
        }
        val room = data.room
        // The song row is hidden when the room or its song is missing or the name is blank.
        if (room?.currentSong?.name.isNullOrBlank()) {
            v.homeFamilyKtvListSubSongContainer.setGone()
        } else {
            v.homeFamilyKtvListSubSongContainer.setVisible()
            v.homeFamilyKtvListSubSongName.text = data.room?.currentSong?.name
        }
        v.homeFamilyKtvListSubIcon.loadStaticImageWithDefaults(
                info = room?.bgUrl,
                options = GlideImageOptions.Builder().transformations(
                    CornerRadiusOptions(7.5f, 7.5f, 0f, 0f)
                )
        )
        v.homeFamilyKtvListSubFamilyName.text = data.family?.name
        v.homeFamilyKtvListSubFamilyCount.text = room?.currentOnline.toString()
        // This runs on every bind, so a recycled cell reports its family again each time it is
        // rebound.
        FamilyViewReporter.instance.reportView(data.family, refer.toString())
    }
}
