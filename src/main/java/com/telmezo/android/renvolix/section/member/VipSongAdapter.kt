/*
 * Shows a list of songs, each row with a cover, title, artist and tags whose visibility depends on
 * the adapter's songType. Taps on a row or its textUse view go to the optional listener, or become
 * an analytics event when there is none. The caller's list is changed in place by clear,
 * onLoadMore and refresh, each followed by the matching RecyclerView notification.
 * memberStatusChange rebinds only the rows whose songs report needing member-state observation.
 * needKeepNight switches the title and artist colors between two palettes.
 */
package com.telmezo.android.renvolix.section.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.song.choose.SongChooseData
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemVipmemberSongLayoutBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.mbridge.msdk.R
import analytics.AnalyticsTracker
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

/**
 * data is the caller's own list object. Any change made to it outside this adapter must be
 * followed by a notify call.
 */
class VipSongAdapter(
  val data: MutableList<Song>,
  val listener: OnSongClickListener?,
  val songType: Int = SONG_TYPE_ANY,
  val needKeepNight: Boolean = false
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

  /**
   * SONG_TYPE_ANY matches none of the tag branches in bind, so for it bind only hides
   * earlyRemainTime.
   */
  companion object {
    const val SONG_TYPE_ANY = 0
    const val SONG_TYPE_EARLY = 1
    const val SONG_TYPE_HQ = 2
    const val SONG_TYPE_DETAIL_EARLY = 3
    const val SONG_TYPE_DETAIL_HQ = 4
    const val SONG_TYPE_MEMBER_LIMIT = 5
  }

  fun clear() {
    data.clear()
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return this.data.size
  }

  /**
   * Only flagged rows are notified: with 5 songs, 2 of them flagged, this makes two
   * notifyItemChanged calls.
   */
  fun memberStatusChange() {
    for (index in 0 until this.data.size) {
      val song = this.data[index]
      if (song.needObserveMemberState()) {
        notifyItemChanged(index)
      }
    }
  }

  /**
   * lastPosition is read before the append. With 10 items and 5 new, this reports an insert of 5
   * at position 10.
   */
  fun onLoadMore(new: List<Song>) {
    val lastPosition = data.size
    data.addAll(new)
    notifyItemRangeInserted(lastPosition, new.size)
  }

  /**
   * The old size is captured first, and the removal is reported before the new items are added.
   * The RecyclerView therefore sees the old range removed and then inserted from 0.
   */
  fun refresh(newData: List<Song>) {
    val lastPosition = data.size
    data.clear()
    notifyItemRangeRemoved(0, lastPosition)
    data.addAll(newData)
    notifyItemRangeInserted(0, data.size)
  }

  /**
   * onCreateViewHolder ignores viewType and always returns a SongViewHolder, so in practice every
   * row is bound here.
   */
  override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
    if (holder is SongViewHolder) {
      holder.bind(data[position])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
    val view =
      ItemVipmemberSongLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SongViewHolder(view)
  }

  inner class SongViewHolder(val rootView: ItemVipmemberSongLayoutBinding) :
    KaraViewHolder<ItemVipmemberSongLayoutBinding>(rootView) {
    /**
     * The row and textUse share the same click logic. The tag steps run in order, and the
     * member-limit block runs last, so it overrides the HQ, priority and cover tags.
     */
    fun bind(song: Song) {
      rootView.image.loadStaticImageWithDefaults(
        song.cover,
        3,
        options = GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER)
      )
      rootView.title.text = song.name

      if (needKeepNight) {
        rootView.title.setTextColorRes(R.color.white)
      } else {
        rootView.title.setTextColorRes(com.telmezo.basic.R.color.color_1)
      }
      rootView.root.setOnClickListener {
        if (listener != null) {
          listener.onSongClick(it, song, songType)
        } else {
          AnalyticsTracker.track(
            "event_vip_song_click",
            SongChooseData(songType, song, it)
          )
        }
      }
      rootView.textUse.setOnClickListener {
        if (listener != null) {
          listener.onSongClick(it, song, songType)
        } else {
          AnalyticsTracker.track(
            "event_vip_song_click",
            SongChooseData(songType, song, it)
          )
        }
      }

      // 打分tag
      if (song.canScore == 1) {
        rootView.canScore.visibility = View.VISIBLE
      } else {
        rootView.canScore.visibility = View.GONE
      }
      // 会员天数
      rootView.memberDay.visibility = if (song.isMemberIconShow) View.VISIBLE else View.GONE

      // 优先点
      if (songType == SONG_TYPE_DETAIL_EARLY || songType == SONG_TYPE_EARLY) {
        // Early types show the priority tag and the remaining-days label. HQ types show the HQ tag
        // and hide that label.
        rootView.hqTag.setVisibleOrGone(false)
        rootView.priorityTag.setVisibleOrGone(true)
        rootView.vipMemberLimitCover.setVisibleOrGone(false)
        bindRemainTime(song)
      } else {
        if (songType == SONG_TYPE_DETAIL_HQ || songType == SONG_TYPE_HQ) {
          rootView.hqTag.setVisibleOrGone(true)
          rootView.priorityTag.setVisibleOrGone(false)
          rootView.vipMemberLimitCover.setVisibleOrGone(false)
        }
        rootView.earlyRemainTime.visibility = View.GONE
      }

      // 会员专属点
      if (songType == SONG_TYPE_MEMBER_LIMIT) {
        // For member-limit songs the HQ tag follows the song's own isHqSong flag, not the list
        // type.
        rootView.hqTag.setVisibleOrGone((song.isHqSong))
        rootView.priorityTag.setVisibleOrGone(false)
        rootView.vipMemberLimitCover.setVisibleOrGone(true)
        rootView.earlyRemainTime.visibility = View.GONE
      }

      rootView.artist.text = song.artist
      if (needKeepNight) {
        rootView.artist.setTextColor(
          rootView.root.context.resources.getColor(com.telmezo.android.renvolix.R.color.colorWhiteWithAlpha)
        )
      } else {
        rootView.artist.setTextColor(rootView.root.context.resources.getColor(com.telmezo.basic.R.color.color_1))
      }
    }

    private fun bindRemainTime(song: Song) {
      // earlyLeft is divided by 60*60*24, and one is added for display. So 172800 shows "3" and 0
      // shows "1". A negative value hides the label, but its text is still set.
      val songRemainDays = song.earlyLeft / (60 * 60 * 24)
      rootView.earlyRemainTime.setVisibleOrGone(song.earlyLeft >= 0)
      rootView.earlyRemainTime.text = rootView.root.context.getString(
        com.telmezo.android.renvolix.R.string.vipmember_song_early_remain_day,
        (songRemainDays + 1).toString()
      )
    }
  }

  /**
   * Receives the tapped view, the song and the adapter's songType, for both row and textUse taps.
   */
  interface OnSongClickListener {
    fun onSongClick(view: View, song: Song, songType: Int)
  }

}
