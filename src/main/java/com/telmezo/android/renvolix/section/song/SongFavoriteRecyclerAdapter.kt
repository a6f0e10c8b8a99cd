/*
 * Shows a list of favorite songs in a RecyclerView, using two parallel lists where each position
 * pairs a row type with its item. Only TYPE_SONG rows are inflated and bound; any other type gets
 * an empty placeholder view. Each song row is filled by SongViewHolder.bind from the Song and its
 * optional extras. Clicks on the sing button go to clickListener, and clicks on the row go to
 * detailListener. The add, remove and clear helpers change both lists together but do not notify
 * the adapter, except deleteUnFavoriteSong.
 */
package com.telmezo.android.renvolix.section.song

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongExtras
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemSongFavoriteBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils

import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SongFavoriteRecyclerAdapter(
    private val clickListener: OnItemClickListener,
    private val detailListener: SongListRecyclerAdapter.SongDetailListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_SONG = 0

    }

    inner class EmptyViewHolder(val itemView: View): KaraBaseViewHolder(itemView)

    inner class SongViewHolder(val root: ItemSongFavoriteBinding): KaraViewHolder<ItemSongFavoriteBinding>(root){

        private fun bindRecommend(song: Song) {
            val reason = song.recReason
            if (reason.isNullOrBlank()){
                root.recommendReason.setVisibility(View.GONE)
                root.recommendReason.text = ""
            }else{
                root.recommendReason.setVisibility(View.VISIBLE)
                root.recommendReason.text = reason
            }
        }

        private fun bindRemainTime(song: Song) {

            // Hidden when earlyLeft is negative; the text is still set either way.
            root.earlyRemainTime.setVisibleOrGone(song.earlyLeft >= 0)
            // Treats earlyLeft as seconds and rounds up to whole days, counting the current day:
            // 90000 / 86400 = 1, plus 1 gives 2 days; 0 gives 1 day.
            val remainingDays = song.earlyLeft / (24 * 3600L) + 1
            root.earlyRemainTime.text = root.root.context.getString(R.string.kb_early_remain_time, remainingDays.toString())

        }

        fun bind(
            song: Song,
            singListener: View.OnClickListener,
            detailListener: SongListRecyclerAdapter.SongDetailListener
        ) {

            with(root.textUse) {
                setBackgroundRes(R.drawable.shape_quaternary_fill_curve)
                setTextColorRes(R.color.color_5)
                setTextRes(R.string.kb_song_rank_get_sing)
            }

            root.image.loadStaticImageWithDefaults(song.cover, 3, 0, GlideImageOptions.Builder().scaleType(GlideImageOptions.ScaleMode.CENTER))
            
            root.title.text = song.name

            root.root.setOnClickListener {
                detailListener.gotoSongDetail(it, song)
            }

            root.textUse.setOnClickListener(singListener)


            //评分
            if (song.canScore == 1) {
                root.canScore.setVisibility(View.VISIBLE)
            } else {
                root.canScore.setVisibility(View.GONE)
            }

            if (song.isMemberIconShow) {
                root.memberDay.setVisibility(View.VISIBLE)
            } else {
                root.memberDay.setVisibility(View.GONE)
            }

            if (song.isHq == 1) {
                root.hasHqmusic.setVisibility(View.VISIBLE)
            } else {
                root.hasHqmusic.setVisibility(View.GONE)
            }

            // Three layouts: with no extras the row shows the artist; with extras but no champion
            // it shows a no-challenge text; with a champion it shows the champion's avatar, score
            // and sing count. The canScore right margin is 4dp in the first two cases and 6dp in
            // the third.
            val songExtras : SongExtras? = song.extras
            if (songExtras == null) {
                root.artist.text = song.artist
                root.artist.setTextColor(root.root.context.resources.getColor(
                    tech.renlefen.mgp.wrapper.R.color.color_2))
                root.challengeAvatarContainer.setVisibility(View.GONE)
                root.challengeSingCount.setVisibility(View.GONE)
                val lp = root.canScore.layoutParams as LinearLayout.LayoutParams
                lp.rightMargin = DisplayUtils.dpIntToPxWithContext(root.root.context, 4).toInt()
                bindRecommend(song)
            } else {
                val challengeUser: User? = songExtras.championUser
                if (challengeUser == null) {
                    root.artist.text = root.root.context.getString(R.string.kb_no_challenge_in_song_list)
                    root.artist.setTextColor(root.root.context.resources.getColor(
                        tech.renlefen.mgp.wrapper.R.color.color_2))
                    // not display challenge avatar and sing count
                    root.challengeSingCount.setVisibility(View.GONE)
                    root.challengeAvatarContainer.setVisibility(View.GONE)
                    val lp = root.canScore.layoutParams as LinearLayout.LayoutParams
                    lp.rightMargin = DisplayUtils.dpIntToPxWithContext(root.root.context, 4).toInt()
                } else {
                    // The non-null assertion holds because challengeUser, read from the same
                    // field, was checked above.
                    root.challengeAvatar.loadStaticImageWithDefaults(songExtras.championUser!!.avatarUrl)
                    root.challengeAvatar.setOnClickListener {
                        ProfileActivity.openProfileByUid(challengeUser.uid, it.context, "song_favorite")
                    }
                    // Shows the score with three decimals, e.g. 95.5 becomes "95.500".
                    root.artist.text = "%.3f".format(songExtras.championScore)
                    root.artist.setTextColor(root.root.context.resources.getColor(R.color.color_13))
                    root.challengeSingCount.text = "${songExtras.singCount}"
                    root.challengeSingCount.setVisibility(View.VISIBLE)
                    root.challengeAvatarContainer.setVisibility(View.VISIBLE)
                    val lp = root.canScore.layoutParams as LinearLayout.LayoutParams
                    lp.rightMargin = DisplayUtils.dpIntToPxWithContext(root.root.context, 6).toInt()
                }
            }

            // Reads the HQ badge visibility set earlier in this method, so that block must run
            // first. The priority mark shows only for early songs without the HQ badge.
            root.isPriority.setVisibleOrGone(
                song.isEarly == 1 && root.hasHqmusic.visibility == View.GONE
            )

            root.itemSongFavoriteIsOriginal.setVisibleOrGone(song.isOriginal == 1)

            // When isSongMemberLimited reports true, the limit cover shows and the sing button
            // gets the alternate background and text color. Otherwise the default style is
            // restored, which a recycled holder needs.
            if (NewUserBenefitManager.instance.isSongMemberLimited(song)) {
                root.songFavoriteMemberLimitCover.setVisibility(View.VISIBLE)
                with(root.textUse) {
                    setBackgroundRes(R.drawable.shape_quaternary_tertiary_fill_curve)
                    setTextColorRes(R.color.color_11)
                }

            } else {
                root.songFavoriteMemberLimitCover.setVisibility(View.GONE)
                with(root.textUse) {
                    setBackgroundRes(R.drawable.shape_quaternary_fill_curve)
                    setTextColorRes(R.color.color_5)
                }
            }

        }

        /**
         * Sets fixed margins on the cover, name block and sing button, but only when the cover
         * sits in a LinearLayout. The other two params are cast on the same assumption.
         */
        fun resetTop() {
            if (root.image.layoutParams is LinearLayout.LayoutParams) {
                val params1 = root.image.layoutParams as LinearLayout.LayoutParams
                val params2 = root.songNamePart.layoutParams as LinearLayout.LayoutParams
                val params3 = root.textUse.layoutParams as LinearLayout.LayoutParams
                params1.topMargin = UIUtils.dp2px(10F, root.root.context).toInt()
                params2.topMargin = UIUtils.dp2px(10F, root.root.context).toInt()
                params3.bottomMargin = UIUtils.dp2px(0F, root.root.context).toInt()
            }
        }
    }

    /**
     * 对象列表
     */
    var itemList: MutableList<Any> = mutableListOf()

    /**
     * 对象类型列表
     */
    var typeList: MutableList<Int> = mutableListOf()


    /**
     * typeList drives the count and view types. itemList must have the same length, with the item
     * at each index matching the type at that index.
     */
    override fun getItemCount(): Int {
        return typeList.size
    }

    override fun getItemViewType(position: Int): Int {
        return typeList.get(position)
    }

    /**
     * 判断当前是否为空
     */
    fun isEmpty(): Boolean {
        return typeList.isEmpty()
    }

    /**
     * True when some TYPE_SONG row holds a Song with this id.
     */
    fun existSong(songId: Long): Boolean {
        return findSongPositionById(songId) != -1

    }

    /**
     * Removes only the first matching row and notifies only if one was found. An unknown id leaves
     * the list untouched.
     */
    fun deleteUnFavoriteSong(songId: Long) {
        val index = findSongPositionById(songId)
        if (index != -1) {
            removeData(index)
            notifyDataSetChanged()
        }

    }

    fun containType(type: Int): Boolean {
        return typeList.indexOf(type) > -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val holder : KaraBaseViewHolder
        when(viewType) {
            // Any view type other than TYPE_SONG gets an empty View, so such rows show nothing.
            TYPE_SONG -> holder= SongViewHolder(ItemSongFavoriteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> holder= EmptyViewHolder(View(context))
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only song rows are bound. resetTop runs before bind so the margins are set whichever row
        // the holder showed before.
        if (holder.itemViewType == TYPE_SONG) {
            val song = holder as SongViewHolder
            song.resetTop()
            song.bind(
                itemList[position] as Song,
                { clickListener.onClickItem(it, position, itemList[position]) },
                detailListener
            )
        }

    }

    private fun findSongPositionById(songId: Long): Int {
        for(index in typeList.indices) {
            if (typeList[index] == TYPE_SONG) {
                // Casts to Song on the rule that TYPE_SONG entries hold Song items. Returns the
                // first match, or -1 when none is found or the lists are empty.
                if ((itemList[index] as Song).id == songId) {
                    return index
                }
            }
        }
        return -1

    }

    /**
     * 添加数据
     */
    fun addElement(bean: Any, type: Int) {
        // A negative index makes addElements append.
        addElements(bean, type, -1)

    }

    /**
     * 插入数据
     */
    fun addElements(bean: Any, type: Int, index: Int) {
        // An out-of-range index appends instead of throwing. With 3 items, index 5 or -1 appends,
        // while index 3 inserts at the end, which has the same effect.
        if(index < 0 || index > itemList.size) {
            typeList.add(type)
            itemList.add(bean)

        } else {
            typeList.add(index, type)
            itemList.add(index, bean)
        }
    }

    /**
     * 删除某个数据
     */
    fun removeData(index: Int) {
        // Out-of-range indexes are ignored. The two lists are removed from together to keep them
        // aligned, and the caller must notify the adapter.
        if (index < 0) return
        if (index >= typeList.size || index >= itemList.size) return
        typeList.removeAt(index)
        itemList.removeAt(index)
    }

    /**
     * Empties both lists without notifying the adapter.
     */
    fun clearData() {
        typeList.clear()
        itemList.clear()
    }

}
