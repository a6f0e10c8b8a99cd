/*
 * A FrameLayout that hosts a horizontal RecyclerView of teaching MV cards. When inflation
 * finishes, it binds its layout and creates the adapter with the current screen width. refresh
 * maps a visit source to one card type. It then replaces the adapter contents with at most the
 * first five MVs and redraws the whole list.
 */
package com.telmezo.android.renvolix.section.teaching

import com.telmezo.android.renvolix.section.teaching.TeachSingRecommendListAdapter.ViewTypes
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.ItemTeachSingRecommendWidgetBinding
import com.telmezo.basic.utils.UIUtils

class TeachSingRecommendListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mViewBinding: ItemTeachSingRecommendWidgetBinding
    /**
     * This stays null until onFinishInflate runs. Because of the null-safe calls, refresh does
     * nothing before then.
     */
    private var recommendAdapter: TeachSingRecommendListAdapter? = null

    /**
     * These are the only visitSource values refresh acts on; any other value leaves the list
     * unchanged.
     */
    companion object WidgetCompanion {
        const val VISIT_SOURCE_MEMBER = 0
        const val VISIT_SOURCE_MV_PLAY = 1
        const val VISIT_SOURCE_SONG_HOME = 2
    }

    /**
     * Clears the list, then adds only indices 0 to 4. For example, eight MVs give five cards, and
     * the last three are dropped.
     */
    private fun fromMemberRefresh(dataList: List<MV>) {
        with(recommendAdapter) {
            this?.clearData()
            dataList.forEachIndexed { index, mv ->
                if (index < 5) {
                    recommendAdapter?.addElement(mv, ViewTypes.getMemberType())
                }
            }
            // A full change notification is needed because the whole list was replaced.
            recommendAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same five-item replacement as the member refresh, tagged with the MV-play card type.
     */
    private fun fromMvRefresh(dataList: List<MV>) {
        with(recommendAdapter) {
            this?.clearData()
            dataList.forEachIndexed { index, mv ->
                if (index < 5) {
                    recommendAdapter?.addElement(mv, ViewTypes.getMvType())
                }
            }
            recommendAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Same five-item replacement as the member refresh, tagged with the song-home card type.
     */
    private fun fromSongHomeRefresh(dataList: List<MV>) {
        with(recommendAdapter) {
            this?.clearData()
            dataList.forEachIndexed { index, mv ->
                if (index < 5) {
                    recommendAdapter?.addElement(mv, ViewTypes.getSongHomeType())
                }
            }
            recommendAdapter?.notifyDataSetChanged()
        }
    }

    private fun initView() {
        with(mViewBinding) {
            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The screen width is read once, here; later size changes do not resize the cards.
            recommendAdapter = TeachSingRecommendListAdapter(UIUtils.getScreenWidth(context))
            recyclerview.run {
                layoutManager = linearLayoutManager
                adapter = recommendAdapter
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind uses this view as the layout root, so it must run after the children have been
        // inflated.
        mViewBinding = ItemTeachSingRecommendWidgetBinding.bind(this)
        initView()
    }

    public fun refresh(dataList: List<MV>?, visitSource: Int) {
        // A null or empty list returns early, so the cards already shown stay in place.
        if (dataList == null || dataList.isEmpty()) return
        when (visitSource) {
            VISIT_SOURCE_MEMBER -> {
                fromMemberRefresh(dataList)
            }
            VISIT_SOURCE_MV_PLAY -> {
                fromMvRefresh(dataList)
            }
            VISIT_SOURCE_SONG_HOME -> {
                fromSongHomeRefresh(dataList)
            }
        }
    }
}
