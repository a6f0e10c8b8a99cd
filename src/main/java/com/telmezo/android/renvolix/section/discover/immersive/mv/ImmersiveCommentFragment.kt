/*
 * Shows a paged comment list for the MV passed in the arguments, as an overlay that closes on a
 * tap on its background or close button. Pages are fetched through HttpManager with a server
 * cursor and appended to the adapter. Taps open a profile or reply to a comment, and long presses
 * open a CommentDialog whose actions come back through the CommentActionListener overrides.
 * Writing requires a logged-in account that is not removed or being removed.
 * ImmersiveCommentEvent(true) is posted when the view is created and false when it is destroyed,
 * and onDestroyView clears every Rx subscription.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraInputFragment
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Comment
import com.telmezo.android.renvolix.data.bean.CommentConstant
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentImmersiveCommentBinding
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.playback.CommentDialog
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.copyToClipboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.recyclerview.OnItemLongClickListener
import com.telmezo.basic.image.picturelib.selector.immersive.RomUtils
import event.CommentCountEvent
import event.DanmakuCommentEvent
import event.ImmersiveCommentEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class ImmersiveCommentFragment : KaraFragment<FragmentImmersiveCommentBinding>(), OnItemLongClickListener, CommentDialog.CommentActionListener {

    companion object {
        /**
         * The MV is stored under the key "mv", the same key the mv getter reads back.
         */
        fun newInstance(mv: MV): ImmersiveCommentFragment {
            val fragment = ImmersiveCommentFragment()
            fragment.arguments = Bundle().apply { putParcelable("mv", mv) }
            return fragment
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * Arguments are re-read on every access, so this is null when the fragment was not built
     * through newInstance.
     */
    private val mv: MV?
        get() = arguments?.getParcelable("mv")
    /**
     * Zero asks for the first page. After each successful load it takes the server's nextCursor,
     * and a refresh resets it to zero.
     */
    var cursor = 0L
    /**
     * Built when the fragment is constructed, with the fragment as its listener and the fragment's
     * lifecycleScope. It outlives the view, so onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = ImmersiveCommentAdapter(ArrayList(), this, this, lifecycleScope)
    /**
     * Set when a report dialog opens, and cleared after a delete request succeeds or fails.
     */
    private var reportComment: Comment? = null

    override fun bindingView(): FragmentImmersiveCommentBinding {
        return FragmentImmersiveCommentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the first load so that DanmakuCommentEvent can trigger a refresh. The
        // matching unregister is in onDestroyView.
        EventBusHelper.register(this)
        initView()
        EventBusHelper.post(ImmersiveCommentEvent(true))
    }

    /**
     * Pops this fragment off the back stack when a fragment manager exists, otherwise finishes the
     * host activity. It does nothing once detached.
     */
    private fun exit() {
        activity?.let {
            if (fragmentManager != null) {
                fragmentManager!!.popBackStackImmediate()
            } else {
                it.finish()
            }
        }
    }

    private fun initView() {
        mViewBinding.imgBg.setImageResource(R.drawable.bg_comment_black)
        mViewBinding.root.setOnClickListener {
            exit()
        }
        mViewBinding.imgClose.setOnClickListener {
            exit()
        }
        mViewBinding.recyclerComment.setNestedScrollingEnabled(true)
        activity?.let {
            adapter.activity = WeakReference(it)
        }
        mViewBinding.recyclerComment.adapter = adapter
        // With no item animator, rows change instantly when loadMore or delete update the list.
        mViewBinding.recyclerComment.itemAnimator = null
        // Load-more keeps the current cursor, while the initial call below passes refresh = true.
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadComment()
        }
        loadComment(true)
        mViewBinding.imgEmoji.setOnClickListener {
            startComment(showGifFirst = true)
        }
        mViewBinding.imageComment.setOnClickListener {
            startComment()
        }
    }

    /**
     * A refresh restarts from cursor 0. The request also carries the MV id as a string (null
     * without an MV), the adapter's non-ad count and the comment type derived from the MV.
     */
    fun loadComment(refresh: Boolean = false) {
        if (refresh) {
            cursor = 0L
        }
        val resLoadComment =
            HttpManager.api
                .getCommentList(
                    cursor, mv?.mvId?.toString(), null, adapter.getNonAdCount(), CommentConstant.getCommentType(mv)
                ).unwrapOnMainThread()
        disposables.add(resLoadComment.subscribe({
            it.comments?.let {
                adapter.loadMore(it, refresh)
            }
            // The total count label and CommentCountEvent change only on a refresh, because
            // load-more pages would otherwise overwrite them with the same server total.
            if (refresh) {
                mViewBinding.txtCount.text = (it.count ?: 0).toString()
                EventBusHelper.post(CommentCountEvent(it.count ?: 0))
            }
            // The empty view's retry action reloads from the first page.
            if (adapter.itemCount == 0) {
                mViewBinding.emptyView.setVisible()
                mViewBinding.emptyView.loadEmpty {
                    loadComment(true)
                }
            } else {
                mViewBinding.emptyView.setGone()
                mViewBinding.refreshLayout.finishLoadMore()
            }
            // A null nextCursor ends paging. For example, if the first page returns nextCursor 20,
            // the next load-more requests from 20; if it returns null, load-more is switched off.
            if (it.pagination?.nextCursor != null) {
                cursor = it.pagination!!.nextCursor!!
                mViewBinding.refreshLayout.finishLoadMore()
            } else {
                mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }, {
            // The cursor is left unchanged on error, so the next load-more asks for the same page
            // again.
            toastErrorFragmentDefault(it)
            mViewBinding.refreshLayout.finishLoadMore()
        }))
    }

    /**
     * Guests are sent to login, carrying the MV id, vocal type and action so the flow can resume.
     * Accounts being removed or already removed are refused, whether the account is the current
     * user or the author of the comment being replied to.
     */
    private fun startComment(comment: Comment? = null, showGifFirst: Boolean = false) {
        if (!AccountManager.isLoggedIn) {
            val params = HashMap<String, String>()
            params["action"] = "comment"
            mv?.let {
                params["mv_id"] = it.mvId.toString()
            }
            mv?.let {
                params["vocal_type"] = it.vocalType.toString()
            }
            params["trigger"] = "comment"
            activity?.let {
                LoginActivity.launch(it, "playback", params = params, fromDialog = false)
            }
            return
        }
        if (AccountManager.currentUser?.isLogOffing == true || comment?.user?.isLogOffing == true) {
            toastResourceFragmentDefault(R.string.user_removing_cannot_comment)
            return
        }
        if (AccountManager.currentUser?.isLogOff == true || comment?.user?.isLogOff == true) {
            toastResourceFragmentDefault(R.string.user_is_removed)
            return
        }
        activity?.let { activity ->
            val fragment = KaraInputFragment.newCommentInstance(
                comment,
                mv,
                true,
                subscribeMV = true,
                refer = "mv",
                showGifFirst = showGifFirst,
                isFromFullScreenPlay = true,
                isNightMode = ThemeManager.isNightMode()
            )
            // The input fragment is added to the activity's main container without a back-stack
            // entry. A non-null comment makes it a reply.
            activity.addFragment(fragment, R.id.frame_main_container, addToBack = false)
        }
    }

    /**
     * Returns early without a user or an attached activity. On devices where RomUtils reports
     * Android 7, the host activity is also finished after the profile opens.
     */
    private fun startProfile(user: User?, refer: String) {
        user ?: return
        activity ?: return
        ProfileActivity.openProfile(
            user,
            activity!!,
            refer = refer,
            extras = mapOf("mv_id" to mv?.mvIdStr.toString())
        )
        if (RomUtils.isAndroidVersionSeven()) {
            activity?.finish()
        }
    }

    /**
     * Avatar or nickname taps open the author's profile. Content and reply taps start a reply to
     * that comment.
     */
    override fun onClickItem(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.img_avatar, R.id.txt_nickname -> {
                (data as? Comment)?.user?.let {
                    startProfile(
                        it,
                        "mv_comment"
                    )
                }
            }
            R.id.txt_content, R.id.txt_reply, R.id.txt_reply_button -> {
                (data as? Comment)?.let {
                    startComment(it)
                }
            }
        }
    }

    /**
     * After a comment is sent elsewhere, the list reloads from the first page so the new comment
     * appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentSentEvent(event: DanmakuCommentEvent) {
        loadComment(true)
    }

    /**
     * Type 1 comments copy convertContent, or an empty string when it is null. All other types
     * copy the raw content.
     */
    override fun onCopyComment(comment: Comment) {
        activity?.let {
            it.copyToClipboard(
                if (comment.type == 1) comment.convertContent
                    ?: "" else comment.content)
            it.toastResourceDefault(R.string.text_de_comment_copy)
        }
    }

    /**
     * Guests are sent to login instead. The MV id defaults to 0 when the MV is missing, and
     * repliedId is 0 for a comment that replies to nothing.
     */
    override fun onDeleteComment(comment: Comment) {
        if (!AccountManager.isLoggedIn) {
            activity?.let { activity ->
                LoginActivity
                    .start(activity, "playback", fromDialog = false)
            }
            return
        }
        disposables.add(HttpManager.api.deleteComment(
            id = comment.id,
            toId = mv?.mvId ?: 0L,
            repliedId = comment.repliedComment?.id ?: 0L
        ).unwrapOnMainThread().subscribe({
            adapter.delete(comment)
            // After a delete, the label shows the adapter's item count rather than a server total.
            mViewBinding.txtCount.text = adapter.itemCount.toString()
            if (adapter.itemCount == 0) {
                mViewBinding.emptyView.setVisible()
                mViewBinding.emptyView.loadEmpty {
                    loadComment(true)
                }
            }
            if (reportComment != null) {
                reportComment = null
            }
        }, {
            toastMessageFragmentDefault(it.message)
            if (reportComment != null) {
                reportComment = null
            }
        }))
    }

    /**
     * The adapter is detached and the closed event posted before unregistering. Subscriptions are
     * cleared before super so that late responses cannot touch the binding.
     */
    override fun onDestroyView() {
        mViewBinding.recyclerComment.adapter = null
        EventBusHelper.post(ImmersiveCommentEvent(false))
        EventBusHelper.unregister(this)
        disposables.clear()
        super.onDestroyView()
    }

    override fun onLongClickItem(view: View, position: Int, data: Any?) {
        (data as? Comment)?.let {
            // The dialog's third argument is true when the current user is not a different user
            // from the MV's owner.
            CommentDialog(view.context, it, !AccountManager.isDifferentUser(mv?.user), this).show()
        }
    }

    override fun onReplyComment(comment: Comment) {
        startComment(comment)
    }

    /**
     * The comment is remembered in reportComment, and the feedback dialog receives the comment id
     * and its author's uid.
     */
    override fun onReportComment(comment: Comment) {
        activity?.let { activity ->
            reportComment = comment
            FeedbackDialog(
                activity,
                99,
                sourceId = comment.id,
                sourceUid = comment.user?.uid,
                refer = "play"
            ).show()
        }
    }
}
