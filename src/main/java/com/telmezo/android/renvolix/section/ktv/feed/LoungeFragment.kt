/*
 * Hosts one child fragment, tagged "LoungeFragment", whose type is picked from the client config's
 * lounge feed setting. It makes that choice when the view is created and again whenever the
 * lounge-feed or config-success event arrives. It stores the login state and the last top tab in
 * the activity-scoped LoungeFeedListViewModel. It also forwards tab-selection signals from the
 * parent fragment's KtvHomeViewModel onto the analytics event bus.
 */
package com.telmezo.android.renvolix.section.ktv.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ActivityThirdPartBinding
import com.telmezo.android.renvolix.section.ktv.home.SongKtv1Fragment
import com.telmezo.android.renvolix.section.ktv.home.SongKtvFragment
import com.telmezo.android.renvolix.section.main.KtvHomeViewModel
import com.telmezo.android.renvolix.utils.replaceFragment
import analytics.AnalyticsTracker

class LoungeFragment : KaraFragment<ActivityThirdPartBinding>() {

    /**
     * Scoped to the activity, so lastLoginState and lastTopTabId are shared with other fragments
     * of the same activity.
     */
    private val viewModel: LoungeFeedListViewModel by activityViewModels()
    /**
     * Scoped to the parent fragment, so this fragment must be nested; requireParentFragment throws
     * otherwise.
     */
    private val ktvViewModel: KtvHomeViewModel by viewModels(ownerProducer = {requireParentFragment()})

    companion object {
        fun newInstance(): LoungeFragment {
            val fragment = LoungeFragment()
            return fragment
        }
    }

    override fun bindingView(): ActivityThirdPartBinding {
        return ActivityThirdPartBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.eventBus.post("event_action_live_enter_show", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.lastLoginState = AccountManager.instance.isLoggedIn()
        showFragment()
        // These observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_action_lounge_feed") {
            showFragment()
        }
        AnalyticsTracker.eventBus.observe(viewLifecycleOwner, "event_xconfig_request_success"){
            showFragment()
        }

        ktvViewModel.reselectLiveData.observe(viewLifecycleOwner){
            // The isAdded check keeps a reselect from posting while the fragment is detached.
            if (it == "ktv_house" && isAdded) {
                AnalyticsTracker.eventBus.post("event_tab_selected", it)
            }
        }
        ktvViewModel.ktvHomePagePositionEvent.observe(viewLifecycleOwner){
            if (it == "ktv_house") {
                AppLog.logLabelEvent("lounge:ktv_house", "show")
                AnalyticsTracker.eventBus.post("event_tab_selected", it)
            }
            // Recorded for every position event, not only for "ktv_house".
            viewModel.lastTopTabId = it
        }
    }

    /**
     * 根据cfg 创建fragment
     */
    fun showFragment() {
        val fragment = childFragmentManager.findFragmentByTag("LoungeFragment")
        // With the new-feed flag on, an existing LoungeFeedListFragment child is kept, so repeated
        // events do not rebuild it. In every other case the child is replaced, even by one of the
        // same type.
        if (ClientConfigManager.xConfig.isLoungeNewFeedUser) {
            if (fragment != null && fragment is LoungeFeedListFragment) {
                return
            }
        }
        // A value of 1 gives the feed list and 2 gives SongKtv1Fragment. A value of 0, or any
        // other value, falls back to SongKtvFragment.
        val feedStyle = when(ClientConfigManager.xConfig.loungeFeedCfg) {
            0 -> SongKtvFragment.newInstance()
            1 -> LoungeFeedListFragment.newInstance()
            2 -> SongKtv1Fragment.newInstance()
            else -> SongKtvFragment.newInstance()
        }
        // Reusing the same tag lets findFragmentByTag find the current child on the next call.
        replaceFragment(feedStyle, mViewBinding.fragmentContainer.id, false, "LoungeFragment")
    }

}
