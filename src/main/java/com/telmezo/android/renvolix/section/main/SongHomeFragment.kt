package com.telmezo.android.renvolix.section.main

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.core.content.edit
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.SingRecordEvent
import com.telmezo.android.renvolix.data.bean.SingRecordState
import com.telmezo.android.renvolix.data.bean.SongFeed
import com.telmezo.android.renvolix.data.bean.SongFeedList
import com.telmezo.android.renvolix.databinding.FragmentSongHomeBinding
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.widget.ScaleTransitionPagerTitleView
import com.telmezo.basic.R
import indicator.NavigatorAdapter
import indicator.PagerIndicator
import indicator.PagerTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.Logger2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SongHomeFragment : RenvoLixBaseFragment<FragmentSongHomeBinding>(), OnDelayClickListener {

    private val viewModel by viewModels<SongHomeViewModel>()
    private val entrySmallBtnAdapter by lazy { SongHomeEntrySmallBtnAdapter() }

    private val newBannerAdapter: NewBannerAdapter by lazy {
        NewBannerAdapter(null, "activity", "sing_platform")
    }

    /**
     *  定位到高歌榜
     */
    fun checkHighTab(index: Int) {
        (mViewBinding.magicIndicator.navigator as? CommonNavigator)?.run {
            // Drives the navigator as if the pager had settled on index with zero offset, without
            // touching the pager itself.
            onPageSelected(index)
            onPageScrolled(index, 0f, 0)
            // Title positions are known only after layout, so the strip is scrolled later, in
            // onGlobalLayout, not here.
            titleContainer.viewTreeObserver.addOnGlobalLayoutListener(
                CheckHighTabListener(this, index)
            )
        }
    }

    override fun onSingleClick(view: View) {
        when (view.id) {
            R.id.iv_search -> {
                context?.let {
                    PokeSupport.startSongSearch(
                        it,
                        "on_activity_home_song_list"
                    )
                }
            }
            R.id.iv_guide -> {
                showUserStrategyPage(pageKey = PageKey("new_song"))
            }
            R.id.new_comer_view, R.id.vipLayout -> {
                ClickReporter.report("new_comer_click")
                PokeSupport.showVipZoneCentral(this.requireContext(), source = "new_user_benefit")
            }
            R.id.curr_scene -> {
                showSceneSearch()
            }
        }
    }

    @MainThread
    fun updateNewUserBenefitUI() {
        // Runs only once the fragment is at least CREATED. Profile flags are read on IO, and views
        // are touched only back on Main.
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val isVip = AccountManager.instance.currentProfile.isVip()
                val isEarlyVip = AccountManager.instance.currentProfile.isEarlyVip()
                val isMemberUp = AccountManager.instance.currentProfile.type == Member5FreeSingInfo.YEAR_MONTH_STYLE_TYPE
                // The new-singer month matters only for early VIPs. For everyone else this is
                // false, and isNewSingerMonth is not called.
                val isNewSingMember = if (isEarlyVip) Member5FreeSingInfo.isNewSingerMonth() else false
                withContext(Dispatchers.Main) {
                    // VIPs never see the VIP layout, and see the new-comer view only in their
                    // new-singer month. Non-VIPs always see the VIP layout and never the new-comer
                    // view.
                    if (isVip) {
                        mViewBinding.vipLayout.makeGone()
                        mViewBinding.newComerView.isVisible = isNewSingMember
                    } else {
                        mViewBinding.newComerView.isGone = true
                        mViewBinding.vipLayout.isVisible = true

                        if (isMemberUp) {
                            mViewBinding.vipText.text = resources.getString(R.string.new_comer_item_vip_lose)
                            mViewBinding.btnGo.text = resources.getString(R.string.new_comer_item_renew)
                        } else {
                            mViewBinding.vipText.text = resources.getString(R.string.new_comer_item_without_vip)
                            mViewBinding.btnGo.text = resources.getString(R.string.upgrade_right_now)
                        }
                        if (AccountManager.instance.currentProfile.isVip()) {
                            mViewBinding.vipLayout.setBackgroundResource(R.drawable.shape_vip_layout_background)
                        } else {
                            mViewBinding.vipLayout.setBackgroundResource(R.drawable.shape_vip_layout_background_not_vip)
                        }

                        // In the new-singer month freeSingSeconds is shown as whole hours,
                        // otherwise as whole minutes. Integer division truncates, so 5400 gives 1
                        // hour or 90 minutes.
                        val timeText =
                            if (Member5FreeSingInfo.isNewSingerMonth()) "${Member5FreeSingInfo.freeSingSeconds / 3600}${resources.getString(R.string.hour)}"
                            else "${Member5FreeSingInfo.freeSingSeconds / 60}${resources.getString(R.string.minute)}"
                        mViewBinding.content.text = String.format(resources.getString(R.string.new_comer_view_text), PokePrefs.musicCoinInterval.toString(), timeText)
                    }
                }
            }
        }
    }

    /**
     * 检测是否显示连唱分数明细动画引导
     */
    fun checkShowScoreStarView() {
        // The flag is set inside the delayed runnable, before the view lookup. The guide is
        // therefore marked shown even if the button is not laid out.
        if (!GuideHelper.getInstance().guide_show_score_star) {
            // Waits 1000 ms so the entry list has laid out its items. If the score-report item is
            // not on screen, nothing is stored.
            mViewBinding.viewPager.postDelayed({
                GuideHelper.getInstance().guide_show_score_star = true
                mViewBinding.entryLayout.layoutManager?.findViewByPosition(SMALL_BTN_INDEX_SCORE_REPORT)?.let {
                    val globalOffset = MutableRect()
                    it.getGlobalOffset(globalOffset)
                    // Stores the global horizontal centre and bottom of the score-report button
                    // for the guide to anchor on.
                    RenvoLixApp.attachVip = globalOffset.selfCenterX.toInt()
                    RenvoLixApp.attachHeight = globalOffset.bottom
                }
            }, 1000)
        }
    }

    class SingRecordEventCollector(private val fragment: SongHomeFragment) : FlowCollector<SingRecordEvent> {
        override suspend fun emit(value: SingRecordEvent) {
            handleSingRecordEvent(value)
        }

        private fun handleSingRecordEvent(singRecordEvent: SingRecordEvent) {
            // Only START events trigger the guide check; every other state is ignored.
            if (singRecordEvent.state == SingRecordState.START) {
                fragment.checkShowScoreStarView()
            }
        }
    }

    private suspend fun collectProfileExtra(minActiveState: Lifecycle.State) {
        // Collection starts when the view lifecycle reaches minActiveState and is cancelled when
        // it drops below. It restarts on each re-entry, so no update runs against a destroyed
        // view.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            AccountManager.instance.getProfileExtra().collect(ProfileExtraCollector(this@SongHomeFragment))
        }
    }

    class ProfileExtraCollector(private val fragment: SongHomeFragment) : FlowCollector<ProfileExtra> {
        override suspend fun emit(value: ProfileExtra) {
            handleProfileExtra(value)
        }

        private fun handleProfileExtra(profileExtra: ProfileExtra) {
            // The emitted value is not read; any emission just re-reads the current profile.
            fragment.updateNewUserBenefitUI()
        }
    }

    /**
     * 用户升级弹窗关闭回调
     */
    class LevelUpDialogDismissListener : PersonalLevelUpDialog.DismissListener {
        override fun onDismiss() {
        }
    }

    /**
     * 演唱等级指南弹窗关闭回调
     */
    class LevelGuideDialogDismissListener : PersonalSingLevelGuideDialog.DismissListener {
        override fun onDismiss() {

        }
    }

    /**
     * 显示场景选择界面
     */
    private fun showSceneSearch() {
        // Without login, only the login flow starts. The scene page is not reopened from here
        // afterwards.
        if (!AccountManager.instance.isUserLogin()) {
            requireContext().showLoginFlow(loginToAccountsPage = false)
            return
        }
        if (AccountManager.instance.currentProfile.isForeignProfile()) {
            // defer retries this method, and defer2 shows the search layout again.
            requireContext().showConfirmCreateNativeSingerDialog(
                title = getString(R.string.tab_scene),
                defer = {
                    showSceneSearch()
                }, defer2 = {
                    mViewBinding.searchLayout.makeVisible()
                }
            )
            // The search layout stays hidden while the confirm dialog is up.
            mViewBinding.searchLayout.makeGone()
        } else {
            // Scoped to this fragment, so repeated calls reuse one CurrentSceneViewModel.
            val sceneViewModel = ViewModelProvider(this).get<CurrentSceneViewModel>()
            sceneViewModel.getCurrentScene()
        }
    }

    class SongHomeTabAdapter(private val list: List<SongFeed>,
                             private val fragment: SongHomeFragment)
        : NavigatorAdapter() {
        override fun getCount(): Int {
            return list.size
        }

        override fun getIndicator(context: Context): PagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context, index: Int): PagerTitleView {
            val pagerTitleView = ScaleTransitionPagerTitleView(context)
            // A tab is styled as VIP when its url contains "early", "hq" or "member" anywhere as a
            // plain substring.
            pagerTitleView.isVip = list[index].url.contains("early") || list[index].url.contains("hq") || list[index].url.contains("member")
            pagerTitleView.text = list[index].name
            pagerTitleView.textSize = 20f
            pagerTitleView.minScale = 0.71f
            pagerTitleView.normalColor = pagerTitleView.context.getContextColor(R.color.color_3)
            pagerTitleView.selectedColor = pagerTitleView.context.getContextColor(R.color.color_1)
            pagerTitleView.setTypeface(null, Typeface.BOLD)
            // Any non-zero unread count, including a negative one, shows the red dot.
            pagerTitleView.hasRedDot = list[index].unreadCount != 0L
            pagerTitleView.setOnClickListener { view ->
                fragment.mViewBinding.viewPager.setCurrentItem(index, false)
                pagerTitleView.hasRedDot = false
                //点击后同步
                if (list[index].id == "song_feed_tab_early") {
                    val earlyServer = StoragePrefs.defaultPrefs.getLong("song_feed_tab_early_key_server", 0)
                    StoragePrefs.defaultPrefs.edit {
                        putLong("song_feed_tab_early_key_click", earlyServer)
                    }
                }
            }
            return pagerTitleView
        }
    }

    class CheckHighTabListener(
            private val navigator: CommonNavigator,
            private val index: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            try {
                // Scrolls the navigator's first child so the target title's left edge sits at the
                // scroll origin. A bad index or missing child throws and is only logged.
                navigator.getChildAt(0).scrollX = navigator.titleContainer.getChildAt(index).left
            } catch (t: Throwable) {
                Logger2.d(t)
            } finally {
                // Removal sits in finally, so it is attempted even when the scroll throws.
                navigator.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * The anonymous subclass keeps SongFeedList as the generic type argument, so Gson can read it
     * at runtime.
     */
    class SongFeedListTypeToken : TypeToken<SongFeedList>()

}
