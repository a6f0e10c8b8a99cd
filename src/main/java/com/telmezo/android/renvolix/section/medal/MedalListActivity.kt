/*
 * Shows a user's medals: the user id comes from the "UID" extra that start() puts on the intent,
 * and the screen has two tabs (collected and not collected) for the signed-in account but only the
 * collected tab for any other user. onCreate builds the pager and tab titles first, then the
 * indicator, loads data through the view model, and then attaches observers. The observers push
 * LiveData values into the level icons, the counts, the progress bar and the tab titles. tabArray
 * is shared by the pager adapter, the indicator and the count observers, so initPager must set it
 * before the others read it.
 */
package com.telmezo.android.renvolix.section.medal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.ActivityMedalListBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import image.loadStaticImageWithDefaults
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MedalListActivity : KaraActivity<ActivityMedalListBinding>() {

    /**
     * Tab titles, one per page; null until initPager runs. Its size is the page count, and entries
     * 0 and 1 are later rewritten with counts appended.
     */
    var tabArray: MutableList<String>? = null

    val viewModel: MedalListViewModel by viewModels()
    private var navigatorAdapter: TipTabAdapter? = null

    inner class MedalListPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Position 0 is the owned list and every other position is the not-owned list; with a
         * single tab only position 0 exists.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) MedalListOwnedFragment.newInstance() else MedalListNotOwnedFragment.newInstance()
        }

        override fun getItemCount(): Int {
            // Zero pages while tabArray is still null.
            return tabArray?.size ?: 0
        }
    }

    private fun initIndicator() {
        // Returns without building anything if initPager has not run yet.
        val realTabArray = tabArray ?: return
        val navigator = CommonNavigator(this)

        val tipTabStyle = TipTabStyle(
            realTabArray.toTypedArray(),
            lineHeight = AppResourceCache.dimenTop,
            roundRadius = AppResourceCache.dimenRound,
        ) { _, titleView ->
            titleView.setTextViewPadding(
                AppResourceCache.dimenTextSize.toInt(), AppResourceCache.dimenBottom.toInt(),
                AppResourceCache.dimenTextSize.toInt(), AppResourceCache.dimenFrame.toInt()
            )
        }

        // A tab click moves the pager to that index and logs which tab was chosen, collected for 0
        // and not collected otherwise.
        navigatorAdapter = TipTabAdapter(
            this@MedalListActivity, tipTabStyle,
            customNomorColor = getColor(com.telmezo.basic.R.color.main_color_gray),
            customSelectedColor = getColor(com.telmezo.basic.R.color.white),
            customIndicatorColor = getColor(com.telmezo.basic.R.color.white)
        ) {
            mViewBinding.medalListPager.currentItem = it
            if (it == 0) {
                UmengLogger.instance.logEvent("badge", "click_tab_collected")
            } else {
                UmengLogger.instance.logEvent("badge", "click_tab_not_collected")
            }
        }
        navigator.adapter = navigatorAdapter
        mViewBinding.medalListTab.navigator = navigator

        ViewPager2Helper.bind(
            mViewBinding.medalListTab,
            mViewBinding.medalListPager
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initObservers() {
        viewModel.currentMedalLevel.observe(this) {
            // A null level is ignored, so the last shown icon and title stay.
            it ?: return@observe
            mViewBinding.ivCurrentLevel.loadStaticImageWithDefaults(it.labelUrl)
            mViewBinding.tvCurrentLevel.text = it.title
        }
        viewModel.preMedalLevel.observe(this) {
            // The previous and next level groups appear only when the uid is the signed-in
            // account; for other users, or with no level, the group is hidden.
            if (it != null && !AccountManager.instance.isDifferentUid(viewModel.uid)) {
                mViewBinding.ivPreLevel.loadStaticImageWithDefaults(it.labelUrl)
                mViewBinding.tvPreLevel.text = it.title
                mViewBinding.groupPreLevel.setVisible()
            } else {
                mViewBinding.groupPreLevel.setInvisible()
            }
        }
        viewModel.nextMedalLevel.observe(this) {
            if (it != null && !AccountManager.instance.isDifferentUid(viewModel.uid)) {
                mViewBinding.ivNextLevel.loadStaticImageWithDefaults(it.labelUrl)
                mViewBinding.tvNextLevel.text = it.title
                mViewBinding.groupNextLevel.setVisible()
            } else {
                mViewBinding.groupNextLevel.setInvisible()
            }
        }

        // Rebuilds the combined count text with the treasure count and refreshes the progress bar
        // using the current level's allNum as the lower bound. Tab 0 gets the count appended only
        // when it is above zero, so 5 gives the collected title followed by 5, and 0 gives the
        // bare title.
        viewModel.currentMedalsCount.observe(this) {
            mViewBinding.tvLevelProgressCurrent.text = it.toString()
            val str1 = getString(R.string.medal_list_got, it?.toString() ?: "0")
            val str2 = getString(R.string.medal_list_pick, viewModel.treasure.value?.count?.toString() ?: "0")
            mViewBinding.tvMedalCount.text = "$str1   $str2"
            updateProgress(it, viewModel.currentMedalLevel.value?.allNum, viewModel.nextMedalLevel.value?.allNum)
            tabArray?.let { array ->
                if (array.isNotEmpty()) {
                    array[0] = "${getString(R.string.Badge_Collected)}${if (it > 0) it else ""}"
                    navigatorAdapter?.setTabs(array.toTypedArray())
                    mViewBinding.medalListTab.navigator.notifyDataSetChanged()
                }
            }
        }
        // Recomputes progress from the latest cached values, treating a missing medal count as 0,
        // so the bar stays right whichever LiveData arrives first.
        viewModel.nextLevelMedalCount.observe(this) {
            mViewBinding.tvLevelProgressNext.text = it.toString()
            updateProgress(viewModel.currentMedalsCount.value ?: 0, viewModel.currentMedalLevel.value?.allNum, viewModel.nextMedalLevel.value?.allNum)
        }
        // Builds the same text as the count observer, so it is correct no matter which of the two
        // values arrives last.
        viewModel.treasure.observe(this) {
            val str1 = getString(R.string.medal_list_got, viewModel.currentMedalsCount.value?.toString() ?: "0")
            val str2 = getString(R.string.medal_list_pick, it?.count?.toString() ?: "0")
            mViewBinding.tvMedalCount.text = "$str1   $str2"
        }
        viewModel.notOwnedHasNew.observe(this) {
            mViewBinding.iconMedalListNew.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Only index 1 is rewritten, and only when two tabs exist, which happens only for the
        // signed-in account.
        viewModel.notOwnedMedalsCount.observe(this) {
            tabArray?.let { array ->
                if (array.size > 1) {
                    array[1] = "${getString(R.string.Badge_NotCollected)}${if (it > 0) it else ""}"
                    navigatorAdapter?.setTabs(array.toTypedArray())
                    mViewBinding.medalListTab.navigator.notifyDataSetChanged()
                }
            }
        }
        viewModel.changeTab.observe(this) {
            // Values other than 0 and 1 are ignored, so no page index outside the pager is
            // requested.
            if (it == 0 || it == 1) {
                mViewBinding.medalListPager.setCurrentItem(it)
            }
        }
    }

    // isOther: the medals shown belong to another user, so only the collected tab is shown
    private fun initPager(isOther: Boolean) {
        // The signed-in account gets both tabs; another user gets one tab, and the tab strip and
        // level progress are removed.
        if (!isOther) {
            tabArray = arrayOf(getString(R.string.Badge_Collected), getString(R.string.Badge_NotCollected)).toMutableList()
            mViewBinding.medalListTab.setVisible()
            UmengLogger.instance.logEvent("badge", "enter_badge_mine")
        } else {
            tabArray = arrayOf(getString(R.string.Badge_Collected)).toMutableList()
            mViewBinding.medalListTab.setGone()
            mViewBinding.groupLevelProgress.setGone()
            UmengLogger.instance.logEvent("badge", "enter_badge_other")
        }
        mViewBinding.medalListPager.adapter = MedalListPagerAdapter(this)
        // Swiping is off, so pages change only through tab clicks or changeTab.
        mViewBinding.medalListPager.isUserInputEnabled = false
    }

    private fun initViews(isOther: Boolean) {
        if (!isOther) {
            // The level icon hints are set only for the signed-in account, whose level groups can
            // be visible.
            mViewBinding.ivPreLevel.setOnClickListener {
                toastMessageDefault(this@MedalListActivity, getString(R.string.player_level_reach))
            }
            mViewBinding.ivNextLevel.setOnClickListener {
                // No toast is shown until the remaining count for the next level is known.
                viewModel.nextLevelMedalCount.value?.let { medalCount ->
                    toastMessageDefault(
                        this@MedalListActivity,
                        getString(R.string.player_level_remain, medalCount.toString())
                    )
                }
            }
        } else {
            mViewBinding.medalListPager.setBackgroundRes(0)
        }
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun bindingView(): ActivityMedalListBinding {
        return ActivityMedalListBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View? = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "UID" extra nothing is initialised, and the screen stays empty apart from the
        // binding.
        val uid = intent.getStringExtra("UID")
        if (uid != null) {
            val isOther = AccountManager.instance.isDifferentUid(uid)
            // The order matters: initPager fills tabArray, initIndicator reads it, and the
            // observers write into tabArray and navigatorAdapter, so they must come after both.
            initPager(isOther)
            initIndicator()
            viewModel.initData(uid)
            initObservers()
            initViews(isOther)
        }
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    /**
     * Sets the bar relative to the lower bound. For example, with a lower bound of 10, a next
     * level of 20 and 14 medals, max is 10 and progress is 4. With no next level, max and progress
     * both equal the current count, so the bar is full.
     */
    private fun updateProgress(currentCount: Int, preLevelCount: Int?, nextLevelCount: Int?) {
        if (nextLevelCount != null) {
            mViewBinding.pbLevelProgress.max = nextLevelCount - (preLevelCount ?: 0)
            mViewBinding.pbLevelProgress.progress = currentCount - (preLevelCount ?: 0)
        } else {
            mViewBinding.pbLevelProgress.max = currentCount
            mViewBinding.pbLevelProgress.progress = currentCount
        }
    }

    companion object {
        /**
         * A null uid is still put on the intent, and the activity then skips all setup.
         */
        fun start(context: Context, uid: String?) {
            val intent = Intent(context, MedalListActivity::class.java)
            intent.putExtra("UID", uid)
            context.startActivity(intent)
        }
    }
}
