/*
 * Binds one Song into a list row: a title built from the song's source, a cover image, a
 * description, a play count, two badges and an artist line, plus click handlers that open the song
 * detail, sing, upload-list and profile screens. Every visibility and text that differs between
 * songs is set on both sides of its branch, so the row keeps nothing from the song it showed
 * before. The artist line and the margin beside the score badge depend on whether the song has
 * extras and whether those extras name a champion.
 */
package com.telmezo.android.renvolix.section.song.ugc

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemUgcMomentSongBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatLongCountDefault
import com.telmezo.android.renvolix.utils.setHtmlText
import com.telmezo.android.renvolix.widget.KaraViewHolder
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class UgcMomentSongViewHolder(val v: ItemUgcMomentSongBinding) : KaraViewHolder<ItemUgcMomentSongBinding>(v) {
    fun bind(data: Song?) = v.run {
        // A null song returns at once and leaves the row as it was, including any earlier text and
        // click listeners.
        data ?: return@run

        val template = root.context.getString(R.string.UGC_NameUpload)
        // The source is wrapped in an em tag with a trailing space and placed into the string
        // template, and setHtmlText renders that markup as emphasized text.
        val formatString = java.lang.String.format(template, "<em>${data.source}</em> ")
        ugcMomentSongTitle.setHtmlText(formatString)
        ugcMomentSongMore.setOnClickListener {
            // The click does nothing when the song has no uid or when no activity can be found
            // from the context.
            data.uid?.also { uid ->
                root.context.findActivity()?.also { activity ->
                    UgcSongUploadListActivity.start(activity, uid)
                }
            }
        }

        ugcMomentSongImg.loadStaticImageWithDefaults(data.cover, 3,
                options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CENTER))

        // Songs that are not UGC always show a fixed description in a darker colour; UGC songs
        // show their own description, and both the description and the divider are hidden when it
        // is null or empty.
        if (!data.isUgc) {
            ugcMomentSongDesc.setTextColorRes(R.color.mine_shaft)
            ugcMomentSongDesc.setText(root.context.getString(R.string.ugc_song_moment_item_desc_no_ugc))
            ugcMomentSongDesc.visibility = View.VISIBLE
            ugcMomentSongDivider.visibility = View.VISIBLE

        } else {
            ugcMomentSongDesc.setTextColorRes(R.color.brownish_grey)
            if (TextUtils.isEmpty(data.ugcDesc)) {
                ugcMomentSongDesc.visibility = View.GONE
                ugcMomentSongDivider.visibility = View.GONE
            } else {
                ugcMomentSongDesc.visibility = View.VISIBLE
                ugcMomentSongDivider.visibility = View.VISIBLE
                ugcMomentSongDesc.text = data.ugcDesc
            }
        }

        ugcMomentSongSingCount.text = formatLongCountDefault(data.playCount)
        title.text = data.name

        root.setOnClickListener {
            root.context.findActivity()?.also { activity ->
                SongDetailActivity.start(activity, data)
            }
        }

        ugcMomentSongSing.setOnClickListener {
            // The config flag decides whether the button opens recording or falls back to the
            // detail screen, and both routes pass refer "profile".
            if (ClientConfigManager.isSingRecorderEnabled) {
                root.context.findActivity()?.also { activity ->
                    SingActivity.startSingWithSong(
                            activity = activity,
                            song = data,
                            params = hashMapOf("refer" to "profile"),
                            refer = "profile")
                }
            } else {
                root.context.findActivity()?.also { activity ->
                    SongDetailActivity.start(
                            activity, data,
                            params = hashMapOf("refer" to "profile"))
                }
            }
            // The event is logged on every click, whichever branch ran and even when no activity
            // was found.
            UmengLogger.logEvent("profile", "click_profile_ugc_sing")
        }

        // Only a value of exactly 1 shows the badge; any other value hides it.
        if (data.canScore == 1) {
            canScore.visibility = View.VISIBLE
        } else {
            canScore.visibility = View.GONE
        }

        if (data.isHq == 1) {
            hasHqmusic.visibility = View.VISIBLE
        } else {
            hasHqmusic.visibility = View.GONE
        }

        val extras = data.extras
        // Without extras the plain artist name is shown, and the score badge gets a 7 dp right
        // margin because no avatar follows it.
        if (extras == null) {
            // show artist
            artist.text = data.artist
            artist.setTextColor(root.context.resources.getColor(R.color.manatee))
            challengeAvatarContainer.visibility = View.GONE
            challengeSingCount.visibility = View.GONE
            (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                    DisplayUtils.dpIntToPxWithContext(root.context, 7).toInt()
        } else {
            val champ = extras.championUser
            // Extras without a champion show placeholder text in the same colour and the same 7 dp
            // margin as the no-extras case.
            if (champ == null) {
                artist.text = root.context.getString(R.string.ugc_song_moment_item_no_champ)
                artist.setTextColor(root.context.resources.getColor(R.color.manatee))
                challengeSingCount.visibility = View.GONE
                challengeAvatarContainer.visibility = View.GONE
                (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                        DisplayUtils.dpIntToPxWithContext(root.context, 7).toInt()
            } else {
                // championUser was already read into champ and checked for null, and the click
                // listener captures champ rather than reading the extras again.
                challengeAvatar.loadStaticImageWithDefaults(extras.championUser!!.avatarUrl, 0)
                challengeAvatar.setOnClickListener { view ->
                    view.context.findActivity()?.also { activity ->
                        ProfileActivity.openProfileByUid(champ.uid, activity, "profile")
                    }
                }
                // The champion score is shown with three decimals, so 95.5 becomes "95.500".
                artist.text = "%.3f".format(extras.championScore)
                artist.setTextColor(root.context.resources.getColor(R.color.orange_peel))
                challengeSingCount.text = extras.singCount.toString()
                challengeSingCount.visibility = View.VISIBLE

                // The visible avatar sits beside the score badge, so its right margin grows to 11
                // dp.
                challengeAvatarContainer.visibility = View.VISIBLE
                (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                        DisplayUtils.dpIntToPxWithContext(root.context, 11).toInt()
            }
        }
    }
}
