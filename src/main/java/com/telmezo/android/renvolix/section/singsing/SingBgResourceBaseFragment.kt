/*
 * Base fragment for a tab strip of background resources for singing: a MagicIndicator bound to a
 * ViewPager2, both driven by the tab list in an activity-scoped SingBgResourceViewModel.
 * Subclasses supply the tab and viewPager views, and onViewCreated then runs initViews,
 * initListeners and initObservers in that order. Both the pager adapter and the navigator adapter
 * read the list live from the view model. Each time the list changes, the observer notifies both
 * adapters and selects the first non-avatar tab that has items. Page fragments are chosen by tab
 * name.
 */
package com.telmezo.android.renvolix.section.singsing

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SingBgResourceTab
import com.telmezo.android.renvolix.section.discover.EmptyPlaceHolderFragment
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.utils.UIUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

abstract class SingBgResourceBaseFragment<V: ViewBinding>: KaraFragment<V>() {

    abstract val tab: MagicIndicator
    abstract val viewPager: ViewPager2

    /**
     * Scoped to the activity, so sibling fragments share the same tab list and orientation flag.
     */
    val singBgResourceViewModel: SingBgResourceViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        initObservers()
    }

    protected open fun initViews() {
        // Uses the child fragment manager and the view's lifecycle, so pages are children of this
        // fragment and follow its view rather than the fragment itself.
        viewPager.adapter =
            SingBgResourceTabAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle
            )

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return singBgResourceViewModel.tabList.value?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = TipPagerTitleView(context)
                // An index past the current list returns a bare title view instead of failing.
                val tabInfo: SingBgResourceTab = singBgResourceViewModel.tabList.value?.getOrNull(index) ?: return colorTransitionPagerTitleView
                // tab 标题
                val title = buildString {
                    // For example, tabTitle "Stickers" with itemCount 3 gives "Stickers(3)". A
                    // count of 0 adds nothing, and a null title becomes empty.
                    append(tabInfo.tabTitle.orEmpty())
                    if(tabInfo.itemCount > 0) {
                        append("(${tabInfo.itemCount})")
                    }
                }

                colorTransitionPagerTitleView.text = title
                colorTransitionPagerTitleView.textSize = 16f
                colorTransitionPagerTitleView.minScale = 0.875f
                colorTransitionPagerTitleView.normalColor = context.resources.getColor(R.color.color_959595_a)
                colorTransitionPagerTitleView.selectedColor = Color.WHITE
                colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD)
                colorTransitionPagerTitleView.setOnClickListener {
                    // The event is logged only when isLandscape is known to be false; null or true
                    // skips it.
                    if(singBgResourceViewModel.isLandscape.value == false) {
                        AppLog.logEvent("sing", "preview_edit_tab_click", hashMapOf(
                            "tab_name" to tabInfo.tabTitle.orEmpty(),
                            "template_name" to getString(R.string.Sing_LandscapeBegin)
                        ))
                    }
                    // Jumps without animation, clears the new-item count, and rebuilds the
                    // navigator so this title's tip disappears.
                    viewPager.setCurrentItem(index, false)
                    tabInfo.newItemCount = 0
                    tab.navigator.notifyDataSetChanged()
                }
                // The tip shows only while newItemCount is positive.
                colorTransitionPagerTitleView.setTipVisible(if(tabInfo.newItemCount > 0) View.VISIBLE else View.GONE)
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.xOffset = UIUtils.dp2px(5f, context).toFloat()
                indicator.lineHeight = UIUtils.dp2px(3f, context).toFloat()
                indicator.roundRadius = UIUtils.dp2px(2f, context).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.WHITE)
                return indicator
            }
        }
        tab.navigator = commonNavigator
        // Bound after the navigator is set, so the strip follows the pager's selection and
        // scrolling.
        ViewPager2Helper.bind(tab, viewPager)
    }

    protected open fun initListeners() {
    }

    protected open fun initObservers() {
        singBgResourceViewModel.tabList.observe(viewLifecycleOwner) {
            // Runs first, so the adapter counts match the new list before the index check below.
            refreshTabs(it)

            it?.let { tabList ->
                for ((index, tab) in tabList.withIndex()) {
                    // Avatar tabs are never selected automatically.
                    if(tab.tabName == "avatar") continue

                    // The first qualifying tab with items wins, and the adapter count guards
                    // against selecting a missing page. For example, with tabs avatar(5),
                    // stickers(0), frames(2), index 2 is selected.
                    if(tab.itemCount > 0 && index < (viewPager.adapter?.itemCount ?: 0)) {
                        // Posted to the view's queue, so the selection is applied after the
                        // current refresh has been handled.
                        viewPager.post {
                            viewPager.currentItem = index
                        }
                        if(singBgResourceViewModel.isLandscape.value == false) {
                            AppLog.logEvent("sing", "preview_edit_tab_enter", hashMapOf(
                                "tab_name" to tab.tabTitle.toString(),
                                "template_name" to getString(R.string.Sing_LandscapeBegin)
                            ))
                        }
                        // Leaves the observer, so only one tab is selected and logged per update.
                        return@observe
                    }
                }
            }
        }
    }

    private fun refreshTabs(tabList: List<SingBgResourceTab>?) {
        // Both adapters read the view model directly, so notifying them is enough to rebuild pages
        // and titles.
        viewPager.adapter?.notifyDataSetChanged()
        tab.navigator.notifyDataSetChanged()
    }

    inner class SingBgResourceTabAdapter(manager: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int {
            return singBgResourceViewModel.tabList.value?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            // "avatar" gives the avatar list, and any other non-blank name gives a list for that
            // name and the current orientation. A null or blank name, or a position past the list,
            // gives an empty placeholder.
            val tab: SingBgResourceTab? = singBgResourceViewModel.tabList.value?.getOrNull(position)
            return when {
                tab?.tabName == "avatar" -> {
                    SingAvatarResourceListFragment.newInstance()
                }
                !tab?.tabName.isNullOrBlank() -> {
                    SingBgResourceListFragment.newInstance(tab?.tabName, singBgResourceViewModel.isLandscape.value == true)
                }
                else -> {
                    EmptyPlaceHolderFragment.create()
                }
            }
        }
    }

    fun show(manager: FragmentManager, @IdRes containerId: Int, tag: String? = null) {
        // Adds a new SingBgResourceLandscapeFragment to the given container, not this instance.
        val fragment = SingBgResourceLandscapeFragment()
        manager.beginTransaction().run {
            add(containerId, fragment, tag)
            commit()
        }
    }

    fun dismiss() {
        // Removes this instance from the manager that holds it. commit is asynchronous, so the
        // removal happens on a later pass.
        parentFragmentManager.beginTransaction().run {
            remove(this@SingBgResourceBaseFragment)
            commit()
        }
    }
}
