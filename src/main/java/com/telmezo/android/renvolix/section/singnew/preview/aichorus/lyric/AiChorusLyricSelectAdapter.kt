/*
 * Shows the lyric lines of a song's recorded clip as a list, with two avatars on each row, one for
 * the current user and one for the partner, that can be toggled to mark who sings that line.
 * setData rebuilds the rows from parallel per-line arrays in an AiChorusLyric. onBind draws each
 * row from its mineState, tailState and vocalType. A tap on an avatar goes through setCheckState,
 * which flips that side's state and refuses to deselect below a minimum line count.
 * updateVocalType then recomputes the row's label and rebinds it. The labels minePart and
 * tailPart, set in setData, decide which colors and check icons each side uses.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemAiChorusSelectSongLyricBinding
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastString
import com.telmezo.android.renvolix.widget.BaseRecyclerViewAdapter
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.view.lyric.LyricLine
import com.telmezo.basic.view.lyric.LyricMeta
import image.CircleBorderOptions
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import logging.Logger2

@SuppressLint("NotifyDataSetChanged")
class AiChorusLyricSelectAdapter : BaseRecyclerViewAdapter() {

    companion object {
        /**
         * Each id takes the next value of the shared counter in BaseRecyclerViewAdapter when the
         * companion initializes, so it cannot clash with ids other adapters took from the same
         * counter.
         */
        private var TYPE_LYRIC: Int = BaseRecyclerViewAdapter.viewTypeIndex++
        private var TYPE_HEADER_AVATAR_CONTAINER: Int = BaseRecyclerViewAdapter.viewTypeIndex++

        const val PAYLOADS_UPDATE_SELCED_STATUS = "update_selected_status"
    }

    /**
     * Set by setData and null before that; the same two images are loaded into every row.
     */
    private var mineAvatar: ImageInfo? = null
    private var tailAvatar: ImageInfo? = null
    /**
     * Colors are resolved once from the application context when the adapter is built. hColor
     * stands for the "H" label, tColor for "T", and htColor for both sides singing.
     */
    private val hColor: Int = ContextCompat.getColor(
        App.context,
        R.color.selected_item_holder_color
    )
    private val tColor: Int = ContextCompat.getColor(
        App.context,
        R.color.selected_item_tail_color
    )
    private val htColor: Int = ContextCompat.getColor(
        App.context,
        R.color.selected_item_holder_tail_color
    )
    private val whiteColor: Int = ContextCompat.getColor(
        App.context,
        R.color.white
    )
    /**
     * updateCheckStatus picks one of these icons from the part label it is given.
     */
    private val hCheckDrawable: Drawable? = ContextCompat.getDrawable(
        App.context,
        R.drawable.icon_ai_chorus_holder_checked
    )
    private val tCheckDrawable: Drawable? = ContextCompat.getDrawable(
        App.context,
        R.drawable.icon_ai_chorus_tail_checked
    )
    private val htCheckDrawable: Drawable? = ContextCompat.getDrawable(
        App.context,
        R.drawable.icon_ai_chorus_holder_tail_checked
    )
    /**
     * Handed unchanged to setLyricLine for every row.
     */
    private var mLyricMeta: LyricMeta? = null

    /**
     * Defaults are replaced by the head and tail labels in setData. setAvatar only compares these
     * labels with "H", so any other label gets the tail color.
     */
    private var minePart: String = "H"
    private var tailPart: String = "T"

    /**
     * 选中的行数超过3行时返回 true
     */
    fun checkMineSelectedCountValid(): Boolean {
        // Counts lines whose mineState is SING and skips items that are not lyric lines. It stops
        // once the count reaches 4. True means that after one deselect at least three lines stay
        // selected: 4 selected gives true, 3 selected gives false.
        var isValid = false
        var selectedCount = 0
        val size = itemList.size
        for (pos in 0..<size) {
            val item = itemList[pos]
            if (item is AiChorusLyricLine) {
                if (item.mineState == SingState.SING) {
                    selectedCount++
                }
            }
            if (selectedCount > 3) {
                isValid = true
                break
            }
        }
        return isValid
    }

    fun checkTailSelectedCountValid(): Boolean {
        // Same count as the mine check, but over tailState.
        var isValid = false
        var selectedCount = 0
        val size = itemList.size
        for (pos in 0..<size) {
            val item = itemList[pos]
            if (item is AiChorusLyricLine) {
                if (item.tailState == SingState.SING) {
                    selectedCount++
                }
            }
            if (selectedCount > 3) {
                isValid = true
                break
            }
        }
        return isValid
    }

    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // typeList and itemList are parallel and indexed by adapter position. Other view types get
        // no binding.
        when (typeList[position]) {
            TYPE_LYRIC -> {
                val item = itemList[position] as? AiChorusLyricLine ?: return
                (holder as? LyricViewHolder)?.onBind(item, position)
            }
            else -> {}
        }
    }

    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LYRIC -> {
                val viewBinding = ItemAiChorusSelectSongLyricBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LyricViewHolder(viewBinding)
            }

            else -> {
                // Any view type other than TYPE_LYRIC gets a holder around an empty plain View.
                KaraBaseViewHolder(View(parent.context))
            }
        }
    }

    inner class LyricViewHolder(val mViewBinding: ItemAiChorusSelectSongLyricBinding) :
        KaraViewHolder<ItemAiChorusSelectSongLyricBinding>(
            mViewBinding
        ) {
        private fun setAvatar(view: View, position: Int, item: AiChorusLyricLine) {
            // A side's border color follows its label, not its slot. If minePart is "T", the
            // user's avatar gets tColor.
            val mineAvatarFrameColor = if (minePart == "H") hColor else tColor
            val tailAvatarFrameColor = if (tailPart == "H") hColor else tColor
            // When both sides sing, both avatars take the combined border color and the "HT" icon,
            // whatever the labels are.
            if (item.mineState == SingState.SING && item.tailState == SingState.SING) {
                mViewBinding.avatarMine.loadStaticImageWithDefaults(
                    image = mineAvatar,
                    options = GlideImageOptions.Builder()
                        .circleBorder(CircleBorderOptions(htColor)),
                    crossFade = false,
                )

                mViewBinding.avatarTail.loadStaticImageWithDefaults(
                    image = tailAvatar,
                    options = GlideImageOptions.Builder()
                        .circleBorder(CircleBorderOptions(htColor)),
                    crossFade = false,
                )

                updateCheckStatus(
                    item,
                    0,
                    position,
                    mViewBinding.avatarMine,
                    mViewBinding.avatarMineCheckbox,
                    "HT"
                )

                updateCheckStatus(
                    item,
                    1,
                    position,
                    mViewBinding.avatarTail,
                    mViewBinding.avatarTailCheckbox,
                    "HT"
                )
            } else {
                mViewBinding.avatarMine.loadStaticImageWithDefaults(
                    image = mineAvatar,
                    options = GlideImageOptions.Builder()
                        .circleBorder(CircleBorderOptions(mineAvatarFrameColor)),
                    crossFade = false,
                )

                mViewBinding.avatarTail.loadStaticImageWithDefaults(
                    image = tailAvatar,
                    options = GlideImageOptions.Builder()
                        .circleBorder(CircleBorderOptions(tailAvatarFrameColor)),
                    crossFade = false,
                )

                updateCheckStatus(
                    item,
                    0,
                    position,
                    mViewBinding.avatarMine,
                    mViewBinding.avatarMineCheckbox,
                    minePart
                )

                updateCheckStatus(
                    item,
                    1,
                    position,
                    mViewBinding.avatarTail,
                    mViewBinding.avatarTailCheckbox,
                    tailPart
                )
            }
        }

        private fun updateCheckStatus(
            item: AiChorusLyricLine,
            index: Int,
            position: Int,
            avatar: AppCompatImageView,
            checkBox: AppCompatImageView,
            part: String
        ) {
            // Any part other than "H" or "T", including "HT", gets the combined icon.
            checkBox.setImageDrawable(
                when (part) {
                    "H" -> hCheckDrawable
                    "T" -> tCheckDrawable
                    else -> htCheckDrawable
                }
            )
            // Index 0 reads mineState and any other index reads tailState. A state that is neither
            // NO_SING nor SING hides the avatar as well as the checkbox.
            when (if (index == 0) item.mineState else item.tailState) {
                SingState.NO_SING -> {
                    setInvisible(checkBox)
                    setVisible(avatar)
                }

                SingState.SING -> {
                    setVisible(checkBox)
                    setVisible(avatar)
                }

                else -> {
                    setInvisible(checkBox)
                    setInvisible(avatar)
                }
            }
        }

        private fun setCheckState(index: Int, item: AiChorusLyricLine, position: Int) {
            // Selecting is always allowed. Deselecting happens only when
            // checkMineSelectedCountValid or checkTailSelectedCountValid returns true.
            var needUpdate = false

            if (index == 0) {
                // 处理 mineState
                when (item.mineState) {
                    SingState.NO_SING -> {
                        item.mineState = SingState.SING
                        needUpdate = true
                    }

                    SingState.SING -> {
                        // With exactly 3 or fewer selected lines the state stays as it is, and a
                        // toast is shown with 3 formatted into the message.
                        if (checkMineSelectedCountValid()) {
                            item.mineState = SingState.NO_SING
                            needUpdate = true
                        } else {
                            toastString(
                                App.context,
                                String.format(
                                    App.context.resources.getString(R.string.AIChorus_SingLyricsNum),
                                    3
                                )
                            )
                        }
                    }

                    else -> {
                        // 处理其他可能的状态
                    }
                }
            } else {
                // 处理 tailState
                when (item.tailState) {
                    // Same rules as the mine branch, but applied to tailState.
                    SingState.NO_SING -> {
                        item.tailState = SingState.SING
                        needUpdate = true
                    }

                    SingState.SING -> {
                        if (checkTailSelectedCountValid()) {
                            item.tailState = SingState.NO_SING
                            needUpdate = true
                        } else {
                            toastString(
                                App.context,
                                String.format(
                                    App.context.resources.getString(R.string.AIChorus_SingLyricsNum),
                                    3
                                )
                            )
                        }
                    }

                    else -> {
                        // 处理其他可能的状态
                    }
                }
            }

            // The row is relabeled and rebound only when a state actually changed. A refused
            // deselect leaves the row as it is.
            if (needUpdate) {
                updateVocalType(item, position)
            }
        }

        private fun setLyric(view: View, position: Int, item: AiChorusLyricLine) {
            with(mViewBinding.singleLyric) {
                // The lyric color comes from vocalType. "HT" gives htColor, and " " or any
                // unrecognized label gives white.
                changeLyricColor(
                    when (item.vocalType) {
                        "H" -> hColor
                        "T" -> tColor
                        "HT" -> htColor
                        else -> whiteColor
                    }
                )
                // A row whose lyricLine is null gets its color set but no setLyricLine call.
                item.lyricLine?.let {
                    setLyricLine(mLyricMeta, it, false, false, true)
                }
            }
        }

        private fun updateVocalType(item: AiChorusLyricLine, position: Int) {
            // The four branches cover every combination of the two states. Example: mine SING,
            // tail NO_SING and minePart "T" give vocalType "T". Neither side singing gives " ".
            when {
                item.mineState == SingState.SING && item.tailState == SingState.SING -> {
                    item.vocalType = "HT"
                }

                item.mineState == SingState.SING && item.tailState != SingState.SING -> {
                    item.vocalType = minePart
                }

                item.mineState != SingState.SING && item.tailState == SingState.SING -> {
                    item.vocalType = tailPart
                }

                item.mineState != SingState.SING && item.tailState != SingState.SING -> {
                    item.vocalType = " "
                }
            }
            // Rebinding the row refreshes the avatars, icons and lyric color from the new states.
            notifyItemChanged(position)
        }

        fun onBind(item: AiChorusLyricLine, position: Int) {
            setAvatar(mViewBinding.root, position, item)
            setLyric(mViewBinding.root, position, item)

            // The listeners capture the item and position of this bind. Each bind replaces them,
            // so a recycled view acts on its current row.
            mViewBinding.avatarMineClick.setOnClickListener {
                setCheckState(0, item, position)
            }
            mViewBinding.avatarTailClick.setOnClickListener {
                setCheckState(1, item, position)
            }
        }
    }

    fun setData(mSong: Song?, meta: LyricMeta?, lyricLineList: List<LyricLine>, data: AiChorusLyric) {
        // A null song returns early, so the old rows, avatars and labels all stay in place.
        val song = mSong ?: return
        mLyricMeta = meta
        mineAvatar = data.mineUser?.avatarUrl
        tailAvatar = data.partnerUser?.avatarUrl

        minePart = data.headLabel
        tailPart = data.tailLabel

        // Old rows are removed before the new ones are added, so calling setData again does not
        // duplicate lines.
        clearData()

        for (pos in lyricLineList.indices) {
            // Both clip bounds are inclusive. Example: start 2 and end 5 keep indices 2, 3, 4 and
            // 5, so adapter positions no longer match lyric indices.
            if (pos < song.recordClipStartPosition || pos > song.recordClipEndPosition) {
                continue
            }

            // data.lines, headStates and tailStates are read at the lyric list's index. If any of
            // them is shorter, the exception is logged and only that line is skipped.
            try {
                val element = AiChorusLyricLine(
                    lyricLine = lyricLineList[pos],
                    vocalType = data.lines[pos],
                    mineState = data.headStates[pos],
                    tailState = data.tailStates[pos],
                )
                addElement(element, TYPE_LYRIC)
            } catch (t: Throwable){
                Logger2.d(t)
            }
        }

        // Once the list is rebuilt, the whole list is refreshed in a single notifyDataSetChanged
        // call.
        notifyDataSetChanged()
    }
}
