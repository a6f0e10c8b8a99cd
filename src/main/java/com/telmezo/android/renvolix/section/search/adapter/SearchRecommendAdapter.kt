/*
 * Feeds a RecyclerView with one header row followed by one row per Song in data, where each row is
 * an ad, a song card or, when the only-ad flag is set, an empty row at the first data position.
 * Every adapter position p above zero maps to data[p - 1], so the notify calls in clear,
 * onLoadMore, refresh and memberStatusChange all shift data indices by one. onCreateViewHolder
 * picks a holder from the type that getItemViewType returns, and onBindViewHolder then dispatches
 * on the holder's class. Clicks from the header and song rows go to the RecommendListener passed
 * in, and ad holders are destroyed when recycled.
 */
package com.telmezo.android.renvolix.section.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemAdCommonBinding
import com.telmezo.android.renvolix.databinding.ItemSearchEmptyBinding
import com.telmezo.android.renvolix.databinding.ItemSearchRecommendHeaderBinding
import com.telmezo.android.renvolix.databinding.ItemSearchRecommendSongBinding
import com.telmezo.android.renvolix.section.ad.AdCommonViewHolder
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.widget.KaraViewHolder

import image.GlideImageOptions
import image.loadStaticImageWithDefaults

/**
 * The data list is held by reference, so clear, onLoadMore and refresh change the caller's list as
 * well.
 */
class SearchRecommendAdapter(
    val data: MutableList<Song>,
    val listenr: RecommendListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder treats any code other than
     * header, empty and ad as a song item.
     */
    private var TYPE_HEADER = 0
    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2
    private val TYPE_AD = 1911
    /**
     * When true, position 1 is rendered as the empty row instead of data[0]; setIsOnlyAd does not
     * notify, so the change appears only on the next rebind.
     */
    private var isOnlyAd: Boolean = false

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty data list still gives a count of 1 and shows
        // the header.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with isOnlyAd set and 3 songs, position 0 is the header, 1 is the empty row,
        // and 2 and 3 show data[1] and data[2], so data[0] never gets its own row.
        if (position == 0) {
            return TYPE_HEADER
        } else if (position == 1 && isOnlyAd) {
            return TYPE_EMPTY
        }

        // Position p reads data[p - 1], and the song's isAd flag decides between the ad layout and
        // the song card.
        return if (data[position - 1].isAd) {
            TYPE_AD
        } else {
            TYPE_ITEM
        }
    }

    fun getNonAdCount(): Int {
        // Counts songs whose isAd is false; the leading true does not change the result.
        return data.count { true && !it.isAd }
    }

    fun memberStatusChange() {
        // mapIndexed only walks the list with indices and its result is dropped; only songs
        // reporting needObserveMemberState are rebound, at index + 1 to skip the header.
        data.mapIndexed { index: Int, song: Song ->
            if (song.needObserveMemberState()) {
                notifyItemChanged(index + 1)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatch is by holder class rather than by view type, so the empty holder at position 1
        // binds without reading data.
        if (holder is RecommendHeaderHolder) {
            holder.bind()
        } else if (holder is RecommendItemHolder) {
            holder.bind(data[position - 1])
        } else if (holder is RecommendEmptyHolder) {
            holder.bind()
        } else if (holder is AdCommonViewHolder) {
            // Ad rows get the same Song entry as their source, plus a fixed context string.
            holder.bind(data[position - 1], "search:song:recommend")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Each branch inflates its binding without attaching it to parent, leaving attachment to
        // the RecyclerView.
        var holder: KaraViewHolder<*>
        if (viewType == TYPE_HEADER) {
            ItemSearchRecommendHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let {
                    holder = RecommendHeaderHolder(it)
                }
        } else if (viewType == TYPE_EMPTY) {
            ItemSearchEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let {
                    holder = RecommendEmptyHolder(it)
                }
        } else if (viewType == TYPE_AD) {
            ItemAdCommonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let {
                    holder = AdCommonViewHolder(it, parent)
                }
        } else {

            ItemSearchRecommendSongBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                .let {
                    holder = RecommendItemHolder(it)
                }
        }
        return holder
    }

    interface RecommendListener {
        fun onFeedBackClick()
        fun onUploadClick()
        fun onSongItemClick(view: View, song: Song)
    }


    /**
     * New songs go after the existing ones, and start is data.size + 1 because of the header: with
     * 10 songs and 5 new ones, positions 11 to 15 are inserted.
     */
    fun onLoadMore(new: List<Song>) {
        val start = data.size + 1
        this.data.addAll(new)
        notifyItemRangeInserted(start, new.size)
    }

    /**
     * Ad holders are destroyed when recycled; the same holder can later be bound again through
     * onBindViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is AdCommonViewHolder) {
            holder.destroy()
        }
    }

    /**
     * Removes and then inserts in two notifications, both ranges starting at 1 so the header
     * stays; with 4 old and 6 new songs, positions 1 to 4 are removed and then 1 to 6 are
     * inserted.
     */
    fun refresh(list: List<Song>) {
        val oldSize = data.size
        data.clear()
        notifyItemRangeRemoved(1, oldSize)
        this.data.addAll(list)
        notifyItemRangeInserted(1, data.size)
    }

    fun setIsOnlyAd(onlyAd: Boolean) {
        isOnlyAd = onlyAd
    }

    inner class RecommendHeaderHolder(val mViewBinding: ItemSearchRecommendHeaderBinding) :
        KaraViewHolder<ItemSearchRecommendHeaderBinding>(mViewBinding) {

        /**
         * The header shows no song data and only wires its two buttons to the listener.
         */
        fun bind() {
            mViewBinding.apply {
                feedbackBtn.setOnClickListener {
                    listenr.onFeedBackClick()
                }
                uploadBtn.setOnClickListener {
                    listenr.onUploadClick()
                }
            }
        }
    }

    inner class RecommendItemHolder(val root: ItemSearchRecommendSongBinding) :
        KaraViewHolder<ItemSearchRecommendSongBinding>(root) {

        /**
         * Each visibility, text and margin is set on every branch, so a recycled view keeps
         * nothing from the song it showed before.
         */
        fun bind(song: Song) {
            root.apply {
                image.loadStaticImageWithDefaults(
                    info = song.cover,
                    options = GlideImageOptions.Builder().roundRadius(DisplayUtils.dpIntToPxInt(3))
                )
                title.text = song.name
                this.root.setOnClickListener {
                    listenr.onSongItemClick(it, song)
                }
                textUse.setOnClickListener {
                    listenr.onSongItemClick(it, song)
                }
                // Only the value 1 shows the badge; any other value hides it, and the same holds
                // for isHq below.
                if (song.canScore == 1) {
                    canScore.visibility = View.VISIBLE
                } else {
                    canScore.visibility = View.GONE
                }

                if (song.isMemberIconShow) {
                    memberDay.visibility = View.VISIBLE
                } else {
                    memberDay.visibility = View.GONE
                }

                // 是否有高品质媒体
                if (song.isHq == 1) {
                    hasHqmusic.visibility = View.VISIBLE
                } else {
                    hasHqmusic.visibility = View.GONE
                }


                // 加入挑战歌曲相关的样式
                if (null == song.extras) {
                    // No extras: the plain artist name, the challenge views hidden and a 7dp right
                    // margin on the score badge.
                    artist.text = song.artist
                    artist.setTextColor(root.context.resources.getColor(R.color.color_333435))
                    challengeAvatarContainer.visibility = View.GONE
                    challengeSingCount.visibility = View.GONE
                    (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                        DisplayUtils.dpIntToPxWithContext(
                            root.context,
                            7
                        ).toInt()
                } else {
                    if (null == song.extras?.championUser) {
                        // Extras without a champion: the artist line shows the not-started text,
                        // the challenge views are hidden and the margin stays at 7dp.
                        artist.text = root.context.getString(R.string.challenge_not_start_button_text)
                        artist.setTextColor(root.context.resources.getColor(R.color.color_333435))
                        challengeSingCount.visibility = View.GONE
                        challengeAvatarContainer.visibility = View.GONE
                        (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                            DisplayUtils.dpIntToPxWithContext(
                                root.context,
                                7
                            ).toInt()
                    } else {
                        // A champion exists: a 16dp square avatar is loaded, the artist line shows
                        // the score in another text color, the sing count is shown and the margin
                        // widens to 11dp.
                        val imageRadius =
                            DisplayUtils.dpIntToPxWithContext(root.context, 16).toInt()
                        challengeAvatar.loadStaticImageWithDefaults(
                            info = song.extras!!.championUser!!.avatarUrl,
                            options = GlideImageOptions.Builder().override(
                                imageRadius,
                                imageRadius
                            ).roundRadius(DisplayUtils.dpIntToPxInt(3))
                        )

                        // The click reads extras again when it fires, so if the song has no
                        // champion at that moment nothing opens.
                        challengeAvatar.setOnClickListener {
                            song.extras?.championUser?.let { championUser ->
                                ProfileActivity.openProfileByUid(
                                    championUser.uid, it.context, ""
                                )
                            }
                        }
                        // Example: a championScore of 95.5 shows as 95.500; the format uses the
                        // default locale for the decimal separator.
                        artist.text = java.lang.String.format("%.3f", song.extras?.championScore)
                        artist.setTextColor(root.context.resources.getColor(R.color.color_ff7319))
                        challengeSingCount.text =
                            song.extras!!.singCount.toString()
                        challengeSingCount.visibility = View.VISIBLE
                        challengeAvatarContainer.visibility = View.VISIBLE
                        (canScore.layoutParams as LinearLayout.LayoutParams).rightMargin =
                            DisplayUtils.dpIntToPxWithContext(
                                root.context,
                                11
                            ).toInt()
                    }
                }
            }
        }
    }
}
