/*
 * Feeds a RecyclerView on the song load screen with three kinds of row: lyric lines, a teaching
 * video card and a chorus invite card, each bound by its own inner holder. Lyric rows read the
 * adapter's shared mode fields and the position lists filled by optionLyricVocal. A row's color,
 * chorus icon and select button therefore depend on its adapter position matching numbers in those
 * lists. setSingType sets the modes and rebinds every row, so calling it after data is loaded
 * restyles rows already on screen. In manual pick mode, taps move a line's position between
 * mineSelectLyrics and ourSelectLyrics, which outside callers can read or replace.
 */
package com.telmezo.android.renvolix.section.song.load

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.SongGuide
import com.telmezo.android.renvolix.data.bean.SongInvite
import com.telmezo.android.renvolix.databinding.ItemSongLoadChorusInviteBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadLyricBinding
import com.telmezo.android.renvolix.databinding.ItemSongLoadTeachSingMvBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setColoredHtmlChecked
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricMeta
import com.telmezo.basic.view.lyric.LyricVocal
import image.loadStaticImageWithDefaults
import logging.Logger2
import java.util.LinkedList

class SongLoadAdapter(val clickTeachSingListener: TeachSingClickListener? = null) : BaseRecyclerViewAdapter() {

    companion object {
        /**
         * The three row types take consecutive values from the base class counter, in declaration
         * order, when this companion is first initialized, so their numbers are not fixed
         * constants.
         */
        var TYPE_SONG_LYRIC = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_TEACH_SING_MV = BaseRecyclerViewAdapter.viewTypeIndex++
        var TYPE_CHORUS_INVITE = BaseRecyclerViewAdapter.viewTypeIndex++

        // The lyric line type under the names the load screens use.
        val itemTypeLyric: Int
            get() = TYPE_SONG_LYRIC

        /**
         * Returns the same value as TYPE_SONG_LYRIC, as lyricViewType below does.
         */
        fun lyricItemType() = TYPE_SONG_LYRIC

        fun lyricViewType() = TYPE_SONG_LYRIC

        /**
         * setLyricColor turns this value, and any other value it does not match, into white text.
         */
        const val TYPE_VOCAL_NONE = -1
        const val TYPE_VOCAL_A = 0    //红色
        const val TYPE_VOCAL_C = 1
        const val TYPE_VOCAL_AC = 2
        const val TYPE_VOCAL_SELECT = 3    //合唱手动选择词

        /**
         * updateItemStyle sends this through notifyItemChanged, and onBindViewHolder then
         * refreshes only the select button and text style instead of the whole row.
         */
        const val PAYLOADS_UPDATE_SELCED_STATUS = "update_selected_status"
    }


    var headerCount: Int = 0
    /**
     * optionLyricVocal sets this even when the vocal data is null, and every lyric row passes it
     * to setLyricLine.
     */
    var mLyricMeta: LyricMeta? = null

    /**
     * Only the value 1 turns on chorus coloring, icons or selection; any other value leaves lyrics
     * white and hides the select button.
     */
    private var mSingType: Int = 0
    /**
     * With chorus on, 0 means no vocal colors, 3 means manual line picking with a select button,
     * and any other value colors lines from the vocal lists and shows chorus icons.
     */
    private var mChorusSingType: Int = 0
    /**
     * In manual picking, 0 sends taps to mineSelectLyrics and 1 sends them to ourSelectLyrics; any
     * other value makes taps change nothing.
     */
    private var mChorusAutoSingType: Int = 0

    //歌词的类型区间
    private val aVocal = mutableListOf<Int>()
    /**
     * These lists and aVocal hold line numbers that are compared directly with adapter positions.
     * optionLyricVocal appends to them and never clears them, so a second call adds to the earlier
     * entries.
     */
    private val cVocal = mutableListOf<Int>()
    private val acVocal = mutableListOf<Int>()
    private val acVocalRangeStart = mutableListOf<Int>()  //合唱区间的起始行

    //选中的歌词
    var mineSelectLyrics = LinkedList<Int>()
    /**
     * The toggle paths take a position out of one list before adding it to the other. The setters
     * below store the caller's list object itself, so later taps change that same list.
     */
    var ourSelectLyrics = LinkedList<Int>()

    /**
     * These expose the live lists, not copies, so readers see every later tap.
     */
    val chorusMineLyric: LinkedList<Int> get() = mineSelectLyrics
    val chorusOurLyric: LinkedList<Int> get() = ourSelectLyrics

    // The call forms of the load screen for the two selections above.
    @JvmName("mineSelectLyricsTo")
    fun setMineSelectLyrics(list: LinkedList<Int>) {
        mineSelectLyrics = list
    }

    @JvmName("ourSelectLyricsTo")
    fun setOurSelectLyrics(list: LinkedList<Int>) {
        ourSelectLyrics = list
    }

    /** Inserts a row with its view type at index (the guide or invite row above the lyrics). */
    fun addElements(item: Any, type: Int, index: Int) {
        // Inserting into itemList and typeList together keeps each row's type at the same index as
        // its item. Nothing here notifies the RecyclerView or shifts the stored vocal and
        // selection positions.
        itemList.add(index, item)
        typeList.add(index, type)
    }

    /** Removes the row at index; false when there is no such row. */
    fun removeData(index: Int): Boolean {
        // The bounds check uses itemList only and relies on typeList having the same size.
        if (index !in itemList.indices) return false
        itemList.removeAt(index)
        typeList.removeAt(index)
        return true
    }


    interface TeachSingClickListener {
        fun clickTeachSing()
    }

    /**
     * Writes into rangeStarts the first value of each run of consecutive numbers in original,
     * which is taken as ascending. For [3,4,5,9,10] the inner loop extends the run from 3 to 5,
     * stops at 9 and records 3. The outer loop then starts a run at 9 and records it when the list
     * ends, giving [3,9]. An empty list adds nothing.
     */
    private fun findValidRangeStart(original: List<Int>, rangeStarts: MutableList<Int>) {
        var index = 0
        if (original.size == 1) {
            rangeStarts.add(original[0])
        }

        try {
            while (index < original.size) {
                val start = original[index]
                var end = start
                var rangeEnd = false
                // The inner loop advances index until the step from the previous number is not 1.
                // index is then left on the first element of the next run, which the outer loop
                // takes as its start.
                while (index < original.size - 1) {
                    ++index
                    if (original[index] - end == 1) {
                        end = original[index]
                    } else {
                        rangeStarts.add(start)
                        rangeEnd = true
                    }
                    if (rangeEnd) {
                        break
                    }
                }

                // This is reached only when the list ran out while still inside a run, so the
                // run's start is recorded and the scan ends at the last element.
                if (!rangeEnd) {
                    rangeStarts.add(start)
                    if (index == original.size - 1) {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The lyric row binds only when the item really is a LyricLine. The other rows are cast
        // without a check, so an item of the wrong class under those types throws.
        if (typeList[position] == TYPE_SONG_LYRIC && itemList[position] is LyricLine) {
            (holder as SongLyricViewHolder).refresh(itemList[position] as LyricLine, position)

        } else if (typeList[position] == TYPE_TEACH_SING_MV) {
            (holder as TeachSingMvHolder).refresh(itemList[position] as SongGuide, position, clickTeachSingListener)

        } else if (typeList[position] == TYPE_CHORUS_INVITE) {
            (holder as ChorusInviteHolder).refresh(itemList[position] as SongInvite, position)
        }
    }


    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown view type gets a holder around an empty plain View.
        return when (viewType) {
            TYPE_SONG_LYRIC -> SongLyricViewHolder(
                    ItemSongLoadLyricBinding
                            .inflate(
                                    LayoutInflater.from(parent.context), parent, false))

            TYPE_TEACH_SING_MV -> TeachSingMvHolder(
                    ItemSongLoadTeachSingMvBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false))

            TYPE_CHORUS_INVITE -> ChorusInviteHolder(
                    ItemSongLoadChorusInviteBinding
                            .inflate(LayoutInflater.from(parent.context), parent, false))

            else -> KaraBaseViewHolder(View(parent.context))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Only the first payload is examined, and
        // anything other than the selection payload string leaves the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] is String) {
            if (payloads[0] == PAYLOADS_UPDATE_SELCED_STATUS) {
                (holder as SongLyricViewHolder).refreshSelectedStatus(itemList[position] as LyricLine, position)
            }
        }
    }


    inner class SongLyricViewHolder(
        val itemRoot: ItemSongLoadLyricBinding
    ) : KaraViewHolder<ItemSongLoadLyricBinding>(itemRoot) {

        fun refresh(lyricLine: LyricLine, position: Int) {
            itemRoot.apply {

                // This sets the base color first; in manual picking, checkSelected below then
                // overrides it with the selection color and text style.
                changeLyricColor(lyricContainer, position)

                checkShowChorusIcon(lyricContainer, position)

                //歌词排版方式，是否为手选歌词模式
                lyricContainer.setLyricLine(this@SongLoadAdapter.mLyricMeta, lyricLine, isAutoSelectedMode())

                //是否为手选自动歌词模式
                lyricSelectBtn.setVisibleOrGone(isAutoSelectedMode())

                //选中状态，变色
                checkSelected(lyricSelectBtn, lyricContainer, position)

                // Taps act only in manual picking (sing type 1 and chorus type 3). This path
                // updates the views directly rather than through notifyItemChanged.
                root.setOnClickListener {
                    if (this@SongLoadAdapter.mSingType != 1) {
                        return@setOnClickListener
                    }
                    if (this@SongLoadAdapter.mChorusSingType != 3) {
                        return@setOnClickListener
                    }

                    autoSelectLyric(lyricSelectBtn, lyricContainer, position)
                }
            }
        }

        fun refreshSelectedStatus(lyricLine: LyricLine, position: Int) {
            itemRoot.apply {
                checkSelected(lyricSelectBtn, lyricContainer, position)
            }
        }


        //根据歌词类型设置颜色
        private fun setLyricColor(view: SingleLineLyricWidget, lyricType: Int) {
            // Maps the vocal type to a color resource; TYPE_VOCAL_NONE and any unmatched value
            // give white.
            val colorId = when (lyricType) {
                TYPE_VOCAL_A -> R.color.vocal_a_color
                TYPE_VOCAL_C -> R.color.vocal_c_color
                TYPE_VOCAL_AC -> R.color.vocal_ac_color    //主唱/合唱（红+蓝）
                TYPE_VOCAL_SELECT -> R.color.vocal_select_color
                else -> R.color.white
            }
            view.changeLyricColor(ContextCompat.getColor(App.appContext(), colorId))
        }

        //歌词颜色
        private fun changeLyricColor(view: SingleLineLyricWidget, position: Int) {
            // Solo mode or chorus type 0 gives white, and chorus type 3 gives the select color to
            // every line. Otherwise the first list that holds the position wins, checked in the
            // order aVocal, cVocal, acVocal, so a position in both aVocal and acVocal is colored
            // as A.
            if (mSingType != 1) {
                setLyricColor(view, TYPE_VOCAL_NONE)
                return
            }
            if (this@SongLoadAdapter.mChorusSingType == 0) {
                setLyricColor(view, TYPE_VOCAL_NONE)
                return
            }

            if (this@SongLoadAdapter.mChorusSingType != 3) {
                setLyricColor(view,
                        when {
                            aVocal.contains(position) -> TYPE_VOCAL_A
                            cVocal.contains(position) -> TYPE_VOCAL_C
                            acVocal.contains(position) -> TYPE_VOCAL_AC
                            else -> TYPE_VOCAL_NONE
                        }
                )
            } else {
                setLyricColor(view, TYPE_VOCAL_SELECT)
            }
        }

        private fun isAutoSelectedMode(): Boolean {
            return mSingType == 1 && mChorusSingType == 3
        }

        private fun autoSelectLyric(lyricSelectBtn: ImageView, lyricContainer: SingleLineLyricWidget, position: Int) {
            if (mChorusAutoSingType == 0) {
                // Tapping a line that is already in the target list removes it and restores the
                // unselected look. Otherwise the line is first taken out of the other list, so it
                // ends up in only one. remove is given the position as a value to find, not as an
                // index.
                if (mineSelectLyrics.contains(position)) {
                    mineSelectLyrics.remove(position)
                    lyricSelectBtn.setImageResource(R.drawable.icon_chorus_unselect)
                    lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_select_color), false)
                } else {
                    if (ourSelectLyrics.contains(position)) {
                        ourSelectLyrics.remove(position)
                    }
                    mineSelectLyrics.add(position)
                    lyricSelectBtn.setImageResource(R.drawable.icon_chorus_me)
                    lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_a_color), true)
                }
            } else if (mChorusAutoSingType == 1) {
                // This mirrors the branch above, using ourSelectLyrics with its own icon and
                // color.
                if (ourSelectLyrics.contains(position)) {
                    ourSelectLyrics.remove(position)
                    lyricSelectBtn.setImageResource(R.drawable.icon_chorus_unselect)
                    lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_select_color), false)
                } else {
                    if (mineSelectLyrics.contains(position)) {
                        mineSelectLyrics.remove(position)
                    }
                    ourSelectLyrics.add(position)
                    lyricSelectBtn.setImageResource(R.drawable.icon_chorus_him)
                    lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_ac_color), true)
                }
            }
        }

        /**
         * These are the same two guards as in the tap handler, so outside manual picking the
         * button and text style keep whatever was set earlier.
         */
        private fun checkSelected(lyricSelectBtn: ImageView, lyricContainer: SingleLineLyricWidget, position: Int) {
            if (mSingType != 1) {
                return
            }
            if (mChorusSingType != 3) {
                return
            }

            // A position that is in both lists shows as mine, because mineSelectLyrics is checked
            // first.
            if (mineSelectLyrics.contains(position)) {
                lyricSelectBtn.setImageResource(R.drawable.icon_chorus_me)
                lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_a_color), true)
            } else if (ourSelectLyrics.contains(position)) {
                lyricSelectBtn.setImageResource(R.drawable.icon_chorus_him)
                lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_ac_color), true)
            } else {
                lyricSelectBtn.setImageResource(R.drawable.icon_chorus_unselect)
                lyricContainer.changeLyricColorAndTextStyle(ContextCompat.getColor(App.appContext(), R.color.vocal_select_color), false)
            }
        }

        //合唱icon
        private fun checkShowChorusIcon(lyricContainer: SingleLineLyricWidget, position: Int) {
            // The icon marks only the first line of each chorus run, and only in chorus mode
            // outside manual picking. For example, chorus lines [3,4,5] show the icon on row 3
            // alone.
            lyricContainer.optionsChorusIcon(mSingType == 1 && mChorusSingType != 3 && acVocalRangeStart.contains(position))
        }

    }


    inner class TeachSingMvHolder(
        val itemRoot: ItemSongLoadTeachSingMvBinding
    ) : KaraViewHolder<ItemSongLoadTeachSingMvBinding>(itemRoot) {

        fun refresh(info: SongGuide, position: Int, listener: TeachSingClickListener?) {
            // This logs an impression event every time the card is bound, including rebinds of the
            // same row.
            UmengLogger.logEvent("sing", "teaching_impression")
            itemRoot.apply {
                val guideMv = info.guideInfo.guideMv
                val auditionMv = info.auditionMv

                // The play marker shows only when there is no audition video.
                songLoadTeachSingMvPlay.setVisibleOrGone(auditionMv == null)
                songLoadTeachSingMvCover.loadStaticImageWithDefaults(guideMv?.coverUrl, 2)
                songLoadTeachSingMvTitle.text = guideMv?.title

                layoutTech.setOnClickListener {
                    UmengLogger.logEvent("sing", "teaching_click")

                    // The guide video is logged even when it is null. The playback screen opens
                    // only when the video is non-null and the context resolves to an Activity, and
                    // the listener is called in every case.
                    guideMv.run {
                        SingLogger.logTeachingMv(this)
                        this?.let { mv -> (root.context.findActivity() as? Activity)?.let { PlaybackActivity.launchWithMv(mv, it, "", null) } }
                    }
                    listener?.let { it.clickTeachSing() }
                }
            }
        }
    }


    inner class ChorusInviteHolder(
        val itemRoot: ItemSongLoadChorusInviteBinding
    ) : KaraViewHolder<ItemSongLoadChorusInviteBinding>(itemRoot) {

        fun refresh(invite: SongInvite, position: Int) {
            itemRoot.apply {
                val semiMv = invite.semiMv
                val auditionMv = invite.auditionMv

                // semiMv is read without a null check, while the user and screen name are checked.
                songLoadInviteChorusCover.loadStaticImageWithDefaults(semiMv.coverUrl, 2)
                songLoadInviteChorusJoin.setVisibleOrGone(auditionMv == null)
                txtItemChorusTag.setVisibleOrGone(semiMv.isChorus)

                // With a screen name, the string resource is formatted with it and rendered as
                // colored HTML; without one, a fixed title is shown.
                if (!semiMv.user?.screenName.isNullOrEmpty()) {
                    val text = root.resources.getString(R.string.Sing_HotChorusLoading).format(semiMv.user?.screenName)
                    songLoadInviteChorusTitle.setColoredHtmlChecked(text, "#54E1FF")
                } else {
                    songLoadInviteChorusTitle.text = "人気のコラボ募集作品！参加しよう"
                }

                // This opens the sing screen for semiMv with an empty parameter map, and only when
                // the context resolves to an Activity.
                layoutJoinChorus.setOnClickListener {
                    UmengLogger.logEvent("sing", "click_download_semi")
                    SingLogger.logMv(semiMv)
                    (root.context.findActivity() as? Activity)?.run {
                        SingActivity.startWithMv(this, semiMv, hashMapOf<String, String>(), true)
                    }
                }
            }
        }
    }


    /**
     * Appends positions from each non-null vocal list, then adds the run starts of acVocal.
     * Nothing is cleared first, so a second call also adds repeated entries to acVocalRangeStart.
     */
    fun optionLyricVocal(lyricMeta: LyricMeta?, lyricVocal: LyricVocal?) {
        this.mLyricMeta = lyricMeta
        lyricVocal?.run {
            redVocal?.run { aVocal.addAll(this) }
            blueVocal?.run { cVocal.addAll(this) }
            chorusVocal?.run { acVocal.addAll(this) }
            findValidRangeStart(acVocal, acVocalRangeStart)
        }
    }


    /**
     * Sets all three modes together and rebinds every row, because color, chorus icon and select
     * button visibility are read at bind time.
     */
    fun setSingType(singType: Int, chorusSingType: Int, chorusAutoSingType: Int) {
        this.mSingType = singType
        this.mChorusSingType = chorusSingType
        this.mChorusAutoSingType = chorusAutoSingType
        notifyDataSetChanged()
    }


    //更新item的item
    fun updateItemStyle(view: View, position: Int) {
        // Unlike the tap handler, this toggle checks only the sing type and not chorus type 3. It
        // then posts the selection payload, so only the selection state is rebound. With a chorus
        // type other than 3 that rebind changes nothing on screen, because checkSelected returns
        // early.
        if (mSingType != 1) {
            return
        }
        if (mChorusAutoSingType == 0) {
            if (mineSelectLyrics.contains(position)) {
                mineSelectLyrics.remove(position)
            } else {
                if (ourSelectLyrics.contains(position)) {
                    ourSelectLyrics.remove(position)
                }
                mineSelectLyrics.add(position)
            }

        } else if (mChorusAutoSingType == 1) {
            if (ourSelectLyrics.contains(position)) {
                ourSelectLyrics.remove(position)
            } else {
                if (mineSelectLyrics.contains(position)) {
                    mineSelectLyrics.remove(position)
                }
                ourSelectLyrics.add(position)
            }
        }
        notifyItemChanged(position, SongLoadAdapter.PAYLOADS_UPDATE_SELCED_STATUS)
    }
}
