/*
 * Shows a list of Song rows, each bound by a ChooseSongHolder that is built with the adapter's
 * coroutine scope, repository, anchor flag, scene code, refer string and click callback. Rows come
 * from BaseRecyclerAdapter's datas list. Each holder keeps the scenes value it had when it was
 * created, so later changes to scenes reach only holders created afterwards.
 */
package com.telmezo.android.renvolix.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.beauty.BaseRecyclerAdapter
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemChooseSongTabLayoutBinding
import com.telmezo.android.renvolix.live.adapter.holder.ChooseSongHolder
import com.telmezo.android.renvolix.live.data.LiveRepository
import kotlinx.coroutines.CoroutineScope

class ChooseSongAdapter(
    val coroutineScope: CoroutineScope,
    val repository: LiveRepository,
    val isAnchor: Boolean,
    var scenes: Int,
    val refer: String,
    val clickCallBack: (Song /* song */, ChooseSongHolder, Boolean) -> Unit
) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder, Song>() {
    companion object {

        //歌曲搜索的结果
        const val CHOOSE_SONG_SCENES_SEARCH_RESULT = 1
        /**
         * Scene codes, passed to each holder through scenes.
         */
        const val CHOOSE_SONG_SCENES_RESERVATIONS = 2
        const val CHOOSE_SONG_SCENES_OTHER = 3

        //粉丝排行榜点歌
        const val CHOOSE_SONG_SCENES_FANS_ORDER = 4

        //我的MV调用点歌
        const val CHOOSE_SONG_SCENES_MY_MV = 5
    }

    /**
     * Indexes datas directly, so the position must be in range. A holder of any other type is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ChooseSongHolder)?.bind(datas[position], position)
    }

    /**
     * Gives each new holder the current scenes value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChooseSongHolder(
            ItemChooseSongTabLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            coroutineScope,
            repository,
            isAnchor,
            scenes,
            refer,
            clickCallBack
        )
    }
}
