/*
 * Splits a flat list of VIP privilege items into pages of at most eight and shows each page as a
 * four-column grid RecyclerView inside a pager. setData builds the page slices, pushes new slices
 * into cached pages, drops cached pages that no longer fit, and then notifies the pager.
 * instantiateItem builds a page or reuses it from viewCacheMap. The flat list is also kept in
 * itemDatas so that setNewIdsInvalidate can save the ids of items flagged new.
 */
package com.telmezo.android.renvolix.section.member

import analytics.AnalyticsTracker
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.Utils
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.VipFunIntro
import com.telmezo.android.renvolix.utils.activity
import com.telmezo.basic.view.superviewpager.PokePagerAdapter
import kotlinx.coroutines.launch
import kotlin.math.min

class VipMemberFunctionPagerAdapter(listener: Listener?) : PokePagerAdapter() {

    private val datas = mutableListOf<List<VipFunIntro>>()
    private val itemDatas = mutableListOf<VipFunIntro>()

    /**
     * Holds page views keyed by page index. destroyItem only detaches a view, so a page that comes
     * back reuses the same RecyclerView and its adapter.
     */
    private val viewCacheMap = HashMap<Int, View>()

    override fun getCount(): Int = datas.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = viewCacheMap[position]
        if (view == null) {
            val activity = container.context.activity
            view = RecyclerView(container.context)
            // Without an activity the page stays an empty RecyclerView with no adapter, yet it is
            // still cached. setData later removes such entries because their adapter is not a
            // VipFunctionAdapter.
            if (activity != null) {
                val functionAdapter = VipFunctionAdapter(activity, mutableListOf(), object :
                    VipFunctionAdapter.FunctionClickListener {
                    override fun onItemClick(pos: Int, funIntro: VipFunIntro) {
                        // Clicks are only reported to analytics and trigger no navigation.
                        AnalyticsTracker.trackEvent("event_vip_privilege_click", funIntro)
                    }

                })
                // Four columns with eight items per page gives two rows. FunctionDecoration uses
                // the same column count of four to find rows.
                val layoutManager = GridLayoutManager(container.context, 4)
                layoutManager.orientation = RecyclerView.VERTICAL
                view.layoutManager = layoutManager
                view.adapter = functionAdapter
                view.addItemDecoration(FunctionDecoration())
                view.hasFixedSize()
                view.clipChildren = false
                view.clipToPadding = false
                functionAdapter.setData(datas[position])
            }
            viewCacheMap[position] = view
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let { container.removeView(it) }
    }

    fun getListener(): Listener? = null

    fun setData(list: List<VipFunIntro>) {
        datas.clear()
        itemDatas.clear()
        itemDatas.addAll(list)
        // Split the items into pages of at most 8 entries
        if (list.size > 8) {
            // The page count is size / 8 rounded up. For example, 17 items give 2 + 1 = 3 pages
            // holding items 0..7, 8..15 and 16..16. Lists of eight or fewer items, including an
            // empty list, become a single page.
            for (i in 0 until if (list.size % 8 == 0) list.size / 8 else (list.size / 8) + 1) {
                datas.add(list.subList(i * 8, min(i * 8 + 8, list.size)))
            }
        } else {
            datas.add(list)
        }
        // Cached pages still in range get their new slice. Pages past the new page count, or
        // without an adapter, are removed so that instantiateItem rebuilds them.
        val iterator = viewCacheMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val adapter = (entry.value as? RecyclerView)?.adapter as? VipFunctionAdapter
            if (entry.key < datas.size && adapter != null) adapter.setData(datas[entry.key]) else iterator.remove()
        }
        notifyDataSetChanged()
    }

    fun setNewIdsInvalidate() {
        // Collects the ids of every item currently flagged isNew. The stored set replaces any
        // earlier value under this key rather than adding to it.
        val invalidateSets = mutableSetOf<String>()
        for (intro in itemDatas) {
            if (intro.isNew) {
                invalidateSets.add(intro.id)
            }
        }
        // The write runs in the process lifecycle scope, so it is not tied to the view that called
        // it.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            StoragePrefs.getPrefs("vip_member").edit().apply {
                putStringSet("mine_vip_intro_new", invalidateSets)
            }.apply()
        }
    }

    interface Listener

    class FunctionDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildLayoutPosition(view)
            val horizontal = Utils.dp2px(view.context, 12.0f)
            // pos / 4 is the row index, so cells from position 4 onward get an 18dp top gap. Every
            // cell gets 12dp on its left and right.
            val top = if (pos / 4 > 0) Utils.dp2px(view.context, 18.0f) else 0
            val bottom = 0
            outRect.set(horizontal, top, horizontal, bottom)
        }
    }

}
