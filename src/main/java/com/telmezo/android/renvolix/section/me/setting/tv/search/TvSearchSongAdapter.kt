/*
 * Binds each song search result row with its title, an optional grade badge, an optional
 * high-quality badge and the artist. The base adapter inflates tv_search_result_item for each row
 * and calls convert with that row's item.
 */
package com.telmezo.android.renvolix.section.me.setting.tv.search

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.BaseSearchSongBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.setPinkEmText

class TvSearchSongAdapter : BaseQuickAdapter<BaseSearchSongBean, BaseViewHolder>(R.layout.tv_search_result_item) {

    // @Nullable x 系统知道这里为空的, 因为父类也是 @Nullable
    override fun convert(holder: BaseViewHolder, item: BaseSearchSongBean) {
        item?.let { bean ->
            (bean as Song).let { song ->
                val songName = holder.getView<TextView>(R.id.search_song_title_text_view)
                val highlightName = song.highlightSongName
                // A non-empty highlighted name is drawn through setPinkEmText, while a null or
                // empty one falls back to the plain song name.
                if (!highlightName.isNullOrEmpty())
                    songName.setPinkEmText(highlightName)
                else
                    songName.text = song.name

                // A badge shows only when its flag equals exactly 1, so canScore = 2 hides the
                // grade badge just as 0 does.
                holder.setGone(R.id.search_song_grade_text_view, song.canScore != 1)
                        .setGone(R.id.search_song_high_quality_text_view,
                                song.isHq != 1)
                        .setText(R.id.search_song_artist_text_view, song.artist)
            }
        }

    }
}
