/*
 * Base fragment that logs each lifecycle step, registers a page node with a host activity that
 * implements PoolCallback, shows a queue of pop-up views one at a time, and gives subclasses
 * one-shot hooks. onAttach builds the PageNode from RouteTable plus the local path overrides.
 * onResume, onHiddenChanged and onDetach then push that node to the activity's pool or remove it.
 * addPopView feeds popupTaskListInFragment, getNextPopView shows the head task and schedules its
 * removal on mainHandler, and removeCurrentPopView ends it and moves on. onFirstLoad runs once per
 * created view, onRelease at most once per instance, and onDestroy drops pending timers and queued
 * pop-ups.
 */
package com.telmezo.android.renvolix.common.baseview

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.route.RouteTable
import logging.Logger2
import node.NodeType
import page.PageNode
import pagepath.PathTracker
import pool.PoolCallback
import java.lang.reflect.Method

/**
 * @Description Fragment基类
 */
open class KaraBaseFragment : Hilt_KaraBaseFragment() {

    /**
     * Login action codes for subclasses and callers; this class reads none of them.
     */
    companion object {
        /** 无事件　*/
        const val LOGINACTION_NONE = 0

        /** 礼物 */
        const val LOGINACTION_GIFT = 1

        /** 快捷送礼 */
        const val LOGINACTION_GIFTQUICK = 2

        /** 私信 */
        const val LOGINACTION_MESSAGE = 3

        /** 许愿墙 */
        const val LOGINACTION_WISHWALL = 4

        /** 作品留言 */
        const val LOGINACTION_COMMENT = 5

        /** 保存作品 */
        const val LOGINACTION_SINGSAVE = 6

        /** K包房 */
        const val LOGINACTION_KTV_ROOM = 7

        /** 弹幕点赞 */
        const val LOGINACTION_DANMAKU_LIKE = 8

        /** 屏蔽弹幕 */
        const val LOGINACTION_DANNAKU_BLOCK = 9

        /** 弹幕举报 */
        const val LOGINACTION_DANMAKU_REPORT = 10
    }

    /**
     * Tag名称
     */
    var KARATAG = javaClass.simpleName

    /**
     * Page Actor id
     */
    open fun getPathId(): String = ""

    /**
     * Page Actor level
     */
    open fun getPathLevel(): Int = 1

    /**
     * Page Actor mutex
     */
    open fun getPathMutex(): Boolean = false

    /**
     * Page Actor id
     */
    var localPathId: String? = null
        /**
         * Renames the generated setter on the JVM so it does not clash with setLocalPathId, which
         * assigns the same field; only a value set before onAttach reaches pageNode, because
         * initPageNode reads it there.
         */
        @JvmName("localPathIdValue") set

    fun setLocalPathId(id: String?) {
        localPathId = id
    }

    /**
     * Page Actor parent id
     */
    var localPathParent: String? = null
        /**
         * Same renaming as localPathId, for the same reason, with the same rule that the value
         * must be set before onAttach.
         */
        @JvmName("localPathParentValue") set

    fun setLocalPathParent(parent: String?) {
        localPathParent = parent
    }

    /**
     * 记录开启Path
     */
    var localEnablePath = true

    /**
     * Fragment Tag名称
     */
    var fragmentTagName = ""

    /**
     * page node
     */
    private var pageNode: PageNode? = null

    /**
     * 是否已经执行onRelease
     */
    private var isReleased = false

    /**
     * 关注状态监听
     */
    private val followChangeObserver by lazy {
        // Lazy, so one Observer is created and reused; requireFollowObserver returns this same
        // object, so a caller can pass it to both observe and removeObserver.
        Observer<Long> { onFollowChange(it) }
    }

    /**
     * 拉黑状态监听
     */
    private val blackChangeObserver by lazy {
        Observer<Long> { onBlackChange(it) }
    }

    /**
     * Fragment Popup View Works
     */
    private var currentPopView: PopAnimationCallback? = null

    /**
     * Pending pop-ups in FIFO order; isStart stays true while the queue is being drained, so
     * addPopView only enqueues instead of showing at once.
     */
    private val popupTaskListInFragment = mutableListOf<PopAnimationCallback>()
    private var isStart = false

    protected val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 记录Fragment初次加载
     */
    var isFirstLoaded = false

    /**
     * 上次请求时间
     */
    var lastRequestTimestamp = System.currentTimeMillis()

    /**
     * True only when a node exists and its id is neither null nor empty; pushToPool sends nothing
     * otherwise.
     */
    private fun checkValidNode(): Boolean {
        val node = pageNode ?: return false
        val nodeId = node.id
        return !nodeId.isNullOrEmpty()
    }

    /**
     * 将可见的子Fragment加入缓存池
     */
    private fun findVisibleChildPushToPool() {
        // Reads the active child fragments by reflection on the superclass of the child manager's
        // runtime class; if the method is absent or the call fails, the Throwable is logged and no
        // child is pushed.
        try {
            val getActives: Method? =
                childFragmentManager.javaClass.superclass?.getDeclaredMethod("getActiveFragments")
            getActives?.isAccessible = true

            val getActiveSize = childFragmentManager.javaClass.superclass
                ?.getDeclaredMethod("getActiveFragmentCount")
            getActiveSize?.isAccessible = true
            val result = (getActives?.invoke(childFragmentManager)) as? MutableList<Fragment>
            result?.forEach {
                // A child is pushed only when it is flagged user-visible, isResumed and in the
                // RESUMED state; children that are not KaraBaseFragment are skipped by the safe
                // cast.
                if (it.userVisibleHint
                    && (it.isResumed && it.lifecycle.currentState == Lifecycle.State.RESUMED)
                ) {
                    (it as? KaraBaseFragment)?.pushToPool()
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    private fun getNextPopView() {
        // An empty queue ends the run, so the next addPopView shows its task at once.
        if (popupTaskListInFragment.size == 0) {
            // 队列已空，下次添加时重新开始
            isStart = false
            return
        }

        currentPopView = popupTaskListInFragment.removeAt(0)
        currentPopView?.let {
            it.onPopStart()
            // A duration of zero or below, such as the -1 from a PopViewTask without autoDismiss,
            // schedules no timer; that view stays until removeCurrentPopView is called.
            if (it.getDuration() > 0) {
                // 到时自动移除
                mainHandler.postDelayed({
                    // The identity check keeps a stale timer from closing a later view: if A (3000
                    // ms) is removed by hand at 1000 ms and B is showing, A's timer at 3000 ms
                    // finds B current and does nothing.
                    if (currentPopView === it) {
                        removeCurrentPopView()
                    }
                }, it.getDuration())
            }
        }
    }

    /**
     * Page 数据存储 初始化
     */
    private fun initPageNode() {
        // With path tracking off, pageNode stays null, so pushToPool and popFromPool do nothing.
        if (!localEnablePath) {
            return
        }
        try {
            if (pageNode == null) {
                // The route is looked up by canonical class name, and the node is built only once;
                // a node kept from an earlier attach is reused and the overrides below are applied
                // on top.
                val w = RouteTable.getRoutes()[javaClass.canonicalName]
                if (w != null) {
                    pageNode = PageNode(w.id, w.type, w.parent)
                }
            }
            // A non-empty local id or parent replaces the route's value; null or empty keeps it.
            if (!localPathId.isNullOrEmpty()) {
                localPathId?.let {
                    pageNode?.id = it
                }
            }
            if (!localPathParent.isNullOrEmpty()) {
                pageNode?.parent = localPathParent!!
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * True only for a positive level and a non-empty id, so the defaults (level 1, id "") give
     * false.
     */
    private fun needPushToPath(): Boolean = getPathLevel() > 0 && getPathId().isNotEmpty()

    /**
     * 页面出栈
     */
    private fun popFromPool() {
        pageNode?.let { node ->
            (activity as? PoolCallback)?.removeChildNodeFromPool(node)
        }
    }

    /**
     * 页面入栈
     */
    private fun pushToPool() {
        Logger2.tag("test_fragment").debug("pushToPool $pageNode")
        // parentFragment is non-null at this check, so isHidden != false holds only when it is
        // true; a parent that is hidden and not visible keeps this node out of the pool.
        if (parentFragment != null && !parentFragment!!.isVisible
            && parentFragment?.isHidden != false
        ) {
            return
        }

        if (checkValidNode()) {
            (activity as? PoolCallback)?.updatePoolChildNode(pageNode!!)

        }
    }

    /**
     * @param displayDuration 自动消失的时长，小于等于0时使用popView的时长
     * @param autoDismiss 在 displayDuration 时长后 是否自动消失
     */
    fun addPopView(
        view: Any,
        displayDuration: Long,
        popView: PopAnimationCallback? = null,
        autoDismiss: Boolean = true
    ) {
        // Every call enqueues, but only the first call of a run also shows the head; three calls
        // in a row show the first task and leave two queued.
        val task = PopViewTask(view, popView, autoDismiss, displayDuration)
        if (isStart) {
            popupTaskListInFragment.add(task)
        } else {
            popupTaskListInFragment.add(task)
            getNextPopView()
            isStart = true
        }
    }

    /**
     * 移除当前PopView并展示下一个
     */
    fun removeCurrentPopView() {
        // Ends the current pop-up, if any, then shows the next queued one, or ends the run when
        // the queue is empty.
        currentPopView?.onPopEnd()
        currentPopView = null
        getNextPopView()
    }

    /**
     * 是否处于Resumed状态
     */
    fun isDCLResumed() = isResumed && lifecycle.currentState == Lifecycle.State.RESUMED

    /** isFinished(), for the callers that read it as a property. */
    val isFinished
        /**
         * The JvmName stops this getter from clashing on the JVM with the isFinished() function it
         * calls.
         */
        @JvmName("isFinishedValue") get() = isFinished()

    /**
     * A null activity counts as finished; otherwise the fragment is finished when its activity is
     * finishing or destroyed.
     */
    fun isFinished() = if (activity == null) true else requireActivity().isFinishing
            || requireActivity().isDestroyed

    /**
     * 更新页面Path id
     *
     * @param id 模块id
     */
    fun updatePath(id: String) {
        updateNodeId(id)
    }

    /**
     * 更新页面Path id
     *
     * @param id 模块id
     */
    fun updateNodeId(id: String) {
        // Changes only an existing node's id; with no node the id is dropped, but the tracker
        // event is still sent.
        pageNode?.id = id
        PathTracker.onEvent(NodeType.IFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A POSITION argument is appended to the log tag, so a class named SongFragment with
        // POSITION 2 logs as SongFragment2.
        arguments?.get("POSITION")?.let {
            KARATAG += it
        }
        Logger2.tag(KARATAG).info("onAttach")
        // The node must exist before the push below, because pushToPool needs a node with a valid
        // id.
        initPageNode()
        if (context is PoolCallback && userVisibleHint) {
            pushToPool()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger2.tag(KARATAG).info("onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.tag(KARATAG).info("onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        Logger2.tag(KARATAG).info("onStart")
    }

    override fun onResume() {
        super.onResume()
        Logger2.tag(KARATAG).info("onResume")
        // isFirstLoaded is cleared in onDestroyView, so a recreated view runs onFirstLoad again.
        if (!isFirstLoaded) {
            onFirstLoad()
            isFirstLoaded = true
        }

        if (isDCLResumed()) {
            pushToPool()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.tag(KARATAG).info("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger2.tag("test_fragment_v").debug("onHiddenChanged: $hidden, $this")
        // When shown, pushes this node and every visible, resumed child; when hidden, removes only
        // this node.
        if (!hidden) {
            pushToPool()
            findVisibleChildPushToPool()
        } else {
            popFromPool()
        }
    }

    override fun onPause() {
        super.onPause()
        Logger2.tag(KARATAG).info("onPause")
        // onRelease runs at the first of onPause or onStop while the activity is finishing, or
        // else in onDestroyView; isReleased is never reset, so it runs at most once per instance.
        if (activity?.isFinishing == true && !isReleased) {
            isReleased = true
            onRelease()
        }
    }

    override fun onStop() {
        super.onStop()
        Logger2.tag(KARATAG).info("onStop")
        if (activity?.isFinishing == true && !isReleased) {
            isReleased = true
            onRelease()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoaded = false
        Logger2.tag(KARATAG).info("onDestroyView")
        if (!isReleased) {
            isReleased = true
            onRelease()
        }
    }

    override fun onDestroy() {
        Logger2.tag(KARATAG).info("onDestroy")
        // clear callback
        mainHandler.removeCallbacksAndMessages(null)
        // Pending timers are removed first so no auto-dismiss fires after destroy; queued pop-ups
        // are dropped without onPopStart or onPopEnd.
        popupTaskListInFragment.clear()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        Logger2.tag(KARATAG).info("onDetach")
        // While the activity is finishing or gone, the node stays in the pool and pageNode is
        // kept.
        if (isFinished()) {
            return
        }

        popFromPool()
        // Cleared so that a later attach rebuilds the node from RouteTable.
        pageNode = null
    }

    open fun onFirstLoad() {
        Logger2.tag(KARATAG).info("onFirstLoad")
    }

    open fun onRelease() {
        Logger2.tag(KARATAG).info("onRelease")
    }

    /**
     * 父Fragment重新选中时回调
     */
    open fun onParentFragmentReselect() {

    }

    /**
     * 获取到最新关注状态
     *
     * @param timestamp 变更时间
     */
    open fun onFollowChange(timestamp: Long) {}

    /**
     * 获取到最新拉黑状态
     *
     * @param timestamp 变更时间
     */
    open fun onBlackChange(timestamp: Long) {}

    /**
     * 监听关注
     */
    open fun requireFollowObserver(): Observer<Long> {
        return followChangeObserver
    }

    /**
     * 监听拉黑
     */
    open fun requireBlackObserver(): Observer<Long> {
        return blackChangeObserver
    }

    /**
     * 记录请求时间
     */
    fun recordRequestTimestamp() {
        // Until this is first called, lastRequestTimestamp holds the time the fragment was
        // constructed.
        lastRequestTimestamp = System.currentTimeMillis()
    }

}

/** getPathId() as a property, as an extension (a member alias would hide the open function from subclasses behind a Java Hilt_ class). */
val KaraBaseFragment.pathId: String
    get() = getPathId()
