/*
 * Shared base activity that handles lifecycle bookkeeping for its subclasses. It restores a refer
 * string and extra map from the launch intent or saved state, sets immersive status-bar styling,
 * and runs the onRelease hook once. Whichever of finish, onPause, onStop or onDestroy first sees
 * the activity finishing triggers that hook. Pop-up tasks go through a first-in-first-out queue,
 * shown one at a time, with auto-dismiss timers posted on mainHandler. A prioritized page-action
 * list and a PathTracker node, whose child pool holds params, status and sub-page nodes, are also
 * managed here. Chorus singing is started through login, privilege or reward-ad checks, with later
 * billing events matched by a stored token.
 */
package com.telmezo.android.renvolix.common.baseview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.CrashReporter
import com.telmezo.android.renvolix.common.log.firebase.KaraAppContextException
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.media.player.MiniPlayer
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.reward.BeforeHqSingBillingFailedRewardAdActivity
import com.telmezo.android.renvolix.section.ad.reward.RewardCheckLauncher
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipActivity
import com.telmezo.android.renvolix.section.ad.reward.silver.SilverRewardTipSingleActivity
import com.telmezo.android.renvolix.section.chat.ChatSongPlayer as ChatHelper
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.me.qr.QrCodeActivity
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.save.SongAutoSaveHintDialog
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.ProcessNameUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.fixInputMethodLeak
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pagepath.PathTracker
import app.event.BillingResultEvent
import app.route.RouteTable
import node.NodeType
import page.PageNode
import pool.PageNodeController
import pool.PoolCallback
import java.util.LinkedList

/**
 * Implements PoolCallback so the path tracker can call back into this activity to add or remove
 * its node and child nodes; subclasses customize behaviour through the open hooks below.
 */
@SuppressLint("Registered")
open class KaraBaseActivity : Hilt_KaraBaseActivity(), PoolCallback {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = javaClass.simpleName
    var isNeedDismissKeyguard = true
    /**
     * Disposed through ResponseUnwrapper in onDestroy, so subscriptions added here end with the
     * activity.
     */
    protected val baseDisposable = CompositeDisposable()
    /**
     * Read from the intent key EXTRA on a fresh start or from base_extra on restore, saved back in
     * onSaveInstanceState, and overwritten by checkStartChorus for mixType 1 songs.
     */
    protected var baseExtra: HashMap<String, String>? = null
    protected var baseRefer: String? = null
    private var songSaveHintDialog: SongAutoSaveHintDialog? = null
    /**
     * Stays null until addToPool finds a route for this class; every pool method returns early
     * while it is null.
     */
    private var activityNode: PageNodeController? = null
    var bottomBarHeight: Float = 0f
    var lastRequestTimestamp = System.currentTimeMillis()
    /**
     * The task now on screen; null lets the next addPopView show its task at once instead of
     * queueing it.
     */
    private var currentPopView: PopAnimationCallback? = null
    private var isStart = false
    /**
     * Guards onRelease so it runs at most once, whichever exit path reaches it first.
     */
    private var isReleased = false
    /**
     * Lazy, so requireFollowObserver returns the same instance each time and a caller can remove
     * exactly the observer it added.
     */
    private val followChangeObserver: Observer<Long> by lazy { Observer { onFollowChange(it) } }
    private val blackChangeObserver: Observer<Long> by lazy { Observer { onBlackChange(it) } }

    /**
     * 添加到activity弹框队列，队列为空时立即弹出
     * @param view 1.可以是[View]，通过View.setVisibility展示隐藏
     *             2.[PopupWindow], [PopupWindowCompat], [Toast], [Dialog]
     * @param displayDuration 展示时长；不大于0时使用popView的时长，没有popView则为5000毫秒
     * @param popView 用于view以外的弹出和关闭弹框
     * @param autoDismiss 是否到时自动关闭
     */
    fun addPopView(view: Any, displayDuration: Long,
                   popView: PopAnimationCallback? = null,
                   autoDismiss: Boolean = true) {
        // Wraps the raw view in a task so all pop-ups share the start, end and duration logic of
        // PopViewTask.
        val task = PopViewTask(view, popView, autoDismiss, displayDuration)
        // A task shows at once when no pop view is current. Otherwise it is only enqueued, and it
        // appears when removeCurrentPopView advances the queue. isStart is never set back to false.
        if (isStart && currentPopView != null) {
            popupTaskListInActivity.add(task)
        } else {
            popupTaskListInActivity.add(task)
            // Takes the task just added from the head of the queue and shows it, starting its
            // timer if it has a positive duration.
            getNextPopView()
            isStart = true
        }
    }

    /**
     * Queue consumed from index 0 by getNextPopView and cleared in onDestroy together with pending
     * handler callbacks.
     */
    private val popupTaskListInActivity = mutableListOf<PopAnimationCallback>()

    protected val isNotRestore: Boolean
        get() = !mIsRestore

    protected val isRestore: Boolean
        get() = mIsRestore

    /**
     * True when onCreate received a saved state bundle; set only in onCreate.
     */
    private var mIsRestore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersionMode()
        setImmersionLightStatusBars(setStatusBarFontStyle())
        if (savedInstanceState == null) {
            baseRefer = intent?.getStringExtra("REFER")
            // A safe cast, so a missing or non-HashMap extra leaves baseExtra null rather than
            // throwing.
            baseExtra = intent?.getSerializableExtra("EXTRA") as? HashMap<String, String>
        } else {
            baseRefer = savedInstanceState.getString("base_refer")
            baseExtra = savedInstanceState.getSerializable("base_extra") as? HashMap<String, String>
        }
        mIsRestore = savedInstanceState != null
        KaraImmersionManager.reviseStatusBarHeight(window)
        Logger2.tag(TAG).info("onCreate")
    }


    open fun setImmersionMode() {
        KaraImmersionManager.setImmersiveStatusBar(this, window)
    }

    open fun setImmersionLightStatusBars(light: Boolean) {
        KaraImmersionManager.setLightStatusBar(window, light)
    }

    /**
     * The night-mode flag is passed on as the light argument, so night mode (true) requests light
     * status-bar styling and day mode (false) does not.
     */
    open fun setStatusBarFontStyle(): Boolean {
        return ThemeManager.isNightMode()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    /**
     * Pending pop-view timers are removed first so none fires removeCurrentPopView after
     * destruction; any exception in the whole sequence, including from super.onDestroy, is only
     * printed.
     */
    override fun onDestroy() {
        try {
            mainHandler.removeCallbacksAndMessages(null)
            popupTaskListInActivity.clear()
            super.onDestroy()
            ChatHelper.stop()
            Logger2.tag(TAG).info("onDestroy")

            fixInputMethodLeak(this)
            ResponseUnwrapper.disposeIfActive(baseDisposable)
            songSaveHintDialog?.dismissDialog()
            songSaveHintDialog = null

            if (!isReleased) {
                isReleased = true
                onRelease()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun onRelease() {
    }

    /**
     * finish can run before the lifecycle callbacks, so onRelease may fire here and the later
     * callbacks then skip it.
     */
    override fun finish() {
        super.finish()
        if (!isReleased) {
            isReleased = true
            onRelease()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        onNewIntentAddToPool()
        Logger2.tag(TAG).debug(this.javaClass.simpleName + " onNewIntent")
    }

    /**
     * Removes this activity's node from PathTracker and adds the same node again, so a reused
     * activity registers its node anew; nothing happens when no route was found.
     */
    open fun onNewIntentAddToPool() {
        deleteFromPool()
        activityNode?.run {
            PathTracker.addNode(this)
        }
    }

    override fun onResume() {
        try {
            // If super.onResume throws, the error is logged and callActivity marks the framework
            // call flag, then the rest of onResume still runs.
            super.onResume()
        } catch (e: Exception) {
            Logger2.tag(TAG).info("onResume with exception ${e.message}")
            callActivity()
        }
        Logger2.tag(TAG).info("onResume")
        // Attached on every resume and detached in onPause, so the mini player follows whichever
        // activity is in front.
        MiniPlayer.getInstance().attach(this)
        tryShowDialog()
    }

    override fun onPause() {
        super.onPause()
        Logger2.tag(TAG).info("onPause")
        MiniPlayer.getInstance().detach(this)
        // Only a finishing activity is released here; a pause that merely leaves the activity in
        // the background keeps it alive.
        if (this.isFinishing && !isReleased) {
            isReleased = true
            onRelease()
        }
    }

    open fun needEnterForegroundAds() = true

    /**
     * Picks the next page action: sorts ascending by getPageActionPriority, then removes and makes
     * current the first selectable one, recursing while the chosen one is disabled.
     */
    open fun nextPageAction() {
        if (mPageActionList.isEmpty()) {
            return
        }

        if (mPageActionList.size > 1) {
            // Titles absent from the map get Int.MAX_VALUE and sort last; for example, with map
            // {a:2, b:1}, list [c, a, b] becomes [b, a, c].
            mPageActionList.sortWith { o1, o2 ->
                getPageActionPriority(o1.title).compareTo(getPageActionPriority(o2.title))
            }
        }

        var chosen: TabItem? = null
        val iterator = mPageActionList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            // The item is removed by equality and the loop breaks right away, so the iterator is
            // not advanced after the list changes.
            if (it.isSelectable && mPageActionList.remove(it)) {
                mCurrentPageAction = it
                chosen = it
                break
            }
        }


        val currentPageAction = chosen
        // Each recursive call has removed one item, so it ends once an enabled action is chosen,
        // none is selectable, or the list runs out; mCurrentPageAction then holds the last one
        // chosen.
        if (currentPageAction != null && !currentPageAction.isEnabled) {
            nextPageAction()
        }
    }

    open val pageActionPriorityMap = hashMapOf<String, Int>()

    open fun getPageActionPriority(id: String): Int {
        val priority = pageActionPriorityMap[id]
        return priority ?: Int.MAX_VALUE
    }

    /**
     * Main-looper handler used for pop-view auto-dismiss timers; onDestroy clears all its
     * callbacks.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    val mPageActionList: MutableList<TabItem> by lazy { mutableListOf<TabItem>() }
    var mCurrentPageAction: TabItem? = null

    open fun addPageAction(action: TabItem) {
        mPageActionList.add(action)
    }

    open fun removePageAction(id: String) {
        // Actions are matched by title, so every action with that title is removed.
        mPageActionList.removeAll { it.title == id }
    }

    open fun clearPageAction() {
        mPageActionList.clear()
    }

    /**
     * 当前的Activity中是否可以显示自动保存提示对话框
     */
    open fun autoSaveHintCanShow(): Boolean {
        return true
    }

    /**
     * Shows the auto-save hint once per set busy flag: it skips the two silver reward tip
     * activities and returns unless AutoSaveManager reports an edit in progress and the subclass
     * allows the hint.
     */
    open fun checkShowAutoSaveHint() {
        if (this is SilverRewardTipSingleActivity || this is SilverRewardTipActivity) {
            return
        }
        val manager = AutoSaveManager
        if (!manager.isEditBusyNow()) {
            return
        }
        if (!autoSaveHintCanShow()) {
            return
        }

        // The flag is cleared before showing, so later resumes do not show the hint again unless
        // something sets it anew.
        manager.setEditInProgress(false)
        try {
            if (songSaveHintDialog == null) {
                songSaveHintDialog = SongAutoSaveHintDialog()
            }
            val hasInternalDialog = manager.hasAutoSaveCount()
            // Mode 1 when saved auto-save counts remain, otherwise 0; the dialog instance is
            // created once and reused.
            songSaveHintDialog?.showDialog(this, if (hasInternalDialog) 1 else 0)
            // The two shown-marks and the user auto-save switch are written in a coroutine tied to
            // this activity's lifecycle, after the show call has been made.
            lifecycleScope.launch {
                StoragePrefs.getPrefs("hintshow_mark").edit {
                    putBoolean("mine_has_show_auto_save_hint", true)
                }
                StoragePrefs.getPrefs("hintshow_mark").edit {
                    putBoolean("check_auto_save_show_dialog_hint", true)
                }
                AutoSaveManager.setUserEnabled(false)
            }
            // The count is decremented only while hasAutoSaveCount still reports one available.
            if (manager.hasAutoSaveCount()) {
                manager.autoSaveCount--
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    open fun getPageName(): String {
        return javaClass.simpleName // SimpleClassName
    }

    open fun getPathId(): String {
        return ""
    }

    open fun getPathLevel(): Int = 1

    open fun getPathMutex(): Boolean = false

    open fun isAttachMiniPlayer(): Boolean {
        return false
    }


    /**
     * Looks up this class's canonical name in the route table; with no route, activityNode stays
     * null and every pool method becomes a no-op.
     */
    override fun addToPool() {
        try {
            val className = javaClass.canonicalName
            RouteTable.getRoutes()[className]?.run {
                activityNode = PageNodeController(
                        PageNode(id, type, parent, jumpFinish),
                        PathTracker.listener
                )
                PathTracker.addNode(activityNode!!)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }

    }

    /**
     * Adds a child node to this activity's pool under fixed rules: activity-type nodes and nodes
     * already in the pool are ignored, and a params node with index 0 goes to the head. A status
     * node replaces a previous status node. Any other node truncates the pool from the first node
     * sharing its parent or id, then is appended.
     */
    override fun updatePoolChildNode(node: PageNode, index: Int) {
        try {

            val activityNode = activityNode ?: return
            if (node.isActivityType) {
                return
            }

            val pool = activityNode.pool
            var statusIndex = -1
            if (!pool.isNullOrEmpty()) {
                var removeIndex = -1

                if (pool.contains(node)) {
                    return
                }

                // 页面参数插入到列表头部
                if (index == 0 && node.type == NodeType.IPageParams) {
                    // This head insertion only happens on a non-empty pool; an empty pool takes
                    // the plain append below.
                    pool.add(index, node)
                    return
                }

                if (node.type == NodeType.IPageStatus) {
                    // 移除之前添加的状态
                    for (i in pool.indices) {
                        val pageStatus = pool[i]
                        if (pageStatus.type == NodeType.IPageStatus) {
                            statusIndex = i
                        }
                    }
                    if (statusIndex != -1) {
                        pool.removeAt(statusIndex)
                    }
                    pool.add(node)
                    return
                }

                // 找到同 parent 或同 id 的节点，从该节点起截断
                for (i in pool.indices) {
                    val pageNode = pool[i]

                    if (pageNode.type == NodeType.IPageStatus) {
                        statusIndex = i
                    }

                    if (pageNode.parent == node.parent || pageNode.id == node.id) {
                        removeIndex = i
                        break
                    }
                }

                // 处理状态动作
                if (statusIndex != -1 && statusIndex != removeIndex) {
                    // A status node before the match is dropped even when no truncation follows;
                    // the match index shifts down by one to stay aligned.
                    pool.removeAt(statusIndex)
                    if (statusIndex < removeIndex) removeIndex--
                }

                // Example: pool [P, A(parent x), S(status), B(parent y)] and new C(parent y) give
                // match 3, status 2; S is removed and match becomes 2; keeping [P, A] and
                // appending gives [P, A, C].
                if (removeIndex >= 0) {
                    if (removeIndex == 0) {
                        // A match at the head empties the pool, so the new node becomes the only
                        // entry.
                        pool.clear()
                    } else if (removeIndex >= 1) {
                        // When index is not smaller than the pool size, truncation is skipped and
                        // the node is appended after the matching node.
                        if (index < pool.size) {
                            // The sublist is copied first because it is a view into pool and
                            // cannot be used after pool.clear().
                            val tempList = LinkedList<PageNode>()
                            tempList.addAll(pool.subList(0, removeIndex))
                            pool.clear()
                            pool.addAll(tempList)
                        }
                    }
                }
                pool.add(node)

            } else {
                // On an empty pool the node is appended without the ordering rules above.
                pool.add(node)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    override fun removeChildNodeFromPool(node: PageNode) {
        try {
            val activityNode = activityNode ?: return
            val pool = activityNode.pool
            if (pool.isNullOrEmpty()) {
                return
            }
            // Removes the first node equal to the given one; absent nodes leave the pool
            // unchanged.
            pool.remove(node)
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    open fun popChildNodeFromPool() {
        try {
            val activityNode = activityNode ?: return
            val pool = activityNode.pool
            if (pool.isNullOrEmpty()) {
                return
            }
            // Drops the tail, which is the most recent append unless later calls reordered the
            // pool.
            pool.removeLast()
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    override fun deleteFromPool() {
        try {
            activityNode?.run {
                PathTracker.removeNode(this)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /**
     * The id always changes but the parent only when a non-empty one is given; PathTracker is
     * notified of an activity event even when no node exists.
     */
    override fun updateActivityNode(id: String, parent: String?) {
        activityNode?.pageNode?.run {
            this.id = id
            if (!parent.isNullOrEmpty()) {
                this.parent = parent
            }
        }

        PathTracker.onEvent(NodeType.IActivity)
    }

    open fun checkLastNodeValid() {
        try {
            activityNode?.run {
                // Delegates to PathTracker to drop the nodes it tracks until it reaches this
                // activity's node.
                PathTracker.removeNodesUntil(this)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }


    /**
     * Removes only the last status node found, matching the single-status rule kept by
     * updatePoolChildNode.
     */
    open fun removePageStatus() {
        try {
            val activityNode = activityNode ?: return
            val pool = activityNode.pool
            if (pool.isNullOrEmpty()) {
                return
            }
            var removeIndex = -1
            for (i in pool.indices) {
                val pageNode = pool[i]
                if (pageNode.type == NodeType.IPageStatus) {
                    removeIndex = i
                }
            }
            if (removeIndex != -1) {
                pool.removeAt(removeIndex)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /** The page's path node id chosen at run time: the activity node takes it (its parent stays). */
    fun updatePageNode(id: String) = updateActivityNode(id, null)

    /**
     * Goes through the status branch of updatePoolChildNode, so it replaces any earlier status
     * node.
     */
    open fun addPageStatus(id: String, parent: String) {
        val node = PageNode(id, NodeType.IPageStatus, parent)
        updatePoolChildNode(node)
    }

    open fun addChildParamsNode(id: String, parent: String) {
        val node = PageNode(id, NodeType.IPageParams, parent)
        // Index 0 selects the head-insertion rule for params nodes.
        updatePoolChildNode(node, 0)
    }

    /**
     * super.onResume() 抛出异常时，通过反射将 mCalled 标记为 true
     */
    private fun callActivity() {
        try {
            // The private field is read reflectively from Activity; if it is missing or not
            // accessible the exception is printed and nothing else happens.
            val mCalledField = Activity::class.java.getDeclaredField("mCalled")
            mCalledField!!.isAccessible = true
            mCalledField!!.setBoolean(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 返回关注变化的观察者
     */
    open fun requireFollowObserver(): Observer<Long> {
        // Same lazily created instance on every call.
        return followChangeObserver

    }

    open fun onFollowChange(userId: Long) {}

    /**
     * 返回拉黑变化的观察者
     */
    open fun requireBlackObserver(): Observer<Long> {
        return blackChangeObserver

    }

    open fun onBlackChange(userId: Long) {}

    fun updatePath(pageKey: String) {
        // The page key becomes the node id and the parent is left as it is.
        updateActivityNode(pageKey)
    }

    val isAutoSaveHintDialogVisible: Boolean
        get() {
            val dialog = songSaveHintDialog
            // False when the dialog was never created or was cleared in onDestroy.
            return dialog?.isShowing == true
        }

    /**
     * Acts only on billing events carrying the token stored by checkStartChorus that are neither
     * final results nor ad rewards, and only when an hq reward ad may be shown; then it opens the
     * reward ad for the stored MV.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBillingResultEvent(event: BillingResultEvent) {
        if (event.startToken != mBillingStartToken) {
            return
        }
        if (event.isResult) {
            return
        }
        if (event.isAdReward) {
            return
        }
        if (!AdManager.canShowRewardAd("hq")) {
            return
        }
        mRequestAdRewardMV?.let {
            val ext = hashMapOf<String, String>()
            this.baseRefer?.let { refer ->
                ext["refer"] = refer
            }
            this.baseExtra?.let { extras ->
                ext.putAll(extras)
            }
            ext["success_to_sing"] = "1"
            BeforeHqSingBillingFailedRewardAdActivity.startWithMv(this, it, extra = ext)
        }
    }

    /**
     * Current time in milliseconds as text, set on each mixType 1 chorus request and passed along
     * so later billing events can be matched to it.
     */
    private var mBillingStartToken: String? = null
    private var mRequestAdRewardMV: MV? = null

    /**
     * 尝试触发Chorus歌曲流程
     */
    open fun checkStartChorus(mv: MV, refer: String, extra: HashMap<String, String>? = null) {
        if (!mv.isChorus()) {
            return
        }
        val accountManager = AccountManager
        if (!accountManager.isLoggedIn() && (mv.mixType == 1
                        || mv.song?.isEarly == 1)) {
            LoginActivity.start(this, refer, extra)
            return
        }
        if (mv.mixType == 1) {
            mRequestAdRewardMV = mv
            mBillingStartToken = System.currentTimeMillis().toString()
            // Stored so onBillingResultEvent and onSaveInstanceState use this request's refer and
            // extra.
            baseRefer = refer
            baseExtra = extra
            if (mv.song?.isFree != 1 && !accountManager.isMember()
                    && mv.song?.isSingleBoughtValidity() != true
                    && !AdManager.hasRewardCount("hq")) {
                val canShowRewardAd = AdManager.canShowRewardAd("hq")
                if (!canShowRewardAd && !accountManager.canUsePrivilege("acc_high_quality")) {
                    val ext = hashMapOf<String, String>()
                    extra?.let {
                        ext.putAll(it)
                    }
                    ext["song_id"] = mv.song?.id.toString()
                    // The token travels in the extras so the login flow can hand it back with the
                    // billing event.
                    ext["control_start_token"] = mBillingStartToken ?: "0"
                    accountManager.showPrivilegeLogin(this, "highQuality", refer = refer, extra = ext)
                    return
                }
                RewardCheckLauncher.startRewardCheckForMv(this, mv, refer, extra, mBillingStartToken)
                return
            }
            mv.song?.let {
                // 2 when the single purchase is still valid, 1 when an hq reward count is
                // available, otherwise -1 (free song or member).
                it.hqRewardFrom = when {
                    mv.song?.isSingleBoughtValidity() == true -> 2
                    AdManager.hasRewardCount("hq") -> 1
                    else -> -1
                }
                val extTrace = hashMapOf<String, String>()
                extra?.let {
                    extTrace.putAll(it)
                }
                // refer is set after the caller's extras, so it overrides any refer key in them.
                extTrace["refer"] = refer
                SingActivity.startSing(this, it, extTrace, isChorus = true)
            }
            return
        }

        mv.song?.let {
            val ext = hashMapOf<String, String>()
            extra?.let {
                ext.putAll(it)
            }
            ext["refer"] = refer
            SingActivity.startSing(this, it, ext, isChorus = true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the fields survive together with the framework state; the logged
        // keys include both.
        baseExtra?.let {
            outState.putSerializable("base_extra", it)
        }
        baseRefer?.let {
            outState.putString("base_refer", it)
        }
        super.onSaveInstanceState(outState)
        val keys = mutableListOf<String>()
        for (k in outState.keySet()) {
            keys.add(k)
        }
        if (keys.isNotEmpty()) {
            Logger2.tag(TAG).info(keys.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        Logger2.tag(TAG).info("onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger2.tag(TAG).info("onStop")
        // Every stop frees Glide's memory cache, so images reload from disk or network when the
        // activity returns.
        Glide.get(this).clearMemory()
        if (this.isFinishing && !isReleased) {
            isReleased = true
            onRelease()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.tag(TAG).debug("onActivityResult $requestCode  $resultCode  $data")
        // Every result is forwarded to both handlers, which decide by request code whether it is
        // theirs.
        ShareManager.getInstance().onShareActivityResult(requestCode, resultCode, data)
        ImagePicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.contains(PermissionUtil.readPermission)) {
            // read permission was requested, try to check easy login key
            LoginManager2.checkEasyLoginKey { }
        }
        // Request code 100 opens the QR code screen when the first result is granted; only
        // grantResults[0] is checked.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                QrCodeActivity.start(this)
            } else {
                toastResourceDefault(this, R.string.toast_permission_fail)
            }
        }
    }

    /**
     * App 未初始化时上报，并尝试初始化主进程
     */
    private fun workAroundAppUninitialized() {
        if (!App.isAppInitialized()) {
            try {
                CrashReporter.report(KaraAppContextException("App is uninitialized,Current process name:${ProcessNameUtils.getProcessName(this)}"))
            } catch (e: Exception) {
            }
            when {
                this.application is App -> (this.application as App).tryInitMainProcess()
                this.applicationContext is App -> (this.applicationContext as App).tryInitMainProcess()
            }
        }
    }

    private fun tryShowDialog() {
        // Runs on every resume, so the auto-save hint can appear whenever the busy flag is set
        // while this activity is in front.
        checkShowAutoSaveHint()
    }

    /**
     * Moves the head of the queue into currentPopView and starts it; a positive duration posts
     * removeCurrentPopView after that many milliseconds, while -1 keeps it up until
     * removeCurrentPopView is called.
     */
    private fun getNextPopView() {
        if (popupTaskListInActivity.size == 0) {
            return
        }
        val pair = popupTaskListInActivity.removeAt(0)
        currentPopView = pair
        pair.onPopStart()

        if (pair.getDuration() > 0) {
            mainHandler.postDelayed({ removeCurrentPopView() }, pair.getDuration())
        }
    }

    fun recordRequestTimestamp() {
        lastRequestTimestamp = System.currentTimeMillis()
    }

    /**
     * Ends the current task and advances; with an empty queue currentPopView stays null, so the
     * next addPopView shows at once.
     */
    fun removeCurrentPopView() {
        currentPopView?.onPopEnd()
        currentPopView = null
        getNextPopView()
    }

    private fun isRunningForeground(): Boolean {
        if (!AdManager.isEnterForegroundEnabled()) {
            return false
        }
        val activityManager: ActivityManager? = this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.run {
            activityManager.runningAppProcesses?.forEach { appProcess ->
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName == this@KaraBaseActivity.applicationInfo.processName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Adapts a plain view, Dialog or PopAnimationCallback to the queue; popView is used only when
     * view is none of the listed types.
     */
    private class PopViewTask(private val view: Any,
                              private val popView: PopAnimationCallback?,
                              private val autoDismiss: Boolean,
                              private val displayDuration: Long) : PopAnimationCallback {

        override fun getDuration(): Long {
            return when {
                // Examples: autoDismiss with displayDuration 3000 gives 3000; with 0 and no
                // popView gives 5000; autoDismiss false gives -1, so no timer is posted.
                autoDismiss -> displayDuration.takeIf { it > 0 } ?: popView?.getDuration() ?: 5000
                else -> -1
            }
        }

        /**
         * A View is hidden with GONE and a Dialog is dismissed; PopupWindow, PopupWindowCompat and
         * Toast take no action here and their popView is not called.
         */
        override fun onPopEnd() {
            when (view) {
                is View -> {
                    view.visibility = View.GONE
                }
                is PopupWindow -> {
                    // no implement
                }
                is PopupWindowCompat -> {
                    // no implement
                }
                is Toast -> {
                    // no implement
                }
                is Dialog -> {
                    view.dismiss()
                }
                else -> {
                    popView?.onPopEnd()
                }
            }
        }

        /**
         * Mirrors onPopEnd: a View becomes VISIBLE, a Dialog is shown, and other views fall
         * through to popView.
         */
        override fun onPopStart() {
            when (view) {
                is View -> {
                    view.visibility = View.VISIBLE
                }
                is PopupWindow -> {
                    // no implement
                }
                is PopupWindowCompat -> {
                    // no implement
                }
                is Toast -> {
                    // no implement
                }
                is Dialog -> {
                    view.show()
                }
                else -> {
                    popView?.onPopStart()
                }
            }
        }
    }

    companion object {

        /**
         * Looks up the holder's current activity on every access and returns null when it is not a
         * KaraBaseActivity.
         */
        val currentActivity: KaraBaseActivity?
            get() = CurrentActivityHolder.getLazyInstance().appCompatActivity as? KaraBaseActivity

        fun currentActivity(): KaraBaseActivity? = currentActivity

        // currentActivity under the other names callers use.
        val topActivity: KaraBaseActivity?
            @JvmName("topActivityValue") get() = currentActivity

        /**
         * The topActivity getter is renamed topActivityValue on the JVM so this function can use
         * the name getTopActivity without a signature clash.
         */
        @JvmStatic
        fun getTopActivity(): KaraBaseActivity? = currentActivity

        @JvmStatic
        fun topActivity(): KaraBaseActivity? = currentActivity

        /**
         * Renamed on the JVM because the currentActivity property getter already takes the name
         * getCurrentActivity.
         */
        @JvmName("getCurrentActivityOf")
        fun getCurrentActivity(): KaraBaseActivity? = currentActivity

        @JvmStatic
        fun getLastActivity(): KaraBaseActivity? = currentActivity
    }
}

// getPageName() and getPathId() as properties, as extensions: a member alias would hide the open
// functions from Kotlin subclasses that extend the activity through a Java Hilt_ class (K2).
val KaraBaseActivity.pageName: String
    get() = getPageName()

val KaraBaseActivity.pathId: String
    get() = getPathId()
