/*
 * Shows a list of songs in a RecyclerView under a single header row that displays a description,
 * with no footer row. Adapter position 0 is the header and song i sits at position i + 1.
 * memberStatusChange, onLoadMore, refresh and refreshDescription add this offset by hand when they
 * send change notices. Each method that changes the song list makes the change first and then
 * sends the matching notice. ViewHolder binds each song row and inflates its optional badge and
 * challenge views from ViewStubs only when a song first needs them, then keeps those bindings for
 * reuse.
 */
package com.telmezo.android.renvolix.section.song

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemPlayListDetailHeaderBinding
import com.telmezo.android.renvolix.databinding.ItemSongSelectBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectCanScoreBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectChallengeAvatarBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectChallengeSingCountBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectHasHqmusicBinding
import com.telmezo.android.renvolix.databinding.StubItemSongSelectIsOriginalBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.HeaderFooterRecyclerAdapter
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R

import image.loadStaticImageWithDefaults

class PlaylistDetailRecyclerAdapter(
    val data: MutableList<Song>,
    private val clickListener: OnItemClickListener,
    var tabName: String
) :
    HeaderFooterRecyclerAdapter(true, false) {

    /**
     * Text for the header row, read by onBindViewHolder at position 0; set it through
     * refreshDescription so the header is redrawn.
     */
    var description: String? = null
    /**
     * 获取Header的视图
     */
    override fun getHeaderView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(ItemPlayListDetailHeaderBinding.inflate(inflater, parent, false))
    }

    /**
     * 获取Footer的视图，如果不需要返回null
     */
    override fun getFooterView(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder? {
        // With no footer, the last adapter position is the last song.
        return null
    }

    /**
     * 获取Item的视图
     */
    override fun getItemView(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSongSelectBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * 实际数据的数目，不算头尾
     */
    override fun getRealItemCount(): Int {
        return data.size
    }

    /**
     * Redraws only songs whose needObserveMemberState is true; for example, data index 2 is
     * notified as adapter position 3 because of the header.
     */
    fun memberStatusChange() {
        for (index in 0 until  data.size) {
            if (data[index].needObserveMemberState()) {
                notifyItemChanged(index + 1)
            }
        }
    }

    /**
     * 这里的position包含头部
     * @param holder 可能是HeaderViewHolder 或者 ViewHolder
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // The click handler turns the bound adapter position back into a data index, then
                // passes the listener that index and the song at it.
                holder.bind(data[getDataPositionFromItemPosition(position)]) {view ->
                    clickListener.onClickItem(view, getDataPositionFromItemPosition(
                        position), data[getDataPositionFromItemPosition(position)])
                }
            }
            is HeaderViewHolder -> {
                // The header always shows the adapter's current description.
                holder.bind(description)
            }
            else -> {
            }
        }
    }

    fun onLoadMore(new: List<Song>) {
        // Taken before addAll: with 10 songs, the first new song lands at adapter position 11.
        val endIndex = data.size + 1
        data.addAll(new)
        notifyItemRangeInserted(endIndex, new.size)
    }

    fun refresh(newData: List<Song>) {
        // The old size is saved before clearing so the removal notice covers positions 1 to
        // originSize; for example, 5 old songs remove positions 1 to 5.
        val originSize = data.size
        data.clear()
        notifyItemRangeRemoved(1, originSize)

        // New songs are inserted starting at position 1, right after the header, which is never
        // removed.
        data.addAll(newData)
        notifyItemRangeInserted(1, data.size)
    }

    /**
     * The five nullable stub bindings stay null until their ViewStub is first inflated, and are
     * then reused each time this holder is rebound to another song.
     */
    inner class ViewHolder(val root: ItemSongSelectBinding) : KaraViewHolder<ItemSongSelectBinding>(root) {

        private var mViewStubHqMusicBinding : StubItemSongSelectHasHqmusicBinding? = null
        private var mViewStubScoreBinding : StubItemSongSelectCanScoreBinding? = null
        private var mViewStubOriginalBinding : StubItemSongSelectIsOriginalBinding? = null
        private var mViewStubAvatarBinding : StubItemSongSelectChallengeAvatarBinding? = null
        private var mViewStubSingCountBinding : StubItemSongSelectChallengeSingCountBinding? = null

        fun bind(song: Song, listener: View.OnClickListener) {

            with(root) {
                rootSongSelect.setBackgroundColorRes(R.color.color_68)

                image.loadStaticImageWithDefaults(song.cover, 3)
                title.text = song.name
                // The whole row and textUse fire the same listener.
                root.setOnClickListener(listener)
                textUse.setOnClickListener(listener)

                if(song.isHq() == 1) {
                    // A ViewStub has a parent only until it is inflated, because inflating swaps
                    // it out of the layout, so each stub is inflated at most once per holder. When
                    // the flag is off and the stub was never inflated, the binding is null and
                    // nothing needs hiding.
                    if(stubHasHqmusic.parent != null) {
                        mViewStubHqMusicBinding = StubItemSongSelectHasHqmusicBinding.bind(stubHasHqmusic.inflate())
                    }
                    mViewStubHqMusicBinding?.hasHqmusic?.visibility = View.VISIBLE
                } else {
                    mViewStubHqMusicBinding?.hasHqmusic?.visibility = View.GONE
                }

                if(song.canScore == 1) {
                    if(stubCanScore.parent != null) {
                        mViewStubScoreBinding = StubItemSongSelectCanScoreBinding.bind(stubCanScore.inflate())
                    }
                    mViewStubScoreBinding?.canScore?.visibility = View.VISIBLE
                } else {
                    mViewStubScoreBinding?.canScore?.visibility = View.GONE
                }

                if(song.isOriginal() == 1) {
                    if(stubIsOriginal.parent != null) {
                        mViewStubOriginalBinding = StubItemSongSelectIsOriginalBinding.bind(stubIsOriginal.inflate())
                    }
                    // Same inflate-once pattern, here using setVisibleOrGone instead of setting
                    // visibility directly.
                    mViewStubOriginalBinding?.isOriginal?.setVisibleOrGone(true)
                } else {
                    mViewStubOriginalBinding?.isOriginal?.setVisibleOrGone(false)
                }

                // There are three display states: no extras shows the artist, extras without a
                // champion shows the no-one text, and a champion shows the avatar, score and sing
                // count.
                with(song.extras) {  // extras may be null
                    if (this == null) {
                        artist.text = song.artist
                        artist.setTextColor(
                            root.context.resources.getColor(
                                tech.renlefen.mgp.wrapper.R.color.color_2
                            )
                        )
                        // Hides challenge views that may still be visible from a champion song
                        // this recycled holder showed before.
                        mViewStubAvatarBinding?.challengeAvatarContainer?.visibility = View.GONE
                        mViewStubSingCountBinding?.challengeSingCount?.visibility = View.GONE
                    } else {
                        if (championUser == null) {
                            artist.text = root.context.getString(R.string.challenge_no_one)
                            artist.setTextColor(
                                root.context.resources.getColor(
                                    tech.renlefen.mgp.wrapper.R.color.color_2
                                )
                            )
                            // Both challenge views are hidden because this song has no champion to
                            // show.
                            mViewStubSingCountBinding?.challengeSingCount?.visibility = View.GONE
                            mViewStubAvatarBinding?.challengeAvatarContainer?.visibility = View.GONE
                        } else {
                            if(stubChallengeAvatar.parent != null) {
                                mViewStubAvatarBinding = StubItemSongSelectChallengeAvatarBinding.bind(
                                    stubChallengeAvatar.inflate())
                            }

                            mViewStubAvatarBinding?.challengeAvatar?.loadStaticImageWithDefaults(championUser!!.avatarUrl, 3)
                            // The click reads song.extras again when tapped, opens the profile
                            // only if a champion is still set, and passes the adapter's current
                            // tabName.
                            mViewStubAvatarBinding?.challengeAvatar?.setOnClickListener {
                                song.extras?.championUser?.let { user ->
                                    ProfileActivity.openProfileByUid(user.uid, it.context, tabName)
                                }
                            }
                            // The score is shown with three decimals, for example 98.5 becomes
                            // 98.500, and in color_negative rather than the color_2 used in the
                            // other states.
                            artist.text = String.format("%.3f", championScore)
                            artist.setTextColor(root.context.resources.getColor(R.color.color_negative))

                            if(stubChallengeSingCount.parent != null) {
                                mViewStubSingCountBinding = StubItemSongSelectChallengeSingCountBinding.bind(
                                    stubChallengeSingCount.inflate())
                                // The typeface is applied only right after inflation, and the view
                                // keeps it on later binds.
                                mViewStubSingCountBinding?.challengeSingCount?.paint?.typeface = TypefaceManager.getTypeface()
                            }
                            // Text and visibility are set on every bind because a recycled holder
                            // may still show another song's count or have these views hidden.
                            mViewStubSingCountBinding?.challengeSingCount?.text = singCount.toString()
                            mViewStubSingCountBinding?.challengeSingCount?.visibility = View.VISIBLE
                            mViewStubAvatarBinding?.challengeAvatarContainer?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    inner class HeaderViewHolder(val view: ItemPlayListDetailHeaderBinding) :
        KaraViewHolder<ItemPlayListDetailHeaderBinding>(view) {
        fun bind(_description: String?) {
            // A null description is shown as empty text.
            view.description.text = _description.orEmpty()
        }
    }

    /**
     * 刷新HeaderViewHolder
     */
    fun refreshDescription(data: String?) {
        description = data
        // Notifies only position 0 so that the header alone rebinds with the new description.
        notifyItemRangeChanged(0, 1)
    }

    fun clear() {
        data.clear()
        // A full-reload notice, unlike refresh, which sends separate removal and insertion ranges.
        notifyDataSetChanged()
    }
}
