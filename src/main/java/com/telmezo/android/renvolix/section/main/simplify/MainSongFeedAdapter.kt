/*
 * Adapter for a song feed list: a single header row at adapter position 0, followed by one row per
 * entry in data, with no footer. Each data entry is shown either as an ad row or as a song row,
 * depending on its adId. Adapter positions are turned into data indexes with
 * getDataPositionFromItemPosition, and the mutation methods assume exactly one header when they
 * compute notify positions. The challenge field controls how the header is bound and whether the
 * first song row gets tighter margins. The tabName field changes header content, row labels and
 * the recommendation text.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongChallenge
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemMainSongFeedBinding
import com.telmezo.android.renvolix.databinding.ItemSongListChallengeHeaderBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.dpIntToPxWithContext
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.visibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.HeaderFooterRecyclerAdapter
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.utils.UIUtils
import image.GlideImageOptions
import image.loadWithDefaults
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adapter edits data in place (clear, addAll), so the caller's list and the adapter's list are
 * the same object. tabName is read each time a row is bound, so a new value affects only rows
 * bound after the change.
 */
class MainSongFeedAdapter(val data: MutableList<Song>,
                          private val clickListener: OnItemClickListener,
                          var tabName: String,
                          private val detailListener: DetailListener,
                          private val adjustTop: Boolean = false) : HeaderFooterRecyclerAdapter(true, false) {

    companion object {
        /**
         * These types must differ from the header and footer types (0 and 2) that getItemViewType
         * passes through unchanged.
         */
        const val VIEW_TYPE_SONG = 10
        const val VIEW_TYPE_AD = 1911
    }

    /**
     * When null, the header collapses to zero height, and the first song row may get the tighter
     * margins from adjustTop.
     */
    var challenge: SongChallenge? = null

    /**
     * No footer holder is ever created here.
     */
    override fun getFooterView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        return null
    }

    override fun getHeaderView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        val binding = ItemSongListChallengeHeaderBinding.inflate(inflater, parent, false)
        return HeaderViewHolder(binding)
    }

    /**
     * Only VIEW_TYPE_AD gets an ad holder. Every other type, including VIEW_TYPE_SONG, gets a song
     * row. The header comes from getHeaderView instead.
     */
    override fun getItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_AD -> {
                val binding = ItemAdCommonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdCommonViewHolder(binding, parent)
            }
            else -> {
                val binding = ItemMainSongFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val innerType = super.getItemViewType(position)
        // header and footer types from the base adapter are passed through
        if (innerType == 0 || innerType == 2) {
            return innerType
        }
        // A non-blank adId marks an ad: "abc" gives VIEW_TYPE_AD, while null or "  " gives
        // VIEW_TYPE_SONG. Any exception from the index lookup or list access also falls back to
        // the song type.
        return try {
            when (data[getDataPositionFromItemPosition(position)].adId.isNullOrBlank()) {
                false -> VIEW_TYPE_AD
                else -> VIEW_TYPE_SONG
            }
        } catch (e: Exception) {
            VIEW_TYPE_SONG
        }
    }

    /**
     * Counts entries whose isAd flag is false; row types are decided from adId.
     */
    fun getNonAdCount(): Int {
        // count songs that are not ads
        return data.count { it.isAd.not() }
    }

    /**
     * The size includes ad entries as well as songs.
     */
    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Position 1 is the first data row, right after the header. Recycled holders may still
            // carry the adjusted margins, so every other row resets them.
            if (position == 1 && challenge == null && adjustTop) {
                holder.adjustTop()
            } else {
                holder.resetTop()
            }
            // The listener converts the position captured at bind time into a data index and
            // passes both the index and the song to clickListener.
            holder.bind(data[getDataPositionFromItemPosition(position)], View.OnClickListener { view ->
                clickListener.onClickItem(view, getDataPositionFromItemPosition(position), data[getDataPositionFromItemPosition(position)])
            }, tabName)
        } else if (holder is HeaderViewHolder) {
            // On the early tab the header shows the new-song description, whatever the challenge
            // value is.
            if (tabName == "song_feed_tab_early") {
                holder.bindNewSongDescription()
            } else {
                holder.bind(challenge)
            }
        } else if (holder is AdCommonViewHolder) {
            val song = data[getDataPositionFromItemPosition(position)]
            holder.bind(song, tabName)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Ad holders are destroyed when recycled. On reuse they are set up again through bind in
        // onBindViewHolder.
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * Only rows whose song reports needObserveMemberState are rebound. Each data index is
     * converted to an adapter position before notifying.
     */
    fun memberStatusChange() {
        for (i in 0 until data.size) {
            if (data[i].needObserveMemberState()) {
                notifyItemChanged(getViewPositionFromItemPosition(i))
            }
        }
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun onLoadMore(list: List<Song>) {
        // The +1 skips the header, and it must be read before addAll. With 5 songs already
        // present, new rows are inserted starting at adapter position 6.
        val pos = data.size + 1
        data.addAll(list)
        notifyItemRangeInserted(pos, list.size)
    }

    fun refresh(newData: List<Song>) {
        // The old count is captured before clear. Removal is notified before the insert, and both
        // ranges start at 1, just past the header. Example: 3 old and 4 new songs notify removal
        // of positions 1 to 3, then insertion of positions 1 to 4.
        val count = data.size
        data.clear()
        notifyItemRangeRemoved(1, count)
        data.addAll(newData)
        notifyItemRangeInserted(1, data.size)
    }

    /**
     * The parameter shadows the data list property. Only position 0, the header, is rebound.
     */
    fun refreshChallenge(data: SongChallenge?) {
        challenge = data
        notifyItemRangeChanged(0, 1)
    }

    interface DetailListener {
        fun gotoSongDetail(view: View, song: Song)
    }

    /**
     * Binds the header either in challenge mode (bind) or in new-song mode
     * (bindNewSongDescription). Each mode sets height and visibility for every view it uses, so a
     * recycled header shows no leftovers from the other mode.
     */
    class HeaderViewHolder(val view: ItemSongListChallengeHeaderBinding) : KaraViewHolder<ItemSongListChallengeHeaderBinding>(view) {
        fun bind(data: SongChallenge?) {
            val holder = view
            // A height of 0 hides the header while keeping it as an adapter row.
            if (data == null) {
                // no challenge: collapse the header
                holder.root.layoutParams.height = 0
            } else {
                holder.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                holder.challengeEndTime.visible()
                holder.challengeRewardInfo.visible()
                // The pattern uses the device's default locale and time zone.
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                try {
                    // endDate is treated as seconds and multiplied into milliseconds: an endDate
                    // of 90 becomes Date(90000). If formatting throws, the label keeps its prefix
                    // with an empty time.
                    holder.challengeEndTime.text = String.format(holder.root.resources.getString(R.string.Song_EndTime), sdf.format(Date(1000 * data.endDate)))
                } catch (e: Exception) {
                    holder.challengeEndTime.text = String.format(holder.root.resources.getString(R.string.Song_EndTime), "")
                }
                // The dialog receives the challenge captured at bind time.
                holder.challengeRewardInfo.setOnClickListener { v ->
                    ChallengeRewardDialog(data, v.context).show()
                }
            }
            // The description stays hidden in challenge mode, including when the header is
            // collapsed.
            holder.newSongDescription.gone()
        }

        fun bindNewSongDescription() {
            val holder = view
            // Restores the height to undo any earlier collapse from bind(null).
            holder.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.newSongDescription.visible()
            holder.challengeEndTime.gone()
            holder.challengeRewardInfo.gone()
        }
    }

    class ViewHolder(val root: ItemMainSongFeedBinding) : KaraViewHolder<ItemMainSongFeedBinding>(root) {

        /**
         * Reads the client config on every song bind. The result is true only when canary exists
         * and liteVersionType equals 1.
         */
        fun isLiteVersionNew(): Boolean {
            val canary = ClientConfigManager.getClientConfig().canary
            return canary != null && canary.liteVersionType == 1
        }

        fun bind(songItem: Song, singListener: View.OnClickListener, tabName: String) {
            var song = songItem
            // The semi_mv check uses the original item, before it is swapped for the chorus MV's
            // inner song. songItem is kept so chorusMV fields can still be read after the swap.
            val isSemiMv = song.type == "semi_mv"
            song = song.chorusMV?.song ?: song

            val isEarly = tabName == "song_feed_tab_early"
            root.textUse.setOnClickListener(singListener)
            root.image.loadWithDefaults(song.cover, 3, scaleType = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER))
            root.title.text = song.name
            root.root.setOnClickListener(singListener)
            if (song.canScore == 1) {
                root.canScore.visibility = View.VISIBLE
            } else {
                root.canScore.visibility = View.GONE
            }
            // Both branches set every optional view explicitly, because recycled holders may carry
            // state from another song.
            if (isLiteVersionNew()) {
                // hide hq tag
                root.hasHqmusic.visibility = View.GONE
                root.memberDay.gone()
                root.textUse.text = root.root.context.getText(R.string.start_to_sing)
                root.isPriority.gone()
                root.challengeAvatarContainer.gone()
                root.artist.visible()
                root.challengeSingCount.gone()
                root.recommendReason.gone()
                root.earlyRemainTime.gone()
                // The lyric line appears only when lyricText is non-empty.
                root.textLyric.visibleOrGone(!TextUtils.isEmpty(song.lyricText))
                root.textLyric.text = song.lyricText
                val extras = song.extras
                // Without extras the row shows the artist. With extras it shows the champion score
                // to three decimals, so 98.12345 becomes "98.123" (the decimal separator follows
                // the default locale).
                if (extras == null) {
                    root.artist.text = song.artist
                    root.artist.setTextColor(root.root.context.resources.getColor(R.color.color_black))
                } else {
                    root.artist.text = String.format("%.3f", extras.championScore)
                    root.artist.setTextColor(root.root.context.resources.getColor(R.color.color_shadow_chart_value))
                }
            } else {
                // show hq tag for mixed chorus or hq songs
                if (isSemiMv && songItem.chorusMV?.mixType == 1) {
                    root.hasHqmusic.visibility = View.VISIBLE
                } else if (isSemiMv.not() && song.isHq == 1) {
                    root.hasHqmusic.visibility = View.VISIBLE
                } else {
                    root.hasHqmusic.visibility = View.GONE
                }
                root.textUse.text = root.root.context.getText(R.string.sing)
                root.isPriority.visibility = View.GONE
                bindRemainTime(song, tabName)
                // The member badge follows isMemberIconShow, and the lyric line is always hidden
                // outside the lite branch.
                root.memberDay.visibleOrGone(song.isMemberIconShow)
                root.textLyric.gone()

                val extras = song.extras
                // A plain song: challenge views are hidden, canScore gets a 4 dp right margin (6
                // dp when the champion avatar shows), and the recommendation line is decided by
                // bindRecommend.
                if (extras == null) {
                    root.artist.text = song.artist
                    root.artist.setTextColor(root.root.context.resources.getColor(R.color.color_black))
                    root.challengeAvatarContainer.visibility = View.GONE
                    root.challengeSingCount.visibility = View.GONE
                    (root.canScore.layoutParams as LinearLayout.LayoutParams).rightMargin = root.root.context!!.dpIntToPxWithContext(4).toInt()
                    bindRecommend(song, tabName, isSemiMv, songItem)
                } else {
                    // Challenge rows never show a recommendation reason, so the text is also
                    // cleared for reuse.
                    root.recommendReason.gone()
                    root.recommendReason.text = ""
                    val championUser: User? = extras.championUser
                    // No champion yet: placeholder text replaces the score, and avatar and sing
                    // count are hidden.
                    if (championUser == null) {
                        root.artist.text = root.root.context.getString(R.string.challenge_catch)
                        root.artist.setTextColor(root.root.context.resources.getColor(R.color.color_black))
                        root.challengeSingCount.visibility = View.GONE
                        root.challengeAvatarContainer.visibility = View.GONE
                        (root.canScore.layoutParams as LinearLayout.LayoutParams).rightMargin = root.root.context!!.dpIntToPxWithContext(4).toInt()
                    } else {
                        root.challengeAvatar.loadWithDefaults(championUser.avatarUrl, 0)
                        // Tapping the avatar opens the champion's profile, passing the current
                        // tabName.
                        root.challengeAvatar.setOnClickListener(View.OnClickListener { view ->
                            ProfileActivity.openProfileByUid(championUser.uid, view.context, tabName)
                        })
                        root.artist.text = String.format("%.3f", extras.championScore)
                        root.artist.setTextColor(root.root.context.resources.getColor(R.color.color_shadow_chart_value))
                        root.challengeSingCount.text = extras.singCount.toString()
                        root.challengeSingCount.visibility = View.VISIBLE
                        root.challengeAvatarContainer.visibility = View.VISIBLE
                        (root.canScore.layoutParams as LinearLayout.LayoutParams).rightMargin = root.root.context!!.dpIntToPxWithContext(6).toInt()
                    }
                }
            }
        }

        /**
         * On the rec tab the title is limited to one line. The reason is a followed user's chorus,
         * a generic chorus note, or nothing. Every other tab uses the song's recReason with a
         * two-line title.
         */
        private fun bindRecommend(song: Song, tabName: String, isSemiMv: Boolean, songItem: Song) {
            root.title.setMaxLines(if (tabName == "song_feed_tab_rec") 1 else 2)

            var reason: CharSequence? = null
            if (tabName == "song_feed_tab_rec") {
                if (isSemiMv && songItem.chorusMV?.user != null && songItem.chorusMV?.isFollow == true) {
                    root.recommendReason.setMaxLines(2)
                    reason = String.format(root.root.context.getString(R.string.follow_user_chorus), songItem.chorusMV?.user!!.screenName)
                    val reasonSpannableString = SpannableString(reason)
                    val foregroundColorSpan = ForegroundColorSpan(root.root.context.resources.getColor(R.color.color_660))
                    // The color span covers the first screenName.length characters of the
                    // formatted text.
                    reasonSpannableString.setSpan(foregroundColorSpan, 0, songItem.chorusMV?.user!!.screenName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    reason = reasonSpannableString
                } else if (isSemiMv) {
                    root.recommendReason.setMaxLines(2)
                    reason = root.root.context.getString(R.string.reason_chorus)
                } else {
                    root.recommendReason.setMaxLines(1)
                    reason = null
                }
            } else {
                root.recommendReason.setMaxLines(1)
                reason = song.recReason
            }

            // A null or blank reason hides the line and clears its text, so stale reasons from
            // reused rows never show.
            if (reason.isNullOrBlank()) {
                root.recommendReason.visibility = View.GONE
                root.recommendReason.text = ""
            } else {
                root.recommendReason.visibility = View.VISIBLE
                root.recommendReason.text = reason ?: ""
            }
        }

        /**
         * earlyLeft is read as seconds. leftDays is whole days plus one: 0 gives 1, 86399 gives 1,
         * and 90000 gives 2. The label is hidden for negative values or tabs other than early, but
         * its text is set in every case.
         */
        private fun bindRemainTime(song: Song, tabName: String) {
            val rawRemainTime = song.earlyLeft
            val leftDays = rawRemainTime / (60L * 60L * 24L) + 1L

            val showEarlyRemainTime = rawRemainTime >= 0 && tabName == "song_feed_tab_early"
            root.earlyRemainTime.visibleOrGone(showEarlyRemainTime)
            root.earlyRemainTime.text = root.root.context.getString(
                R.string.main_early_red_point_remain_time,
                leftDays.toString()
            )
        }

        /**
         * Tightens spacing for the first row: 4 dp top margins on image and title, 6 dp bottom
         * margin on the button. Nothing changes unless the image's params are LinearLayout params.
         * The other two casts assume LinearLayout params as well.
         */
        fun adjustTop() {
            if (root.image.layoutParams is LinearLayout.LayoutParams) {
                val ivImageParams: LinearLayout.LayoutParams = root.image.layoutParams as LinearLayout.LayoutParams
                val titleParams: LinearLayout.LayoutParams = root.songNamePart.layoutParams as LinearLayout.LayoutParams
                val buttonParams: LinearLayout.LayoutParams = root.textUse.layoutParams as LinearLayout.LayoutParams
                ivImageParams.topMargin = UIUtils.dp2px(4f, root.root.context).toInt()
                titleParams.topMargin = UIUtils.dp2px(4f, root.root.context).toInt()
                buttonParams.bottomMargin = UIUtils.dp2px(6f, root.root.context).toInt()
            }
        }

        /**
         * Restores the default spacing: 10 dp top margins on image and title, 0 bottom margin on
         * the button. It runs under the same LinearLayout condition as adjustTop.
         */
        fun resetTop() {
            if (root.image.layoutParams is LinearLayout.LayoutParams) {
                val ivImageParams: LinearLayout.LayoutParams = root.image.layoutParams as LinearLayout.LayoutParams
                val titleParams: LinearLayout.LayoutParams = root.songNamePart.layoutParams as LinearLayout.LayoutParams
                val buttonParams: LinearLayout.LayoutParams = root.textUse.layoutParams as LinearLayout.LayoutParams
                ivImageParams.topMargin = UIUtils.dp2px(10f, root.root.context).toInt()
                titleParams.topMargin = UIUtils.dp2px(10f, root.root.context).toInt()
                buttonParams.bottomMargin = UIUtils.dp2px(0f, root.root.context).toInt()
            }
        }
    }
}
