/*
 * Shows a dialog listing the user's own wishes, fetched page by page from getMineWishList with a
 * cursor. onCreate builds the views and loads the first page, and each load-more on the refresh
 * layout fetches the next page using the cursor taken from the previous response. Requests are
 * held in a CompositeDisposable that is cleared on detach. The dialog is registered on the event
 * bus only while attached, so delete events can remove items from the open list.
 */
package com.telmezo.android.renvolix.section.desirewall

import android.content.Context
import android.os.Bundle
import android.app.Dialog
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.databinding.DialogMineDesireListBinding
import com.telmezo.android.renvolix.section.desirewall.adapter.MineDesireListAdapter
import com.telmezo.android.renvolix.utils.bindAdapter
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.dpToPxWithContext
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.utils.UIUtils
import com.telmezo.android.renvolix.common.network.HttpManager
import app.event.DesireDeleteEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineDesireListDialog(ctx: Context, var refer: String? = null, var extra: HashMap<String, String>? = null) :
    Dialog(ctx, R.style.basic_cloud_guide_dialog) {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val mViewBinding = DialogMineDesireListBinding.inflate(layoutInflater)
    private lateinit var adapter: MineDesireListAdapter
    /**
     * Starts at 0 for the first request and is changed only by a successful response, so a failed
     * load-more retries the same cursor.
     */
    private var cursor: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        window?.run {
            setDimAmount(0.5f)
        }
        setCanceledOnTouchOutside(true)
        initView()
        initData()
    }

    private fun initView() {
        mViewBinding.btnClose.setOnClickListener {
            dismiss()
        }
        adapter = MineDesireListAdapter(mutableListOf(), this.refer, this.extra)
        mViewBinding.rvMineDesire.bindAdapter(adapter, false)
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        mViewBinding.refreshLayout.setEnableRefresh(false)
        val lp = mViewBinding.rlCenterContainer.layoutParams
        // Height is 1.3 times the screen width minus 80dp; e.g. 1080px wide at density 3 gives
        // (1080 - 240) * 1.3 = 1092px.
        lp.height =
            ((UIUtils.getScreenWidth(context) - context.dpToPxWithContext(80f)) * 1.3f).toInt()
    }

    private fun initData() {
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean = true) {
        disposables.add(
            HttpManager.api
                .getMineWishList(cursor).unwrapOnMainThread()
                .subscribe(
                    { response ->
                        mViewBinding.refreshLayout.visibility = View.VISIBLE
                        mViewBinding.tvEmpty.visibility = View.GONE
                        // Null items leave the adapter unchanged, but the pagination below is
                        // still applied.
                        response.items?.run {
                            // The first load replaces the adapter's data, and load-more appends to
                            // it.
                            if (isRefresh) {
                                adapter.refreshDatas(this)
                            } else {
                                adapter.addDatas(this)
                            }
                        }
                        // A missing pagination or nextCursor marks the end and disables further
                        // load-more; otherwise the cursor is stored for the next call.
                        if (response.pagination == null || response.pagination?.nextCursor == null) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            cursor = response.pagination!!.nextCursor!!
                            mViewBinding.refreshLayout.finishLoadMore()
                        }
                    },
                    {
                        // Only a failed first load swaps the list for the empty text; a failed
                        // load-more keeps the shown items and just stops the loading indicator.
                        if (isRefresh) {
                            mViewBinding.refreshLayout.visibility = View.GONE
                            mViewBinding.tvEmpty.visibility = View.VISIBLE
                        }
                        findFragmentActivity(context)?.let { act ->
                            act.toastErrorDefault(it)
                        }
                        mViewBinding.refreshLayout.finishLoadMore()
                    }
                )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDesireDeleteEvent(event: DesireDeleteEvent) {
        // Acts only on successful deletes, and only once initView has created the adapter and the
        // dialog is on screen; the empty view is shown when deleteWish returns 0.
        if (event.deleteSuccess && ::adapter.isInitialized && isShowing) {
            val count = adapter.deleteWish(event.id)
            if (count == 0) {
                mViewBinding.refreshLayout.visibility = View.GONE
                mViewBinding.tvEmpty.visibility = View.VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while the
        // dialog is attached.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes pending requests so their callbacks do not touch the views after the dialog is
        // gone.
        disposables.disposeIfActive()
        UmengLogger.logEvent("wish_board_my_wish", "click_my_tab_wish_list_close")
        EventBusHelper.unregister(this)
    }

    companion object {
        fun show(ctx: Context, refer: String? = null, extra: HashMap<String, String>? = null) {
            MineDesireListDialog(ctx, refer, extra).show()
        }
    }
}
