/*
 * Shows a pull-to-refresh, paged list of messages loaded by MessageViewModel and drawn by
 * CommentMsgRvAdapter. onViewCreated registers for event bus events, builds the adapter and
 * refresh listeners, requests the first page and then observes the view model's LiveData. The list
 * observer uses viewMode.isRefresh to choose between replacing and appending rows, and the error
 * observer uses viewMode.cursor to choose between a full-page failure and a stopped load-more. A
 * thanks click stores its message and position in fields, and the thanks observers use these to
 * update that row and dismiss the blocking dialog.
 */
package com.telmezo.android.renvolix.section.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.data.bean.Message
import com.telmezo.android.renvolix.databinding.CommonRefreshListBinding
import com.telmezo.android.renvolix.section.message.viewmodel.MessageViewModel
import com.telmezo.android.renvolix.utils.LoadingDialog
import app.event.FollowChangedEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MvLikeMsgListFragment : KaraBindFragment<CommonRefreshListBinding>() {

    companion object {
        fun newInstance() = MvLikeMsgListFragment()
    }

    private lateinit var adapter: CommentMsgRvAdapter
    /**
     * Stays -1 until the first thanks click and is always set together with currentOptMsg.
     */
    private var currentOptPos = -1
    private var currentOptMsg: Message? = null
    private val viewMode: MessageViewModel by viewModels()

    /**
     * Reloads from the first page, but only while the fragment is still attached to a context.
     */
    private val onRetryListener = View.OnClickListener {
        if (context != null) {
            initData()
        }
    }

    override fun getLayout() = R.layout.common_refresh_list


    override fun initDataBinding(vb: CommonRefreshListBinding) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        initView()
        initData()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangedEvent(e: FollowChangedEvent) {
        // Updates the follow relation on the rows that belong to the user with this uid.
        adapter.refreshUserRelation(e.user.uid, e.user.relation)
    }


    private fun initData() {
        // The empty text is set now so that a later loadEmpty can show it.
        mViewBinding.emptyView.loading()
        mViewBinding.emptyView.setEmptyText(this.getString(R.string.Message_NewsNull))
        viewMode.getMvLikeMsgList(true)
    }

    private fun initObserver() {
        viewMode.msgListResp.observe(viewLifecycleOwner) {
            // An empty result on refresh clears the list and shows the empty view with retry; on
            // load-more it only marks that no more data is left.
            if (it.isNullOrEmpty()) {
                if (viewMode.isRefresh) {
                    adapter.refreshData(ArrayList())
                    mViewBinding.refreshLayout.finishRefresh()
                    mViewBinding.emptyView.loadEmpty(onRetryListener)
                } else {
                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                return@observe
            }

            if (viewMode.isRefresh) {
                adapter.refreshData(it)
                mViewBinding.refreshLayout.finishRefresh()
            } else {
                adapter.addData(it)
            }
            mViewBinding.refreshLayout.finishLoadMore()
            mViewBinding.emptyView.loadComplete()

            // A null pagination means this was the last page, so load-more is turned off even
            // though rows were added.
            if (null == viewMode.pagination) {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

        viewMode.errorResp.observe(viewLifecycleOwner) {
            // A cursor of 0 means the first page failed, so the whole view shows a failure with
            // retry; otherwise the rows already loaded stay and only the load-more spinner stops.
            if (viewMode.cursor == 0L) {
                mViewBinding.refreshLayout.finishRefresh()
                mViewBinding.emptyView.loadFail(onRetryListener)
            } else {
                mViewBinding.refreshLayout.finishLoadMore()
                mViewBinding.emptyView.loadComplete()
            }
        }

        viewMode.thanksResp.observe(viewLifecycleOwner) {
            // true gives thankStatus 1 and false gives 0, and then only the stored row is redrawn.
            currentOptMsg?.thankStatus = if (it) 1 else 0
            adapter.notifyItemChanged(currentOptPos)
            LoadingDialog.dismissDialog()
        }

        // On failure the message is left unchanged and only the dialog is closed.
        viewMode.thankErrorResp.observe(viewLifecycleOwner) {
            LoadingDialog.dismissDialog()
        }
    }

    private fun initView() {
        adapter = CommentMsgRvAdapter(ArrayList(), lifecycleScope, 1).apply {
            setOnThanksClickListener(object : CommentMsgRvAdapter.ThanksClickListener {
                override fun onThanksClick(position: Int, flag: Boolean, comment: Message) {
                    // Messages without an mv or a user are ignored, so no dialog opens and no
                    // request is sent.
                    if (null == comment.mv) return
                    if (null == comment.user) return
                    currentOptMsg = comment
                    currentOptPos = position
                    context?.run {
                        // The dialog cannot be cancelled, which blocks further clicks until
                        // thanksResp or thankErrorResp dismisses it.
                        LoadingDialog.showSafely(this, cancelable = false)
                        viewMode.toThanks(comment, flag)
                    }
                }
            })
        }

        mViewBinding.commonRv.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MvLikeMsgListFragment.adapter
        }

        // A refresh passes true, which requests the first page as initData does, while load-more
        // passes false.
        mViewBinding.refreshLayout.setOnRefreshListener {
            viewMode.getMvLikeMsgList(true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            viewMode.getMvLikeMsgList(false)
        }
    }

}
