/*
 * Shows a bottom-sheet dialog with one pager page per member level, and each page lists that
 * level's rewards. showLevels is the only entry point. It takes the levels from the intro and the
 * user's own level from AccountManager, builds a LevelPagerAdapter from them, fills the
 * description and registers a page listener that keeps the title in step. It then moves the pager
 * to the user's level and shows the dialog. The ViewPager creates and removes pages on demand
 * through instantiateItem and destroyItem, and it uses each page's root view as that page's key.
 */
package com.telmezo.android.renvolix.section.member

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MemberRewardsIntro
import com.telmezo.android.renvolix.data.bean.RewardDiamondStatus
import com.telmezo.android.renvolix.data.bean.VipLevelReward
import com.telmezo.android.renvolix.databinding.MemberLevelsPagesBinding
import com.telmezo.android.renvolix.databinding.MemberLevelsReceivegiftsBinding

/**
 * The member levels' gifts (NewVipMemberFragment): one pager page per member level of
 * MemberRewardsIntro.vipRewards, each listing that level's rewards with VipRewardsAdapter; reward
 * clicks go to the listener, told whether the page is the user's own member level. The title shows
 * the page's level, the text the diamond reward's description.
 */
class VipLevelsGiftsDialog(private val activity: Activity) : Dialog(activity, R.style.AppTheme_BottomSheetDialog) {

    /**
     * Inflated with the dialog's own inflater when the dialog is constructed, so the views exist
     * before init hands the root to setContentView.
     */
    private val binding = MemberLevelsReceivegiftsBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The attributes object is assigned back to the window, which is what applies the full
        // width and bottom gravity.
        window?.let {
            val attr = it.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.gravity = Gravity.BOTTOM
            it.attributes = attr
        }
        binding.dialogPanel.setOnClickListener { dismiss() }
    }

    fun showLevels(intro: MemberRewardsIntro?, status: RewardDiamondStatus?, listener: VipRewardsAdapter.RewardClickListener) {
        val levels = intro?.vipRewards.orEmpty()
        // A user without member info counts as level 0, so the pager starts on a level-0 entry if
        // the list has one, and otherwise on the first page.
        val myLevel = AccountManager.getMemberInfo()?.memberLevel ?: 0
        // The description comes from the diamond status rather than from a level, so it stays the
        // same on every page.
        binding.dialogViprewardsDesc.text = status?.rewardDesc.orEmpty()
        binding.dialogViprewardsViewpager.adapter = LevelPagerAdapter(levels, myLevel, listener)
        binding.dialogViprewardsViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showTitle(levels.getOrNull(position))
            }
        })
        // Open on the user's own level when it is in the list.
        val start = levels.indexOfFirst { it.memberLevel == myLevel }.coerceAtLeast(0)
        // For example, with levels 1, 2 and 3 and myLevel 2, indexOfFirst gives 1 and the pager
        // opens on the second page. With myLevel 5 it gives -1, which coerceAtLeast turns into 0,
        // the first page.
        binding.dialogViprewardsViewpager.currentItem = start
        // The title is set here directly because the page listener may not fire when the starting
        // item is the one already current. An empty level list gives null here and leaves the
        // title blank.
        showTitle(levels.getOrNull(start))
        show()
    }

    private fun showTitle(level: VipLevelReward?) {
        // Level 3 gives "VIP3", and a null level or level number gives an empty title.
        binding.dialogViprewardsTitle.text = level?.memberLevel?.let { "VIP$it" } ?: ""
    }

    private inner class LevelPagerAdapter(
        private val levels: List<VipLevelReward>,
        private val myLevel: Int,
        private val listener: VipRewardsAdapter.RewardClickListener
    ) : PagerAdapter() {
        override fun getCount(): Int = levels.size

        /**
         * instantiateItem returns the page's root view as its key object, so a view belongs to a
         * key only when both are the same instance.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val level = levels[position]
            val page = MemberLevelsPagesBinding.inflate(layoutInflater, container, false)
            page.rewardsTypeSelector.layoutManager = LinearLayoutManager(activity)
            // The last argument tells the rewards adapter whether this page is the user's own
            // member level, and that flag goes along with reward clicks to the listener.
            page.rewardsTypeSelector.adapter = VipRewardsAdapter(activity, level.rewards, listener, level.memberLevel == myLevel)
            // The page must be added to the container here, because the pager only lays out views
            // that its adapter has added.
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the root view that instantiateItem returned for this position.
            container.removeView(obj as View)
        }
    }
}
