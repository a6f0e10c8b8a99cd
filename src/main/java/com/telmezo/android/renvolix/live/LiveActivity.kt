/*
 * Hosts a live room screen, either as one LiveFragment in a container or as a vertical pager of
 * LiveFragments the user swipes between. Every companion entry point funnels into the full
 * startLive. For role 0 it first requests recording and camera permissions; for other roles it
 * first checks the room's public range. startLiveActivity then packs the arguments into intent
 * extras, which onCreate reads into fields and into LiveViewModel before chooseLiveSwipeMode picks
 * the mode. In swipe mode the pages live in viewModel.swipeLiveList, which PagerAdapter,
 * loadSwipeLives and clearViewPagerData all read or change, while onNewIntent reuses a running
 * activity to switch rooms.
 */
package com.telmezo.android.renvolix.live

import analytics.AnalyticsTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.global.helper.CoinPusherAddWindowHelper
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.karaemoji.view.VisibilityFlag
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ActivityLiveBinding
import com.telmezo.android.renvolix.dialog.TransparentDialogFragment
import com.telmezo.android.renvolix.live.data.FINISH
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.live.data.LiveInfoExtra
import com.telmezo.android.renvolix.live.data.LivePageWrapper
import com.telmezo.android.renvolix.live.fragment.LiveFragment
import com.telmezo.android.renvolix.live.viewmodels.LiveChooseSongVM
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.video.beauty.BeautyManager
import app.eventbus.EventBusHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import java.util.Calendar
import java.util.HashMap
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The screen's binding comes from bindingView. onRelease undoes the EventBus and headset receiver
 * registrations made in onCreate.
 */
class LiveActivity : Hilt_LiveActivity<ActivityLiveBinding>() {
    /**
     * This tag is how chooseLiveSwipeMode tells whether a single-room LiveFragment is already
     * attached, and how swipe mode finds that fragment to remove it.
     */
    private val TAG_LIVE_FRAGMENT: String = "live_fragment"
    private var roomId: String? = null
    /**
     * The intent's "live_role" is read with a default of 1. In startLive, role 0 is the branch
     * that asks for recording permissions, and liveType 1 with role 1 sends the extra tracking
     * event.
     */
    private var liveRole: Int = 1
    private var liveInfo: LiveInfo? = null
    private var liveInfoExtra: LiveInfoExtra? = null

    val viewModel: LiveViewModel by viewModels()
    val chooseSongViewModel: LiveChooseSongVM by viewModels()

    private var showPrepare: Boolean = true
    /**
     * PagerAdapter sets this to null as soon as any page other than 0 is created, so every
     * fragment created after that gets no refer map, even one recreated for page 0.
     */
    var referMap: HashMap<String, String>? = null

    /**
     * Each time this is assigned it is mirrored into viewModel.swipeMode, so the activity and the
     * view model agree on the mode.
     */
    private var isSwipeMode: Boolean = false
    /**
     * Guards initObserverForSwipeMode so its observers and collector are registered once per
     * activity, even if swipe mode is set up again.
     */
    private var hasInitObserverForSwipeMode = false
    internal var hasSendSwipeHintEvent = false


    internal var transparentDialogFragment: TransparentDialogFragment? = null

    fun isAnchor(): Boolean {
        return viewModel.isAnchor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ThemeManager.isNightMode()) {
            // The override is applied only in night mode; otherwise the delegate keeps its default
            // night setting.
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        }
        AnalyticsTracker.tracker.reportEvent("event_close_live_room_guide_view", 1)
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawableResource(R.color.color_black5_strong)
        // These keys match the ones startLiveActivity writes. A missing key falls back to its
        // default, for example live_type 1 and show_prepare true.
        intent?.let {
            // liveType must be set before chooseLiveSwipeMode, which reads it with !!, and before
            // processExtra, which compares it with 1.
            viewModel.liveType.value = it.getIntExtra("live_type", 1)
            liveRole = it.getIntExtra("live_role", 1)
            roomId = it.getStringExtra("room_id")
            liveInfo = it.getParcelableExtra("live_info")
            liveInfoExtra = it.getParcelableExtra("live_info_extra")
            showPrepare = it.getBooleanExtra("show_prepare", true)
            viewModel.fromAvatarLiveEntrance = it.getBooleanExtra("live_is_from_avatar_live_entrance", false)
            viewModel.refer = it.extras?.getString("REFER")
            // processExtra runs after liveRole and liveType are set, because its tip branch checks
            // both.
            referMap = processExtra(it.getSerializableExtra("EXTRA") as? HashMap<String, String>)
        }
        isSwipeMode = false
        viewModel.swipeMode = isSwipeMode
        chooseLiveSwipeMode()
        EventBusHelper.register(this)

        // Registered here and unregistered in onRelease.
        HeadsetPlugReceiver.utils.register(this)
        MiniPlayer.getInstance().close()

        // This is a one-shot request: the value is reset to null after it is handled, so an
        // observer that gets the last value again does not join the same room twice.
        viewModel.joinOtherRoomId.observe(this) { otherRoomId ->
            otherRoomId?.let {
                onJoinOtherRoom(it)
                viewModel.joinOtherRoomId.value = null
            }
        }

        // The flag is reset to false once the panel is shown, so the same request is not replayed
        // to a later observer.
        viewModel.showInput.observe(this) { isShowInput ->
            if (isShowInput) {
                showInputFragment()
                viewModel.showInput.value = false
            }
        }

        viewModel.liveType.observe(this) { liveType ->
            if (viewModel.originLiveType == -1) {
                viewModel.originLiveType = liveType
            }
        }
        lifecycleScope.launchCoroutineInScope(state = Lifecycle.State.STARTED) {
            launch { viewModel.fetchGuestBallList() }
        }
    }

    /**
     * In single mode the pager is hidden. A new LiveFragment is added only when none carries the
     * tag; an existing one is kept, and the view model is told to join again. In swipe mode the
     * single fragment is removed synchronously before the pager is built, so the two never show at
     * once.
     */
    private fun chooseLiveSwipeMode() {
        if (!isSwipeMode) {
            mViewBinding.livePager.gone()
            if (supportFragmentManager.findFragmentByTag(TAG_LIVE_FRAGMENT) == null) {
                val liveType = viewModel.liveType.value!!
                addFragment(LiveFragment.newInstance(
                        roomId,
                        liveRole,
                        liveType,
                        liveInfo = liveInfo,
                        showPrepare = showPrepare,
                        refer = referMap,
                        liveInfoExtra = liveInfoExtra
                ), R.id.container, false, TAG_LIVE_FRAGMENT)
            } else {
                // Reached when the fragment survives a room switch through onJoinOtherRoom;
                // rejoining takes the mic instead of recreating the fragment.
                viewModel.joinLive(isToTakeMic = true)
            }
        } else {
            // 卸载单房间的 LiveFragment，改用滑动模式
            supportFragmentManager.findFragmentByTag(TAG_LIVE_FRAGMENT)?.let { removeLiveFragment ->
                supportFragmentManager.beginTransaction().remove(removeLiveFragment).commitNowAllowingStateLoss()
            }
            initForSwipeMode()
        }
    }

    /**
     * Finds the panel by the same tag that showInputFragment uses when adding it.
     */
    internal fun hideInputFragment() {
        supportFragmentManager.findFragmentByTag("KaraInputFragment")?.let { fragment ->
            removeFragment(fragment)
        }
    }

    private fun showInputFragment() {
        // Any existing panel is removed first, so at most one fragment with this tag is attached.
        supportFragmentManager.findFragmentByTag("KaraInputFragment")?.let { fragment ->
            removeFragment(fragment)
        }
        // Picks the same value as getGameSource.
        val gameSource = if (viewModel.isVideo()) {
            "live_video"
        } else {
            "live_audio"
        }
        val karaInputFragment = KaraInputFragment.newInstance(refer = referMap,
                currentUid = viewModel.owner.value?.uid ?: "",
                isStageOwner = viewModel.isOwner(),
                gameSource = gameSource,
                isLive = true,
                inputType = 1)
        // A pending @-mention is used once and then cleared, so the next time the panel opens it
        // starts empty.
        viewModel.atUser.value?.let {
            karaInputFragment.setAtUserText(it)
            viewModel.atUser.value = null
        }
        addFragment(karaInputFragment, R.id.container, true, "KaraInputFragment", false)
        viewModel.karaInputShow.postValue(true)
    }

    /**
     * 从滑动直播流跳转到其他房间时，清空滑动列表和 viewPager，再以单房间模式进入
     */
    private fun onJoinOtherRoom(roomId: String) {
        // The list and the adapter are dropped before resetRoom and the rebuild, so no pager page
        // is left pointing at a stale entry; the page index goes back to NO_POSITION.
        viewModel.swipeLiveList.clear()
        currentPageIndex = RecyclerView.NO_POSITION
        mViewBinding.livePager.adapter = null
        viewModel.resetRoom()

        this.roomId = roomId
        isSwipeMode = false
        viewModel.swipeMode = isSwipeMode
        // The new LiveInfo holds only the room id and the current liveType, so the fragment starts
        // without prefetched room data.
        liveInfo = LiveInfo(roomId = roomId, liveMode = viewModel.liveType.value)
        // The id is updated before chooseLiveSwipeMode runs, so the view model already holds the
        // new room when joinLive or the new fragment starts.
        viewModel.roomIdData.value = roomId
        chooseLiveSwipeMode()
    }

    /**
     * 滑动广播的所有数据在 viewModel 中保存
     */
    internal var currentPageIndex = RecyclerView.NO_POSITION
    /**
     * Using one lazy instance lets initForSwipeMode unregister exactly the callback it registered
     * earlier, so repeated setup never leaves two callbacks attached.
     */
    private val swipePageChangeCallback : LiveActivitySwipePageChangeCallback by lazy {
        LiveActivitySwipePageChangeCallback(this)
    }

    /**
     * Turning off the inner RecyclerView's view cache and prefetching stops neighbouring live
     * pages from being built or kept ahead of time. The current room is then inserted as page 0,
     * and loading more pages starts from roomId.
     */
    private fun initForSwipeMode() {
        mViewBinding.livePager.visible()
        (mViewBinding.livePager.getChildAt(0) as? RecyclerView)?.run {
            setItemViewCacheSize(0)
            (layoutManager as? RecyclerView.LayoutManager)?.isItemPrefetchEnabled = false
        }
        mViewBinding.livePager.adapter = PagerAdapter(this)
        mViewBinding.livePager.unregisterOnPageChangeCallback(swipePageChangeCallback)
        mViewBinding.livePager.registerOnPageChangeCallback(swipePageChangeCallback)
        initObserverForSwipeMode()
        liveInfo?.let {
            // A random itemId gives the entry an identity that getItemId and containsItem can
            // match even after pages are removed; repeated ids are unlikely but not ruled out.
            viewModel.swipeLiveList.add(0, LivePageWrapper(it.roomId, it, Random.nextLong()))
        }
        mViewBinding.livePager.adapter?.notifyDataSetChanged()
        loadSwipeLives(roomId)
    }

    private fun initObserverForSwipeMode() {
        if (hasInitObserverForSwipeMode) {
            return
        }
        // Both observers write the same flag, so the last one to fire wins. For example, landscape
        // true followed by enableSwipe true enables swiping again.
        viewModel.landscape.observe(this) { isLandscape ->
            mViewBinding.livePager.isUserInputEnabled = !isLandscape
        }
        viewModel.enableSwipe.observe(this) { enable ->
            mViewBinding.livePager.isUserInputEnabled = enable
        }
        lifecycleScope.launch {
            // The collector starts each time the activity reaches STARTED and is cancelled when it
            // drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CollectClosedLiveJob(this@LiveActivity)()
            }
        }
        hasInitObserverForSwipeMode = true
    }

    /**
     * lifecycleScope starts on the main thread at once, so when called from the main thread the
     * flag is already true before a second call can check it, which stops overlapping loads.
     */
    private var isLoadingMoreSwipeLives = false
    internal fun loadSwipeLives(firstRoom: String? = null) {
        if (isLoadingMoreSwipeLives) {
            return
        }
        lifecycleScope.launch launch@{
            isLoadingMoreSwipeLives = true
            // The job runs on IO and returns how many entries it added; only a positive count
            // leads to an adapter notification on Main.
            val addedItemCount = withContext(Dispatchers.IO) {
                LoadSwipeLivesJob(this@LiveActivity, firstRoom)()
            }
            if (addedItemCount > 0) {
                withContext(Dispatchers.Main) {
                    NotifyRangeChangedJob(this@LiveActivity, addedItemCount)()
                }
            }
            isLoadingMoreSwipeLives = false
        }
    }

    /**
     * Keeps only the current page, then reloads. For example, with 5 items and the current one at
     * 2: items 0–1 are removed, leaving the current page at index 0 among 3; then indices 1–2 are
     * removed and notifyItemRangeRemoved(1, 5−2−1 = 2) is sent. itemCount is read before either
     * removal, so both counts refer to the original list.
     */
    fun clearViewPagerData(firstRoomId: String? = null) {
        val currentItem = mViewBinding.livePager.currentItem
        val itemCount = mViewBinding.livePager.adapter?.itemCount ?: 0
        // 通知移除当前页之前和之后的页面
        if (currentItem > 0) {
            viewModel.swipeLiveList.subList(0, currentItem).clear()
            mViewBinding.livePager.adapter?.notifyItemRangeRemoved(0, currentItem)
        }
        if (currentItem < itemCount - 1) {
            viewModel.swipeLiveList.subList(1, viewModel.swipeLiveList.size).clear()
            mViewBinding.livePager.adapter?.notifyItemRangeRemoved(1, itemCount - currentItem - 1)
        }
        loadSwipeLives(firstRoomId)
    }

    /**
     * Runs on the main thread and only while the activity is registered, which is from onCreate
     * until onRelease.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInputToggleEvent(e: VisibilityFlag) {
        viewModel.controlInputToggleEvent(e)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val liveType = it.getIntExtra("live_type", 1)
            val liveRole = it.getIntExtra("live_role", 1)
            val roomId = it.getStringExtra("room_id")
            val liveInfo = it.getParcelableExtra<LiveInfo>("live_info")
            val showPrepare = it.getBooleanExtra("show_prepare", true)
            val refer = it.extras?.getString("REFER")
            val referMap = processExtra(it.getSerializableExtra("EXTRA") as? HashMap<String, String>)
            // The activity switches only when the new room id is not null, differs from the
            // current one and this user is not the anchor. Any other intent is ignored and every
            // field keeps its value.
            if (viewModel.roomIdData.value != roomId && !viewModel.isAnchor() && roomId != null) {
                viewModel.joinOtherRoom(roomId, liveType, referMap)
                this.viewModel.liveType.value = liveType
                this.liveRole = liveRole
                this.roomId = roomId
                this.liveInfo = liveInfo
                this.showPrepare = showPrepare
                this.viewModel.refer = refer
                this.referMap = referMap
            }
        }
    }

    /**
     * Copies the extras into a new map, which is empty when extra is null. The tip branch never
     * changes the map it returns.
     */
    private fun processExtra(extra: HashMap<String, String>?): HashMap<String, String> {
        val referMap = hashMapOf<String, String>()
        extra?.let {
            referMap.putAll(it)
        }
        if (viewModel.liveType.value == 1 && liveRole == 1) {
            val canaryConfig = ClientConfigManager.getClientConfig().canary
            if (canaryConfig != null && canaryConfig.isAnchorInvite) {
                // The comparison is by day of year: a stored 40 with today at 41 writes 41, while
                // a stored 41 on day 41 writes nothing.
                val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val lastTime = StoragePrefs.getTipRecordPrefs().getInt("tip_record_live_feed_enter_guide_last_show", -1)
                if (today != lastTime) {
                    StoragePrefs.getTipRecordPrefs().edit().run {
                        putInt("tip_record_live_feed_enter_guide_last_show", today)
                    }
                }
            }
        }
        return referMap
    }

    /**
     * Pairs with the registrations in onCreate and also clears the billing pay scene and the
     * current beauty.
     */
    override fun onRelease() {
        BillingManager2.clearPayScene()
        EventBusHelper.unregister(this)
        HeadsetPlugReceiver.utils.unregister(this)
        BeautyManager.clearCurrentBeauty()
    }

    override fun onDestroy() {
        CoinPusherAddWindowHelper.clearLiveInfoCallBack()
        // The "refer" key in viewModel.referMap takes priority over viewModel.refer. If both are
        // null, the string template logs "null".
        val sceneValue = viewModel.referMap?.get("refer") ?: viewModel.refer
        AppLog.logEvent("live", "destroy", hashMapOf("refer" to "$sceneValue"))
        super.onDestroy()
    }

    fun showRewardGiftToast(): Boolean {
        // Returns true unless the room is video and shown in landscape; an audio room in landscape
        // still returns true.
        return !viewModel.isVideo() || !viewModel.isLandscape()
    }

    fun getGameSource(): String = if (viewModel.isVideo()) "live_video" else "live_audio"

    override fun getPageName(): String = when {
        // FINISH is tested first, so a finished video room is still reported as finished.
        viewModel.liveState.value is FINISH -> "LiveActivity_finish"
        viewModel.liveType.value == 1 -> "LiveActivity_live"
        else -> "LiveActivity_radio"
    }

    fun getSourceId(): String = viewModel.roomIdData.value ?: ""

    override fun getStatusBarView(): View? = null


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The adapter is backed by swipeLiveList. getItemId and containsItem match fragments to
     * entries by itemId instead of position, which keeps fragments correct after
     * clearViewPagerData removes pages before the current one.
     */
    inner class PagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = viewModel.swipeLiveList.size

        override fun createFragment(position: Int): Fragment {
            // getOrNull turns a position outside the list into null values instead of an
            // exception.
            val createTime = viewModel.swipeLiveList.getOrNull(position)?.itemId
            val currentLiveInfo = viewModel.swipeLiveList.getOrNull(position)?.liveInfo
            // 只有第一个页面使用 referMap
            if (position != 0) {
                referMap = null
            }
            val fragment = LiveFragment.newInstance(
                    roomId = viewModel.swipeLiveList.getOrNull(position)?.roomId,
                    liveRole = liveRole,
                    liveType = viewModel.liveType.value!!,
                    liveInfo = currentLiveInfo,
                    showPrepare = showPrepare,
                    refer = referMap,
                    viewPageCreateTime = createTime,
                    liveInfoExtra = liveInfoExtra
            )
            return fragment
        }

        override fun getItemId(position: Int): Long {
            // A missing entry maps to NO_ID.
            return viewModel.swipeLiveList.getOrNull(position)?.itemId ?: RecyclerView.NO_ID
        }

        override fun containsItem(itemId: Long): Boolean {
            return viewModel.swipeLiveList.any { it.itemId == itemId }
        }
    }

    /**
     * Groups the same values startLive accepts for one room entry.
     */
    class LiveRequest(
            val roomId: String,
            val role: Int,
            val liveType: Int,
            val liveInfo: LiveInfo?,
            val showPrepare: Boolean,
            val extra: HashMap<String, String>?
    )

    override fun bindingView() = ActivityLiveBinding.inflate(layoutInflater)
    companion object {

        /**
         * Any one of the four avatar flags marks the entry as an avatar entry, so fastEntry alone
         * gives isAvatar true. For role 0 the activity opens only after the requested permissions
         * are granted. For other roles it opens only if the public-range check succeeds; a failure
         * is just printed.
         */
        @SuppressLint("CheckResult")
        fun startLive(
                ac: Context?,
                roomId: String,
                role: Int = 1,
                liveType: Int = 1,
                liveInfo: LiveInfo? = null,
                showPrepare: Boolean = true,
                extra: HashMap<String, String>? = null,
                liveInfoExtra: LiveInfoExtra? = null,
                isAvatar: Boolean = false,
                // The names other entrances give the avatar flag (avatarOrigin == 2 rooms).
                initAudioConfig: Boolean = false,
                pokeChorus: Boolean = false,
                fastEntry: Boolean = false
        ) {
            // RxPermissions needs a FragmentActivity, so the method returns silently when none can
            // be found from the context.
            val activity = ActivityUtils.findFragmentActivity(ac) ?: return
            @Suppress("NAME_SHADOWING")
            val isAvatar = isAvatar || initAudioConfig || pokeChorus || fastEntry
            if (role == 0) {
                // The first time, the request flag is saved and both permissions are always asked
                // for; after that only the missing ones are asked for, and none missing means the
                // activity opens at once.
                val hasRequested = StoragePrefs.getSingCheckPrefs().getBoolean("sing_permission_requested", false)
                if (hasRequested) {
                    //如果权限申请过则先判断是否已经授权，没有授权则拉起权限对话框让用户授权
                    val hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    val hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    val permissions = mutableListOf<String>()
                    if (!hasPermission) {
                        permissions.add(Manifest.permission.RECORD_AUDIO)
                    }
                    // The camera is needed only when liveType is 1.
                    if (!hasCameraPermission && liveType == 1) {
                        permissions.add(Manifest.permission.CAMERA)
                    }
                    if (permissions.size > 0) {
                        // RxPermissions emits true only when every requested permission is
                        // granted; a partial grant opens nothing.
                        RxPermissions(activity).request(*permissions.toTypedArray()).subscribe { isGranted ->
                            if (isGranted) {
                                startLiveActivity(activity, roomId, role, liveType, liveInfo, showPrepare, extra, liveInfoExtra, isFromAvatarLiveEntrance = isAvatar)
                            }
                        }
                    } else {
                        startLiveActivity(activity, roomId, role, liveType, liveInfo, showPrepare, extra, liveInfoExtra, isFromAvatarLiveEntrance = isAvatar)
                    }
                } else {
                    //如果没有申请过权限，则先保存申请过的状态，然后拉起权限申请对话框
                    StoragePrefs.getSingCheckPrefs().edit().run {
                        putBoolean("sing_permission_requested", true)
                    }
                    val permissions = mutableListOf<String>()
                    permissions.add(Manifest.permission.RECORD_AUDIO)
                    if (liveType == 1) {
                        permissions.add(Manifest.permission.CAMERA)
                    }
                    RxPermissions(activity).request(*permissions.toTypedArray()).subscribe { isGranted ->
                        if (isGranted) {
                            startLiveActivity(activity, roomId, role, liveType, liveInfo, showPrepare, extra, liveInfoExtra, isFromAvatarLiveEntrance = isAvatar)
                        }
                    }
                }
            } else {
                //先校验公开范围，再进入直播间
                val checkRet = RxUtils.unwrapOnMainThread(HttpManager.getApi().liveCheckPublicRange(roomId))
                checkRet.subscribe({
                    startLiveActivity(activity, roomId, role, liveType, liveInfo, showPrepare, extra, liveInfoExtra, isFromAvatarLiveEntrance = isAvatar)
                }, { throwable -> throwable.printStackTrace() })
            }
        }

        /**
         * The web entrance's form: liveMode is the live type, prefetchLive the room data known
         * beforehand, referMap the refer extras; a room opened from the web opens as any other.
         */
        fun startLive(
                context: Context?,
                roomId: String,
                role: Int = 1,
                liveMode: Int?,
                prefetchLive: LiveInfo?,
                fromWeb: Boolean,
                referMap: Map<String, String>? = null
        ) = startLive(
                context, roomId, role, liveMode ?: 1, prefetchLive,
                extra = referMap?.let { HashMap(it) }
        )

        /**
         * An audience entry from a small window or guide: liveMode, the prefetched liveInfo and the
         * refer extras (extra or extraParams, as callers name them), no prepare page step.
         */
        fun startLive(
                context: Context?,
                roomId: String,
                liveMode: Int,
                liveInfo: LiveInfo?,
                extra: Map<String, String>? = null,
                extraParams: Map<String, String>? = extra,
                liveInfoExtra: LiveInfoExtra? = null
        ) = startLive(context, roomId, 1, liveMode, liveInfo, true, extraParams?.let { HashMap(it) }, liveInfoExtra)

        /**
         * startLive under the name the app-start re-enter dialog uses: showPrepare as the sixth
         * argument, isAvatarRoom for an avatar room (avatarOrigin 2).
         */
        fun start(
                context: Context?,
                roomId: String,
                role: Int,
                liveType: Int,
                liveInfo: LiveInfo?,
                showPrepare: Boolean,
                isAvatarRoom: Boolean = false
        ) = startLive(context, roomId, role, liveType, liveInfo, showPrepare, isAvatar = isAvatarRoom)

        /**
         * These intent keys must match the ones onCreate and onNewIntent read.
         */
        fun startLiveActivity(activity: Context, roomId: String, role: Int = 1,
                              liveType: Int = 1, liveInfo: LiveInfo? = null,
                              showPrepare: Boolean = true, extra: HashMap<String, String>? = null,
                              liveInfoExtra: LiveInfoExtra? = null,
                              isFromAvatarLiveEntrance: Boolean = false){
            // The log map is a copy, so the "activity" key added below never reaches the intent's
            // EXTRA.
            val requiredExtra = hashMapOf<String, String>()
            extra?.let {
                requiredExtra.putAll(it)
            }
            requiredExtra["activity"] = activity.javaClass.simpleName
            AppLog.logEvent("live", "start", requiredExtra)
            if (liveType == 1 && role == 1) {
                // Sent only for liveType 1 with role 1.
                EventTracker.trackEvent("In_Live_5th_only", 5, 7, 0, roomId)
            }
            val intent = Intent(activity, LiveActivity::class.java)
            intent.putExtra("live_role", role)
            intent.putExtra("live_type", liveType)
            intent.putExtra("EXTRA", extra)
            intent.putExtra("room_id", roomId)
            intent.putExtra("live_info", liveInfo)
            intent.putExtra("show_prepare", showPrepare)
            intent.putExtra("live_info_extra", liveInfoExtra)
            intent.putExtra("live_is_from_avatar_live_entrance", isFromAvatarLiveEntrance)
            activity.startActivity(intent)
        }
    }
}
