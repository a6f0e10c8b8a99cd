/*
 * Shows each banner page as its own vertical four-column grid of privilege entries. Each banner
 * item is one list of VipFunIntro. onCreateHolder wraps a bare RecyclerView as the page view, and
 * onBindView gives it a new grid manager and function adapter before loading that page's entries.
 */
package com.telmezo.android.renvolix.section.member.refactoring.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.VipFunIntro
import com.telmezo.android.renvolix.section.member.VipFunctionAdapter
import com.telmezo.android.renvolix.section.member.VipMemberFunctionPagerAdapter
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.karabanner.adapter.BannerAdapter
import analytics.AnalyticsTracker

class VipPrivilegePageAdapter(mDatas: List<List<VipFunIntro>>?) :
    BannerAdapter<List<VipFunIntro>, VipPrivilegePageAdapter.PagerHolder>(mDatas) {

    override fun onBindView(holder: PagerHolder?, data: List<VipFunIntro>?, position: Int, size: Int) {
        val activity = ActivityUtils.getFragmentActivity(holder?.recycler?.context)
        // A new adapter is built on every bind, so a recycled page never keeps the entries of the
        // page it showed before.
        val mFunctionAdapter = VipFunctionAdapter(activity, ArrayList(), FunctionClickListener())
        val manager = GridLayoutManager(activity, 4).apply {
            orientation = RecyclerView.VERTICAL
        }
        holder?.recycler?.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = manager
            adapter = mFunctionAdapter
            // The holder's RecyclerView is reused across binds, so the count check stops a
            // decoration from being stacked again on each rebind.
            if (itemDecorationCount == 0) addItemDecoration(VipMemberFunctionPagerAdapter.FunctionDecoration())

            hasFixedSize()
            clipChildren = false
            clipToPadding = false
        }

        mFunctionAdapter.setData(data!!)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PagerHolder {
        return PagerHolder(RecyclerView(parent.context))
    }

    class PagerHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder builds every holder around a RecyclerView.
         */
        var recycler: RecyclerView? = view as RecyclerView
    }

    /**
     * Posts the clicked entry itself as the event payload; the position is ignored.
     */
    private class FunctionClickListener : VipFunctionAdapter.FunctionClickListener {
        override fun onItemClick(pos: Int, funIntro: VipFunIntro) {
            AnalyticsTracker.post("event_vip_privilege_click", funIntro)
        }
    }
}
