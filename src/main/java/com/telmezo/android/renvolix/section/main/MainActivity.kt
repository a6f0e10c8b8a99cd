package com.telmezo.android.renvolix.section.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.manager.dialog.LaunchAlertManager
import com.telmezo.android.renvolix.data.bean.ChatRewardPopResponse
import com.telmezo.android.renvolix.databinding.ActivityMainBinding
import com.telmezo.android.renvolix.databinding.LayoutMainBottomChatGuideBinding
import com.telmezo.android.renvolix.databinding.LayoutMainDiscoverDailyRankCallBinding
import com.telmezo.android.renvolix.databinding.StubMiniLiveLayoutBinding
import com.telmezo.android.renvolix.paid_remain.data.PaidRemainRepository
import com.telmezo.android.renvolix.section.main.simplify.MainNewSimplestFragment
import com.telmezo.android.renvolix.section.me.MineFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.widget.MiniLivePlayerView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The main screen. Its five tabs (discover, lounge, sing, messages, mine) come from the tab
 * providers and live in one container, one shown at a time. A first start that the splash screen
 * marks as simple shows MainNewSimplestFragment over the tabs until it asks for the full screen.
 */
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Set by the app's component through MainActivityPaidRemainInjector.
     */
    @Inject
    lateinit var paidRemainRepository: PaidRemainRepository

    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityDefaultFactoryProvider(this),
        ActivityCreationExtrasProvider(null, this)
    )

    /**
     * Requests that end with this screen.
     */
    val disposables = CompositeDisposable()

    /**
     * Set by the launch alerts when a dialog sends the user on from here.
     */
    var jumpAction = 0

    var currentTabPos = -1
        private set

    var mViewStubMiniLiveBinding: StubMiniLiveLayoutBinding? = null
    var mViewStubRankCallBinding: LayoutMainDiscoverDailyRankCallBinding? = null
    private var chatGuideBinding: LayoutMainBottomChatGuideBinding? = null
    private var resumed = false

    /**
     * Told of the AppsFlyer ad jump after a deep link from an ad was opened.
     */
    val afObserver = Observer<Any?> {
        AppLog.logEvent("deep_link", "af_ad_jump", hashMapOf("open_url" to it?.toString()))
    }

    override fun bindingView(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun getStatusBarView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.bottomBar.setOnTabClickListener { switchTab(it, null, true) }
        viewModel.currentTabLiveData.observe(this) { mViewBinding.bottomBar.selectTab(TAB_IDS.indexOf(it)) }
        if (savedInstanceState == null) {
            switchTab(TAB_SING, null)
            if (intent.getBooleanExtra(EXTRA_SIMPLE, false)) {
                supportFragmentManager.beginTransaction()
                    .add(mViewBinding.rootFragmentContainer.id, MainNewSimplestFragment(), TAG_SIMPLE)
                    .commitNow()
                viewModel.enterMainNewPage()
            }
        } else {
            currentTabPos = savedInstanceState.getInt(STATE_TAB, TAB_SING)
            viewModel.currentTabLiveData.value = TAB_IDS[currentTabPos]
        }
        viewModel.gotoMainEvent.observe(this) { leaveSimpleMode() }
        AnalyticsTracker.eventBus.observe(this, "event_switch_tab") {
            val index = TAB_IDS.indexOf((it as? Map<*, *>)?.get("tab") as? String)
            if (index >= 0) {
                switchTab(index, null)
            }
        }
        DeeplinkManager.instance.deeplinkLiveData.observe(this) { deeplink ->
            if (!deeplink.isNullOrEmpty()) {
                lifecycleScope.launch { DeepLinkTimeoutTask(deeplink, this@MainActivity).run() }
            }
        }
        parsePageJump(intent)

        val launchInitializer = viewModel.launchInitializer
        launchInitializer.startOnCreate(this)
        lifecycleScope.launch { launchInitializer.state.collect(LaunchStateCollector(this@MainActivity)) }
        lifecycleScope.launch {
            LifecycleCollectTask(this@MainActivity, Lifecycle.State.STARTED,
                viewModel.chatRewardPopFlow.filterNotNull(), this@MainActivity).run()
        }
        lifecycleScope.launch {
            RepeatOnLifecycleCollector(this@MainActivity, Lifecycle.State.STARTED,
                MiniLivePlayerView.livePlayerDismissEvent, this@MainActivity).collect()
        }
        lifecycleScope.launch { checkAutoSaveTask() }
        lifecycleScope.launch { // the message tab's badge: the unread private and new friends' messages
            ConversationManager.unreadCountFlow().collect { count ->
                val badge = mViewBinding.bottomBar.binding.numberMsg
                badge.visibility = if (count > 0) View.VISIBLE else View.GONE
                badge.text = if (count > 99) "99+" else count.toString()
            }
        }
        lifecycleScope.launch { DelayedInitTask().run() }
        lifecycleScope.launch { conversationPollLoop() }
        checkLoginTaskReward("main_create")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        parsePageJump(intent)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_TAB, currentTabPos)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun isResume(): Boolean = resumed

    fun isMiniLivePlayerShowing(): Boolean =
        mViewStubMiniLiveBinding?.miniLivePlayer?.visibility == View.VISIBLE

    /**
     * Shows the tab at index, creating its fragment on first use. The lounge tab reads "fragment"
     * and "tag" from extra, the mine tab reads "tab". A user's tap on the tab already shown
     * reselects it.
     */
    fun switchTab(index: Int, extra: HashMap<String, String?>?, fromUser: Boolean = false) {
        if (index !in TAB_IDS.indices) {
            return
        }
        val fm = supportFragmentManager
        val tabId = TAB_IDS[index]
        var fragment = fm.findFragmentByTag(tabId)
        if (index != currentTabPos || fragment == null) {
            val transaction = fm.beginTransaction()
            if (currentTabPos >= 0) {
                fm.findFragmentByTag(TAB_IDS[currentTabPos])?.let { transaction.hide(it) }
            }
            if (fragment == null) {
                fragment = TAB_PROVIDERS[index]()
                transaction.add(mViewBinding.fragmentContainer.id, fragment, tabId)
            } else {
                transaction.show(fragment)
            }
            transaction.commitNowAllowingStateLoss()
            currentTabPos = index
            viewModel.currentTabLiveData.value = tabId
        } else if (fromUser && fragment is KtvHomeFragment) {
            fragment.reselectTab()
        }
        val tabExtra = extra?.filterValues { it != null }?.mapValuesTo(HashMap()) { it.value!! }
        when (fragment) {
            is KtvHomeFragment -> if (tabExtra != null) fragment.switchTab(tabExtra["fragment"], tabExtra)
            is MineFragment -> tabExtra?.get("tab")?.let { fragment.switchTab(it) }
        }
    }

    /**
     * Reads what an intent asks of this screen: a tab ("page", with "extra" for the tab), and for
     * pushes and app links the URL in its data, which opens here. Deep links are left to the deep
     * link tasks.
     */
    fun parsePageJump(intent: Intent?) {
        intent ?: return
        intent.getStringExtra(EXTRA_PAGE)?.let { page ->
            @Suppress("UNCHECKED_CAST")
            val extra = intent.getSerializableExtra(EXTRA_EXTRA) as? HashMap<String, String?>
            switchTab(TAB_IDS.indexOf(page), extra)
            intent.removeExtra(EXTRA_PAGE)
        }
        val url = intent.data?.toString() ?: return
        if (intent.getBooleanExtra(EXTRA_FROM_PUSH, false) || !with(DeeplinkManager) { url.isDeepLinkUrl() }) {
            intent.data = null
            openUrl(url)
        }
    }

    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        WebViewLauncher.launch(this, url)
    }

    /**
     * Adds fragment over this screen into the container containerId, replacing what it holds when
     * replace is true.
     */
    fun addFragment(fragment: Fragment, containerId: Int, replace: Boolean, tag: String?, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(containerId, fragment, tag)
        } else {
            transaction.add(containerId, fragment, tag)
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Runs the launch alerts, the daily sign-in reward first; refer tells who asked.
     */
    fun checkLoginTaskReward(refer: String) {
        LaunchAlertManager.getOrCreate(this, viewModel).startAlertSequence(refer)
    }

    fun hideRankCallPop() {
        mViewStubRankCallBinding?.discoverDailyRankCallHint?.setGone()
    }

    /**
     * A chat reward pop waits while this screen is in the background, without focus, or already
     * shows one.
     */
    fun canShowChatRewardPop(scene: String): Boolean =
        resumed && hasWindowFocus() && !viewModel.isChatRewardGuideTipShow

    fun tryShowChatRewardPop(reward: ChatRewardPopResponse) {
        lifecycleScope.launch { tryShowChatRewardTask(reward, this@MainActivity) }
    }

    /**
     * The tip over the bottom bar: it shows the reward's words and opens its URL when tapped.
     */
    fun showChatRewardGuideTipView(reward: ChatRewardPopResponse) {
        if (mViewBinding.viewStubChatGuide.parent != null) {
            chatGuideBinding = LayoutMainBottomChatGuideBinding.bind(mViewBinding.viewStubChatGuide.inflate())
        }
        val binding = chatGuideBinding ?: return
        binding.mainBottomChatGuideContent.text = reward.word
        binding.root.visibility = View.VISIBLE
        viewModel.isChatRewardGuideTipShow = true
        binding.root.setOnClickListener {
            binding.root.visibility = View.GONE
            viewModel.isChatRewardGuideTipShow = false
            viewModel.updateChatRewardPopFlow(null)
            openUrl(reward.openUrl)
        }
    }

    /**
     * The dialog form of the chat reward pop opens the reward's page at once.
     */
    fun showChatRewardGuideDialogView(reward: ChatRewardPopResponse) {
        openUrl(reward.openUrl)
    }

    private fun leaveSimpleMode() {
        val simple = supportFragmentManager.findFragmentByTag(TAG_SIMPLE) ?: return
        supportFragmentManager.beginTransaction().remove(simple).commitAllowingStateLoss()
    }

    companion object {
        private const val TAB_SING = 2

        /**
         * Tab ids, also the values of MainViewModel.currentTabLiveData and of the "page" extra.
         */
        private val TAB_IDS = listOf("discover", "song_ktv", "sing", "msg_home", "mine")

        private val TAB_PROVIDERS: List<() -> Fragment> = listOf(
            DISCOVER_FRAGMENT_PROVIDER,
            KtvHomeFragmentProvider,
            SongHomeFragmentProvider,
            MessageFragmentProvider,
            MineFragmentProvider
        )

        private const val EXTRA_PAGE = "page"
        private const val EXTRA_EXTRA = "extra"
        private const val EXTRA_SIMPLE = "simple"
        private const val EXTRA_FROM_PUSH = "isFromPush"
        private const val EXTRA_MSG_TYPE = "msg_type"
        private const val STATE_TAB = "main_tab"
        private const val TAG_SIMPLE = "simple"

        private var pendingClientIds: List<String?> = emptyList()
        private var pendingMsgType = 0

        /**
         * Brings the main screen up, on the tab named page when one is given.
         */
        fun start(context: Context, page: String? = null, extra: HashMap<String, String>? = null) {
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            page?.let { intent.putExtra(EXTRA_PAGE, it) }
            extra?.let { intent.putExtra(EXTRA_EXTRA, it) }
            context.startActivity(intent)
        }

        /**
         * The splash screen's start: the main screen takes over the splash intent's link and
         * extras; simple opens the simple version first.
         */
        fun startMain(activity: Activity, simple: Boolean, intent: Intent?) {
            val main = Intent(activity, MainActivity::class.java)
            intent?.data?.let { main.data = it }
            intent?.extras?.let { main.putExtras(it) }
            main.putExtra(EXTRA_SIMPLE, simple)
            activity.startActivity(main)
        }

        fun startFromPush(context: Context, url: String, msgType: String?) {
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setData(Uri.parse(url))
                .putExtra(EXTRA_FROM_PUSH, true)
            msgType?.let { intent.putExtra(EXTRA_MSG_TYPE, it) }
            context.startActivity(intent)
        }

        /**
         * The client id of the chat message that a share just sent; kept until the next share.
         */
        fun setPendingClientId(clientId: String?) {
            pendingClientIds = listOf(clientId)
        }

        fun setPendingClientIds(clientIds: List<String?>) {
            pendingClientIds = clientIds
        }

        /**
         * The kind of share that sent the pending messages.
         */
        fun setPendingMsgType(msgType: Int) {
            pendingMsgType = msgType
        }
    }
}
