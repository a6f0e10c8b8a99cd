/*
 * Lists lyric lines in a RecyclerView. Each row draws its line in half-transparent white and shows
 * either technique icons (vibrato, portamento, mordent) or that line's score, depending on
 * isTabScore. Setting itemList, scoreMap or isTabScore rebinds every row through
 * notifyDataSetChanged. Setting lyricMeta or startIndex does not, so set them before one of the
 * others. scoreMap is keyed by absolute line index, and startIndex shifts list positions into
 * those keys.
 */
package com.telmezo.android.renvolix.section.singnew

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import com.telmezo.android.renvolix.databinding.ItemSingPreviewLyricBinding
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.view.lyric.LyricMeta
import com.telmezo.basic.view.lyric.LyricMidi

class SingPreviewLyricAdapter : RecyclerView.Adapter<SingPreviewLyricAdapter.ViewHolder>() {

    inner class ViewHolder(val root: ItemSingPreviewLyricBinding) :
        KaraViewHolder<ItemSingPreviewLyricBinding>(root)

    var itemList: List<LyricMidi> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var lyricMeta: LyricMeta? = null

    /**
     * Absolute line index of itemList[0]. With startIndex 10, position 2 reads scoreMap key 12.
     */
    var startIndex: Int = 0

    var scoreMap: Map<Int, SongPhraseScore>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var isTabScore: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lyric = itemList[position]
        // Every item must carry a lyricLine, or binding throws here.
        val lyricLine = lyric.lyricLine!!
        val itemBinding = holder.root
        // The colour and line are set on every bind, so a reused row never keeps another line's
        // look.
        itemBinding.singPreviewLyricContainer.changeLyricColor(
            ResourcesCompat.getColor(
                itemBinding.root.resources, R.color.white_transparent_50, null
            )
        )
        itemBinding.singPreviewLyricContainer.setLyricLine(lyricMeta, lyricLine, false)
        itemBinding.itemScoreTv.setVisibleOrGone(isTabScore)
        itemBinding.itemScoreIv.setVisibleOrGone(isTabScore)
        // In the score tab all three technique icons are hidden. Otherwise an icon shows only when
        // the line contains that technique (isXLyric), and isX sets its selected state.
        itemBinding.vibratoIv.setVisibleOrGone(!isTabScore && lyric.isVibratoLyric)
        itemBinding.portamentoIv.setVisibleOrGone(!isTabScore && lyric.isPortamentoLyric)
        itemBinding.mordentIv.setVisibleOrGone(!isTabScore && lyric.isMordentLyric)
        itemBinding.vibratoIv.isSelected = lyric.isVibrato
        itemBinding.portamentoIv.isSelected = lyric.isPortamento
        itemBinding.mordentIv.isSelected = lyric.isMordent

        // Rows with no score clear both the text and the image before returning, so a reused row
        // does not show an earlier line's score.
        if (scoreMap.isNullOrEmpty() || !scoreMap!!.containsKey(startIndex + position)) {
            itemBinding.itemScoreTv.text = ""
            itemBinding.itemScoreIv.setImageDrawable(null)
            return
        }
        val scoreEntity = scoreMap!![position + startIndex]

        // The score is formatted to three decimals in the default locale, so 87.5 becomes 87.500,
        // or 87,500 in a comma-decimal locale.
        itemBinding.itemScoreTv.text = java.lang.String.format("%.3f", scoreEntity?.score)
        val resId: Int? = scoreEntity?.scoreResource
        // A scoreResource of -1 means the line has no score icon.
        if (resId == -1) {
            itemBinding.itemScoreIv.setImageDrawable(null)
        } else {
            itemBinding.itemScoreIv.setImageResource(resId!!)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemSingPreviewLyricBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

}
