/*
 * Shows a paged list of one mv's danmaku for management, where the user selects items to delete
 * them or to blacklist their authors, toggles likes, opens author profiles and flips a fans-only
 * switch. onViewCreated restores the ids and analytics params, then initView wires the buttons and
 * the list, then initData loads the first page through loadData, which follows a server cursor for
 * later pages. Item clicks arrive from the adapter in onClickItem, which either changes the
 * adapter's selection and re-runs changeSelectStatus, or starts a like or profile action. A
 * successful delete or blacklist clears the shared selection history held in the companion object,
 * reloads from the first page and posts a DanmakuChangeEvent. Every request subscription goes into
 * one CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.follow.RelationshipManager
import com.telmezo.android.renvolix.common.karaemoji.DanmakuSettings
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AddBlackListResp
import com.telmezo.android.renvolix.data.bean.AddBlackRequest
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.RequestDanmakuDeleteBody
import com.telmezo.android.renvolix.data.bean.RequestDanmakuLikeBody
import com.telmezo.android.renvolix.databinding.FragmentKaraDanmakuManagementBinding
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemClickListener

import app.event.DanmakuChangeEvent

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import app.eventbus.EventBusHelper

/**
 * Implements OnItemClickListener and passes itself to the adapter, so clicks on avatar, like and
 * select views inside rows come back to onClickItem.
 */
class KaraDanmakuManagementFragment: KaraFragment<FragmentKaraDanmakuManagementBinding>(), OnItemClickListener {
    private var refer: String? = null
    /**
     * Analytics parameters shared by every log event and by profile navigation; each event copies
     * them into a fresh map before adding its own keys, so per-event keys never leak into this
     * map.
     */
    private val extra by lazy { HashMap<String, String>() }
    /**
     * Paging cursor for getDanmakuListManage; null asks for the first page, a refresh resets it,
     * and each page that has a non-blank nextCursorStr replaces it.
     */
    var cursor: String? = null
    private var mvId: String? = null
    var onlyFans: Boolean = false
    /**
     * Sent with every list request, and kept at the front of the shared selection history while
     * this view exists.
     */
    private var danmakuId: String? = null
    val adapter by lazy {
        DanmakuManagementAdapter(arrayListOf(), this, lifecycleScope)
    }
    /**
     * Holds every request started here so onDestroyView can drop their callbacks before they touch
     * a destroyed view binding.
     */
    private val disposable by lazy {
        CompositeDisposable()
    }

    companion object {
        /**
         * A static list, so it is shared by all instances and outlives any one fragment;
         * onViewCreated moves this fragment's danmakuId to index 0, onDestroyView removes it, and
         * a successful delete or blacklist empties it.
         */
        private val danmakuSelectHistory: MutableList<String> by lazy { mutableListOf() }
        fun getSelectHistory(): MutableList<String> {
            return danmakuSelectHistory
        }

        /**
         * Returns the same list object, so changes through either accessor are seen by both.
         */
        fun getSelectedIdList(): MutableList<String> = getSelectHistory()

        /**
         * The bundle keys here must match those read in onViewCreated and written in
         * onSaveInstanceState, or restored values come back null or false.
         */
        fun newInstance(
            mvId: String,
            onlyFans: Boolean,
            danmakuId: String?,
            refer: String?,
            extra: HashMap<String, String>?
        ): KaraDanmakuManagementFragment {
            val fragment = KaraDanmakuManagementFragment()
            val bundle = Bundle()
            bundle.putString("mv_id", mvId)
            bundle.putString("danmaku_id", danmakuId)
            bundle.putString("REFER", refer)
            bundle.putBoolean("only_fans", onlyFans)
            bundle.putSerializable("EXTRA", extra)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Collects distinct author uids from the selection and removes the current user with a toast;
     * e.g. three selected items by A, A and self give uids [A], user_count 1 and danmaku_count 3,
     * while a selection made only of the user's own danmaku shows the toast and sends nothing.
     */
    private fun blackDanmakuUser() {
        val uids = mutableListOf<String>()
        adapter.selectList.forEach {
            it.uid?.let { uid ->
                if (!uids.contains(uid)) {
                    uids.add(uid)
                }
            }
        }
        AccountManager.currentUser?.uid?.let {
            if (uids.remove(it)) {
                toastResourceFragmentDefault(this, R.string.toast_danmaku_select_black_self)
            }
        }
        if (uids.isNotEmpty()) {
            val extra = hashMapOf<String, String>()
            extra.putAll(this.extra)
            extra["user_count"] = uids.size.toString()
            extra["danmaku_count"] = adapter.selectList.size.toString()
            UmengLogger.instance.logEventWithParams("minisite", "click_more_danmu_managelist_black", extra)

            // targetId is mvId parsed as a Long, or null when mvId is null.
            disposable.add(
                HttpManager.instance.api.addBlackList(
                    AddBlackRequest(
                        uidList = uids,
                        targetId = mvId?.toLong(),
                        reason = "danmaku"
                    )
                ).unwrapOnMainThread()
                    .subscribe(
                        {_:AddBlackListResp ->
                            DebugLog.logHttpBlock(content = uids.toString(), isBlock = true)
                            // On success the history is cleared before initData reloads, the
                            // blocked uids are dropped from the followed set, and listeners get
                            // event type 1, where deleteDanmaku posts type 0.
                            getSelectHistory().clear()
                            initData()
                            uids.forEach { RelationshipManager.removeFollowedUid(it) }
                            EventBusHelper.instance.post(DanmakuChangeEvent(1, uids))
                        }, {
                            DebugLog.logHttpBlock(content = uids.toString(), isBlock = true, error = it)
                            toastErrorFragmentDefault(this@KaraDanmakuManagementFragment, it)
                        }
                    )
            )
        }
    }

    // Blacklisting accepts up to 30 selected items, deleting up to 100.
    fun changeSelectStatus() {
        // Alpha tiers by selection size: 0 dims both buttons, 20 lights both, 50 lights only
        // delete, and 150 dims both; the click handlers in initView enforce the same limits on
        // their own, so alpha is only a hint.
        if (adapter.selectList.size == 0) {
            mViewBinding.danmakuManagementDelete.alpha = 0.3f
            mViewBinding.danmakuManagementBlack.alpha = 0.3f
        } else if (adapter.selectList.size <= 30) {
            mViewBinding.danmakuManagementDelete.alpha = 1f
            mViewBinding.danmakuManagementBlack.alpha = 1f
        } else if (adapter.selectList.size <= 100) {
            mViewBinding.danmakuManagementDelete.alpha = 1f
            mViewBinding.danmakuManagementBlack.alpha = 0.3f
        } else {
            mViewBinding.danmakuManagementDelete.alpha = 0.3f
            mViewBinding.danmakuManagementBlack.alpha = 0.3f
        }
        // The label shows the adapter's current selection size through the Barrage_Select_1 format
        // string.
        mViewBinding.danmakuManagementCurrentSelectCount.text = String.format(getString(R.string.Barrage_Select_1), adapter.selectList.size.toString())
    }

    /**
     * Sends one id per selected item with no deduplication, so the server receives as many ids as
     * the count that is logged.
     */
    private fun deleteDanmaku() {
        val ids = mutableListOf<String>()
        adapter.selectList.forEach {
            ids.add(it.danmakuId.toString())
        }

        if (ids.isNotEmpty()) {
            val extra = hashMapOf<String, String>()
            extra.putAll(this.extra)
            extra["count"] = ids.size.toString()
            UmengLogger.instance.logEventWithParams("minisite", "click_more_danmu_managelist_delete", extra)
            disposable.add(
                HttpManager.instance.api.deleteDanmaku(
                    RequestDanmakuDeleteBody(
                        ids = ids
                    )
                ).unwrapOnMainThread().subscribe(
                    {
                        // Same order as in blackDanmakuUser: clear the history, reload the first
                        // page, then post type 0 with the deleted ids.
                        getSelectHistory().clear()
                        initData()
                        EventBusHelper.instance.post(DanmakuChangeEvent(0, ids))
                    }, {
                        toastErrorFragmentDefault(this@KaraDanmakuManagementFragment, it)
                    }
                )
            )
        }
    }

    /**
     * The base class uses this binding as mViewBinding, which every other method here reads.
     */
    override fun bindingView(): FragmentKaraDanmakuManagementBinding {
        return FragmentKaraDanmakuManagementBinding.inflate(layoutInflater)
    }

    /**
     * Shows the loading state and reloads from the first page; onViewCreated calls it, and so does
     * every successful delete or blacklist.
     */
    fun initData() {
        mViewBinding.emptyView.setVisible()
        mViewBinding.emptyView.loading()
        loadData(true)
    }

    private fun initView() {
        // An empty selection does nothing; above 30 the toast fills the limit into Barrage_Toast_1
        // and no request is sent.
        mViewBinding.danmakuManagementBlack.setOnClickListener {
            if (adapter.selectList.size != 0) {
                if (adapter.selectList.size > 30) {
                    toastMessageFragmentDefault(this, String.format(getString(R.string.Barrage_Toast_1), 30.toString()))
                } else {
                    blackDanmakuUser()
                }
            }
        }
        // Same checks as blacklisting, with a limit of 100.
        mViewBinding.danmakuManagementDelete.setOnClickListener {
            if (adapter.selectList.size != 0) {
                if (adapter.selectList.size > 100) {
                    toastMessageFragmentDefault(this, String.format(getString(R.string.Barrage_Toast_1), 100.toString()))
                } else {
                    deleteDanmaku()
                }
            }
        }
        mViewBinding.danmakuManagementRecycler.adapter = adapter
        mViewBinding.danmakuManagementRecycler.layoutManager = LinearLayoutManager(mViewBinding.danmakuManagementRecycler.context, RecyclerView.VERTICAL, false)
        mViewBinding.danmakuManagementCurrentSelectCount.text = String.format(getString(R.string.Barrage_Select_1), adapter.selectList.size.toString())
        // A tap on the root closes the page through the activity's back handling.
        mViewBinding.root.setOnClickListener {
            activity?.onBackPressed()
        }
        // Consumes clicks so they do not reach the root, which closes the page.
        mViewBinding.danmakuManagementRoot.setOnClickListener {

        }

        // The fans-only switch is shown only when the remote danmaku config flag equals 1;
        // otherwise both the switch and its title are gone.
        if (ConfigManager.xConfig.danmakuConfig.onlyFansSendSwitch == 1) {
            mViewBinding.danmakuManagementFansVisibleSwitch.setVisibleOrGone(true)
            mViewBinding.danmakuManagementFansVisibleTitle.setVisibleOrGone(true)
            mViewBinding.danmakuManagementFansVisibleSwitch.setCheck(onlyFans)
            // onlyFans is updated only when DanmakuSettings reports success, while the analytics
            // event, suffixed _1 or _0 by the requested state, is logged either way.
            mViewBinding.danmakuManagementFansVisibleSwitch.setOnCheckListener { v, isCheck ->
                LoadingDialog.showSafely(v.context.findActivity())
                mvId?.let {
                    disposable.add(DanmakuSettings.instance.postMvSwitch(isCheck, it) { success, isOnlyFans ->
                        LoadingDialog.dismissDialog()
                        if (success) onlyFans = isOnlyFans
                    })
                }
                var log = "click_more_danmu_managelist_fansswitch"
                log += if (isCheck) {
                    "_1"
                } else {
                    "_0"
                }
                UmengLogger.instance.logEventWithParams("minisite", log, extra)
            }
        } else {
            mViewBinding.danmakuManagementFansVisibleSwitch.setVisibleOrGone(false)
            mViewBinding.danmakuManagementFansVisibleTitle.setVisibleOrGone(false)
        }

        // Only load-more paging is active; pull-to-refresh is turned off, so a full reload happens
        // only through initData.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData()
        }
        mViewBinding.refreshLayout.setEnableRefresh(false)
        mViewBinding.emptyView.setEmptyRetry(false)
        mViewBinding.emptyView.setShowEmptyImage(false)
        mViewBinding.emptyView.setEmptyText(getString(R.string.Barrage_Toast_4))
    }

    /**
     * On refresh the adapter is emptied and the cursor reset before the request, so the request
     * fetches the first page and old rows are not shown beside new ones.
     */
    private fun loadData(refresh: Boolean = false) {
        if (refresh) {
            adapter.refreshData(arrayListOf())
            cursor = null
            mViewBinding.danmakuManagementCurrentSelectCount.text = String.format(getString(R.string.Barrage_Select_1), adapter.selectList.size.toString())
        }
        // With no mvId no request is made, and processFail ends the loading state instead.
        mvId?.let {
            disposable.add(
                HttpManager.instance.api.getDanmakuListManage(it, cursor, danmakuId).unwrapOnMainThread()
                    .subscribe(
                        { list ->
                            if (refresh) {
                                adapter.refreshData(list.list.toMutableList())
                            } else {
                                adapter.addData(list.list)
                            }
                            mViewBinding.emptyView.loadComplete()
                            // A missing or blank nextCursorStr marks the last page and leaves
                            // cursor unchanged; otherwise the next load-more call uses the new
                            // cursor.
                            if (list.pagination?.nextCursorStr.isNullOrBlank()) {
                                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                cursor = list.pagination?.nextCursorStr
                                mViewBinding.refreshLayout.finishLoadMore()
                            }
                            if (refresh) {
                                // The empty view is shown only for a refresh that returns nothing;
                                // an empty later page just appends nothing.
                                if (list.list.isNullOrEmpty()) mViewBinding.emptyView.loadEmpty(null)
                                mViewBinding.refreshLayout.finishRefresh()
                            }
                            // Re-applies button alpha and the count label after the rows have
                            // changed.
                            changeSelectStatus()
                        }, {
                            processFail(refresh)
                            toastErrorFragmentDefault(this@KaraDanmakuManagementFragment, it)
                        }
                    )
            )
        } ?: run {
            processFail(refresh)
        }
    }

    /**
     * Chooses the action from hasLiked: 1 means unlike and sends 0, and any other value means like
     * and sends 1; the adapter row at position changes only after the server succeeds.
     */
    private fun modifyDanmakuLike(data: Danmaku, position: Int) {
        context?.let {
            val isLike = data.hasLiked != 1
            LoadingDialog.showSafely(it.findActivity())
            val extra = hashMapOf<String, String>()
            extra.putAll(this.extra)
            extra["danmaku_id"] = data.danmakuId.toString()
            UmengLogger.instance.logEventWithParams("minisite", if (isLike) {
                "click_more_danmu_managelist_like"
            } else {
                "click_more_danmu_managelist_unlike"
            }, extra
            )
            disposable.add(
                HttpManager.instance.api.likeDanamaku(
                    RequestDanmakuLikeBody(data.danmakuId.toString(), if (isLike) {
                        1
                    } else {
                        0
                    }
                    )
                ).unwrapOnMainThread().subscribe(
                    {
                        LoadingDialog.dismissDialog()
                        // The dialog is dismissed in both callbacks, so it never stays up once the
                        // request ends.
                        toastResourceFragmentDefault(this@KaraDanmakuManagementFragment, if (isLike) {
                            R.string.toast_danmaku_like_success
                        } else {
                            R.string.toast_danmaku_dislike_success
                        }
                        )
                        adapter.modifyLike(isLike, position)
                    }, {
                        LoadingDialog.dismissDialog()
                        toastErrorFragmentDefault(this@KaraDanmakuManagementFragment, it)
                    }
                )
            )
        }
    }

    /**
     * A failed first load shows the empty view, and a failed load-more only ends the loading
     * state; finishLoadMore runs in both cases so the footer stops spinning.
     */
    private fun processFail(refresh: Boolean) {
        if (refresh) {
            mViewBinding.emptyView.loadEmpty(null)
        } else {
            mViewBinding.emptyView.loadComplete()
        }
        mViewBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Dispatches on the clicked view's id; data that is not a Danmaku is ignored, and other view
     * ids do nothing.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.danmaku_management_avatar -> {
                (data as? Danmaku)?.let { gotoProfile(it) }
            }
            R.id.danmaku_management_like -> {
                (data as? Danmaku)?.let { modifyDanmakuLike(it, position) }
            }
            R.id.danmaku_management_select -> {
                (data as? Danmaku)?.let {
                    // The adapter toggles the selection first, so changeSelectStatus reads the new
                    // size.
                    adapter.modifySelect(it, position)
                    changeSelectStatus()
                }
            }
        }
    }

    /**
     * Skipped when the fragment is detached or the danmaku has no uid; the analytics map is passed
     * along with the "danmaku" source.
     */
    private fun gotoProfile(data: Danmaku) {
        context?.let {
            data.uid?.let { uid ->
                ProfileActivity.openProfileByUid(uid, it, "danmaku", extra)
            }
        }
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable, so a recreated view of the same
        // instance can still add requests.
        disposable.clear()
        // Removes only this fragment's id from the shared history and leaves other entries alone.
        danmakuId?.let {
            getSelectHistory().remove(it)
        }
        super.onDestroyView()
    }

    /**
     * Uses the same keys as newInstance; the saved extra already contains the refer and mv_id
     * entries added on first creation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        outState.putString("mv_id", mvId)
        outState.putString("danmaku_id", danmakuId)
        outState.putBoolean("only_fans", onlyFans)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation values come from the arguments and refer and mv_id are added to extra;
        // on restore they come from the saved state, whose extra already carries those entries.
        if (savedInstanceState == null) {
            refer = arguments?.getString("REFER")
            // The cast assumes every key and value is a String, as newInstance and
            // onSaveInstanceState both store.
            val bundleExtra = (arguments?.getSerializable("EXTRA") as? HashMap<*, *>)
            bundleExtra?.let {
                @Suppress("UNCHECKED_CAST")
                this.extra.putAll(it as HashMap<String, String>)
            }
            mvId = arguments?.getString("mv_id")
            danmakuId = arguments?.getString("danmaku_id")
            onlyFans = arguments?.getBoolean("only_fans") ?: false
            refer?.let {
                extra["refer"] = it
            }
            mvId?.let {
                extra["mv_id"] = it

            }
        } else {
            refer = savedInstanceState.getString("REFER")
            val bundleExtra = (savedInstanceState.getSerializable("EXTRA") as? HashMap<*, *>)
            bundleExtra?.let {
                @Suppress("UNCHECKED_CAST")
                this.extra.putAll(it as HashMap<String, String>)
            }
            mvId = savedInstanceState.getString("mv_id")
            danmakuId = savedInstanceState.getString("danmaku_id")
            onlyFans = savedInstanceState.getBoolean("only_fans", false)
        }

        // Removing before inserting keeps a single copy of the id and places it at index 0.
        danmakuId?.let {
            getSelectHistory().remove(it)
            getSelectHistory().add(0,it)
        }
        // initView must run before initData, since loading fills the adapter that initView
        // attaches and uses the refresh and empty views it sets up.
        initView()
        initData()
    }
}
