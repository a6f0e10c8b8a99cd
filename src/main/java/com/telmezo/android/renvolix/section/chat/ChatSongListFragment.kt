/*
 * Lists MVs that can be shared into a chat and sends the one the user confirms. newInstance puts a
 * list type and an optional UID into the arguments, and initArgs reads them back. loadData then
 * requests a page through getObservable, whose map step updates the cursor, and LoadResultHandler
 * or LoadErrorHandler update the views and the loading and loaded flags. My works load once the
 * view is created, and the other types load when setUserVisibleHint reports them visible. A tapped
 * item opens a confirm dialog whose ShareConfirmAction calls shareMV and then closes the parent.
 */
package com.telmezo.android.renvolix.section.chat

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmezo.android.mini_anko.DialogBuilder
import com.telmezo.android.mini_anko.alert
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.conversation.ConversationSender
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentChatSongListBinding
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ChatSongListFragment : KaraFragment<FragmentChatSongListBinding>() {

    /**
     * The first three codes pick a list request; the two detail codes only change the share refer
     * chosen in ShareConfirmAction.
     */
    companion object {
        const val TYPE_UNKNOWN = 0
        const val TYPE_MY_WORKS = 1
        const val TYPE_OTHER_WORKS = 2
        const val TYPE_HISTORY_WORKS = 3
        const val TYPE_DETAIL_TIP = 4
        const val TYPE_DETAIL_SHARE = 5

        /**
         * The parent is kept only as a field and not in the bundle, so it is null on an instance
         * the system recreates from its arguments. A null uid leaves UID out, and getArgs then
         * reads an empty string.
         */
        fun newInstance(type: Int, uid: String?, parent: ChatShareSongFragment): ChatSongListFragment {
            val fragment = ChatSongListFragment().apply {
                this.parent = parent
            }

            // only the list types are kept, anything else is stored as unknown
            val validType = when (type) {
                TYPE_MY_WORKS -> type
                TYPE_OTHER_WORKS -> type
                TYPE_HISTORY_WORKS -> type
                else -> TYPE_UNKNOWN
            }

            val bundle = Bundle().apply {
                putInt("TYPE", validType)
                uid?.let { putString("UID", it) }
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    internal var type = TYPE_UNKNOWN
    /**
     * For my works and history this becomes the signed-in user's UID, and an empty value makes
     * invalid() true.
     */
    private var uid = ""
    /**
     * Chat partner that receives the share, copied from the bundle UID before initArgs may
     * overwrite uid.
     */
    private var chaterUid = ""

    private var disposable: Disposable? = null
    /**
     * 0 requests the first page, a server nextCursor requests the next one, and -1 means no later
     * page exists.
     */
    private var pageIndex = 0L

    // 点击列表中项目时的回调
    private val clickMV: (MV) -> Unit = { alertShareMV(it) }

    internal val chatSongAdapter = ChatSongAdapter(mutableListOf(), clickMV)

    /**
     * loaded is set only after a successful response, so a failed first load is tried again when
     * the page next becomes visible.
     */
    internal var loading = false
    internal var loaded = false

    internal var parent: ChatShareSongFragment? = null

    override fun bindingView(): FragmentChatSongListBinding =
        FragmentChatSongListBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initArgs(savedInstanceState)
        if (type == TYPE_MY_WORKS) {
            loadData(true)
        }
    }

    /**
     * Builds the dialog on the host activity; activity!! throws if the fragment is detached.
     */
    private fun Fragment.alert(
        message: String,
        title: String? = null,
        init: (DialogBuilder<DialogInterface>.() -> Unit)? = null
    ): DialogBuilder<AlertDialog> = activity!!.alert(message, title, init)

    private fun alertShareMV(mv: MV) {
        if (mv.user?.isLogOffing == true) {
            if (context != null) {
                toastResourceDefault(context!!, R.string.mv_check_faild_logoffing)
            }
            return
        }
        if (mv.user?.isLogOff == true) {
            if (context != null) {
                toastResourceDefault(context!!, R.string.mv_check_faild_logoff)
            }
            return
        }
        alert(resources.getString(R.string.Message_SendMVToast)) {
            positiveButton(resources.getString(R.string.Common_Ok), ShareConfirmAction(this@ChatSongListFragment, mv))
            negativeButton(buttonText = resources.getString(R.string.Common_Cancel), onClicked = ShareCancelAction)
        }.show()
    }

    /**
     * Saved state is read after the arguments, so its TYPE and UID override them.
     */
    private fun initArgs(savedInstanceState: Bundle?) {
        arguments?.let {
            getArgs(it)
        }
        if (savedInstanceState != null) {
            getArgs(savedInstanceState)
        }
        // With no signed-in user, uid becomes empty, so loadData shows the failure view instead of
        // sending a request.
        if (type == TYPE_MY_WORKS || type == TYPE_HISTORY_WORKS) {
            uid = AccountManager.currentUser?.uid ?: ""
        }
    }

    private fun getArgs(bundle: Bundle) {
        type = bundle.getInt("TYPE", 0)
        uid = bundle.getString("UID", "")
        chaterUid = uid
    }

    private fun initView() {
        mViewBinding.recyclerView.adapter = chatSongAdapter
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBinding.refreshLayout.setOnLoadMoreListener { loadData(false) }
        mViewBinding.emptyView.setRetryListener {
            mViewBinding.emptyView.loading()
            loadData(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        initArgs(null)
        if (isVisibleToUser && !loaded && !loading && isAdded) {
            loadData(true)
        }
    }

    private fun invalid(): Boolean {
        return type == TYPE_UNKNOWN || uid.isEmpty()
    }

    /**
     * A refresh resets the cursor, clears the adapter and shows the loading view; a load-more call
     * with pageIndex -1 returns at once because the last page was already reached.
     */
    private fun loadData(refresh: Boolean) {
        // Only a refresh shows the failure view for an unknown type or an empty UID; a load-more
        // call simply stops.
        if (invalid()) {
            if (refresh) {
                mViewBinding.refreshLayout.visibility = View.GONE
                mViewBinding.emptyView.loadFail()
            }
            return
        }

        if (refresh) {
            pageIndex = 0
            mViewBinding.emptyView.loading()
            mViewBinding.refreshLayout.visibility = View.GONE
            chatSongAdapter.clear()
        } else {
            if (pageIndex == -1L) {
                return
            }
        }
        loading = true

        // The previous request is disposed so that only the newest response reaches the handlers.
        disposable?.dispose()
        disposable = getObservable(pageIndex, uid)
                .subscribe (LoadResultHandler(refresh, this), LoadErrorHandler(refresh, this))

    }

    /**
     * The branch follows the TYPE argument, not the type field. Each map step enables load-more
     * only when nextCursor exists and stores it, so nextCursor 20 sets pageIndex 20 while null
     * sets -1. An unknown type gives an empty Observable, so neither handler runs and loading
     * stays true.
     */
    private fun getObservable(pageIndex: Long, uid: String): Observable<List<MV>?> {
        val momentUrl = ConfigManager.clientConfig.getMomentListUrl()
        return when (arguments?.getInt("TYPE", 0) ?: 0) {
            TYPE_MY_WORKS -> {
                HttpManager.api.getMomentList(momentUrl, uid, pageIndex).unwrapOnMainThread()
                        .map {
                            mViewBinding.refreshLayout.setEnableLoadMore(it.pagination?.nextCursor != null)
                            this.pageIndex = it.pagination?.nextCursor ?: -1
                            it.list?.mapNotNull {
                                it.source
                            }
                        }
            }
            TYPE_OTHER_WORKS -> {
                HttpManager.api.getMomentList(momentUrl, uid, pageIndex).unwrapOnMainThread()
                        .map {
                            mViewBinding.refreshLayout.setEnableLoadMore(it.pagination?.nextCursor != null)
                            this.pageIndex = it.pagination?.nextCursor ?: -1
                            it.list?.mapNotNull { it.source }
                        }
            }
            TYPE_HISTORY_WORKS -> {
                HttpManager.api.getPlayHistory(pageIndex).unwrapOnMainThread()
                        .map {
                            mViewBinding.refreshLayout.setEnableLoadMore(it.pagination?.nextCursor != null)
                            this.pageIndex = it.pagination?.nextCursor ?: -1
                            it.items?.mapNotNull { it.data }
                    }
            }
            else -> Observable.empty()
        }
    }

    /**
     * An MV that canSeeMv rejects is refused with a toast; otherwise it is sent to chaterUid with
     * the given refer.
     */
    internal fun shareMV(mv: MV, shareRefer: String?) {
        if (!ConversationSender.canSeeMv(mv)) {
            context?.let {
                toastResourceDefault(it, R.string.chat_share_mv_expired)
            }
            return
        }

        ConversationSender.sendMvShare(
                chaterUid, mv.mvId, mv.user?.screenName, mv.title,
                mv.videoUrl, mv.coverUrl, null,
                shareRefer, vocalType = mv.vocalType,
                vocalSourceUid = mv.vocalSourceHeadUid
        )
    }

    /**
     * Disposing keeps a pending response from reaching the handlers after the binding is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("TYPE", type)
        outState.putString("UID", uid)
    }
}
