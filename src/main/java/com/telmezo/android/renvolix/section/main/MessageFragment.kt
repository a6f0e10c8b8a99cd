/*
 * Drives the messages tab. On view creation it reads the simple-mode flag and wires the
 * conversation list to a MessageRvAdapter. It also starts ConversationListLauncher while the view
 * is at least STARTED, runs loadSummaryCache on the IO dispatcher and requests fresh header data.
 * The header request fills the category headers and the first banner, and it caches the list in
 * the default prefs under summary_cache_data. Pull-to-refresh repeats the header request and
 * restarts ConversationManager's loop, while load-more only restarts the loop. The adapter lives
 * as long as the view, while httpDisposable lives until onDestroy.
 */
package com.telmezo.android.renvolix.section.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.conversation.ConversationManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MessageType
import com.telmezo.android.renvolix.data.bean.MessageTypeBanner
import com.telmezo.android.renvolix.databinding.FragmentMessageBinding
import com.telmezo.android.renvolix.section.message.MessageContainerActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.isNotificationEnabled
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Messages tab of MainActivity: the category headers (comment, fans, gift, visitor, family), the
 * push-permission banners and the conversation list that ConversationManager publishes.
 */
class MessageFragment : KaraFragment<FragmentMessageBinding>() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view; callers must handle null.
     */
    var msgAdapter: MessageRvAdapter? = null

    /** Simple mode keeps only plain (type 0, not pokeko) conversations. */
    var simpleMode = false

    /** Set when the user left for the system notification settings; checked again on resume. */
    var hasGotoSetPushPerm = false

    /** Set while the full-screen-intent banner waits for its config. */
    var needCheckBigPicConfigSuccess = false

    /**
     * Collects the subscription of each header request; it is disposed in onDestroy, not in
     * onDestroyView.
     */
    private val httpDisposable = CompositeDisposable()

    override fun bindingView() = FragmentMessageBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments, as newInstance() without a flag leaves them, mean the full mode.
        simpleMode = arguments?.getBoolean(EXTRA_SIMPLE, false) ?: false
        // The adapter gets the view lifecycle's scope, so the row-binding coroutines it launches
        // end with the view.
        val adapter = MessageRvAdapter(viewLifecycleOwner.lifecycleScope)
        msgAdapter = adapter
        mViewBinding.messageRv.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.messageRv.adapter = adapter
        mViewBinding.messageRv.setOnShowSwipeMenuListener(SwipePanelListener())
        mViewBinding.refreshLayout.setOnRefreshListener {
            requestHeaderData()
            ConversationManager.restartLoop()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener { ConversationManager.restartLoop() }
        viewLifecycleOwner.lifecycleScope.launch {
            ConversationListLauncher(this@MessageFragment, Lifecycle.State.STARTED, this@MessageFragment).launch()
        }
        // The cache read runs off the main thread and in parallel with the network request started
        // just after it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadSummaryCache() }
        requestHeaderData()
        initPushSettingView()
    }

    override fun onResume() {
        super.onResume()
        // Back from the system settings (or still waiting for the banner config): show the banners again.
        if (hasGotoSetPushPerm || needCheckBigPicConfigSuccess) {
            // Only this flag is reset, so one return from the settings gives one refresh.
            // needCheckBigPicConfigSuccess is left set, so it keeps triggering a refresh on every
            // resume until it is cleared elsewhere.
            hasGotoSetPushPerm = false
            initPushSettingView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the recommended-live player before dropping the adapter. The adapter creates
        // that controller only when a recommended-live row is bound, so it may be null.
        msgAdapter?.recLiveController?.release()
        msgAdapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        httpDisposable.disposeIfActive()
    }

    fun initPushSettingView(retry: Boolean = false) {
        // Reads the notification permission fresh on each call, so a change made in the system
        // settings is seen when onResume calls this again.
        PushSettingViewUpdater(this, isNotificationEnabled(requireContext()), retry).update()
    }

    private fun requestHeaderData() {
        val ds = HttpManager.getApi().getMessageTypeV3()
            .unwrapOnMainThread()
            .subscribe({ data ->
                mViewBinding.refreshLayout.finishRefresh()
                // A null list becomes empty, so the cache then holds an empty JSON array and no
                // header is rebound.
                val list = data.list ?: emptyList()
                // Kept for the next start, read back by loadSummaryCache.
                StoragePrefs.getDefaultPrefs().edit {
                    putString("summary_cache_data", GsonUtils.instance.getGson().toJson(list))
                }
                refreshHeaderData(list)
                // Only the first banner is used; with no banners, refreshBannerView(null) hides
                // the banner view.
                refreshBannerView(data.banners?.firstOrNull())
            }, {
                // Ends the refresh spinner as failed; the headers keep whatever they showed
                // before.
                mViewBinding.refreshLayout.finishRefresh(false)
            })
        // Each refresh adds one more subscription, and all of them are disposed together in
        // onDestroy.
        httpDisposable.add(ds)
    }

    fun refreshHeaderData(list: List<MessageType>) {
        // Returns without touching any view while the fragment is not added.
        if (!isAdded) return
        // Items are matched by their type string. Unknown types are ignored, and a repeated type
        // rebinds the same header, so the last one wins. "follow" and "following" share the fans
        // header.
        list.forEach { item ->
            when (item.type) {
                "comment" -> bindHeader(item, mViewBinding.messageHeaderComment, mViewBinding.messageHeaderCommentText, mViewBinding.messageHeaderCommentNewCount)
                "follow", "following" -> bindHeader(item, mViewBinding.messageHeaderFans, mViewBinding.messageHeaderFansText, mViewBinding.messageHeaderFansNewCount)
                "gift" -> bindHeader(item, mViewBinding.messageHeaderGift, mViewBinding.messageHeaderGiftText, mViewBinding.messageHeaderGiftNewCount)
                "access" -> bindHeader(item, mViewBinding.messageHeaderVisitor, mViewBinding.messageHeaderVisitorText, mViewBinding.messageHeaderVisitorNewCount)
                "family" -> {
                    bindHeader(item, mViewBinding.messageHeaderFamily, mViewBinding.messageHeaderFamilyText, mViewBinding.messageHeaderFamilyNewCount)
                    // The family pulse runs only when the family category has unread items.
                    if (item.unreadMsgCount > 0) FamilyAnimateStarter(this).start()
                }
            }
        }
    }

    private fun bindHeader(item: MessageType, icon: ImageView, text: TextView, newCount: TextView) {
        // A missing icon URL or name leaves whatever the header showed before in place.
        item.icon_url?.let { Glide.with(icon).load(it).into(icon) }
        item.displayName?.let { text.text = it }
        newCount.visibility = if (item.unreadMsgCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped, so 150 shows "99+" and 99 shows "99". The text is set even
        // while the badge is hidden.
        newCount.text = if (item.unreadMsgCount > 99) "99+" else item.unreadMsgCount.toString()
        // One listener serves both the icon and the label. A non-blank openUrl opens the web view;
        // otherwise the category's own message list opens, chosen by its type.
        val open = View.OnClickListener { v ->
            val url = item.openUrl
            if (!url.isNullOrBlank()) {
                // Nothing happens if the fragment has no activity at click time.
                activity?.let { WebViewLauncher.open(it, url) }
            } else {
                MessageContainerActivity.start(v.context, item.type)
            }
        }
        icon.setOnClickListener(open)
        text.setOnClickListener(open)
    }

    fun refreshBannerView(banner: MessageTypeBanner?) {
        // The banner shows only when it has at least one image URL; otherwise it is hidden, even
        // when it has an openUrl.
        val url = banner?.image?.urls?.firstOrNull()
        if (url == null) {
            mViewBinding.messageTabBanner.setGone()
            return
        }
        mViewBinding.messageTabBanner.visibility = View.VISIBLE
        Glide.with(mViewBinding.messageTabBanner).load(url).into(mViewBinding.messageTabBanner)
        mViewBinding.messageTabBanner.setOnClickListener {
            // Without an openUrl, or without an activity, the tap does nothing.
            banner.openUrl?.let { link -> activity?.let { WebViewLauncher.open(it, link) } }
        }
    }

    /** A short pulse of the family header icon when it has news. */
    fun startHeaderFamilyAnimate() {
        // Scales up to 1.2 over 300 ms, then withEndAction scales back to 1 over another 300 ms.
        mViewBinding.messageHeaderFamily.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300L)
            .withEndAction {
                mViewBinding.messageHeaderFamily.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
            }.start()
    }

    companion object {
        private const val EXTRA_SIMPLE = "simple"

        /**
         * Sets no arguments, so onViewCreated reads simpleMode as false.
         */
        fun newInstance(): MessageFragment = MessageFragment()

        /** simple: the reduced mode (as the live room's message dialog opens it). */
        fun newInstance(simple: Boolean): MessageFragment = MessageFragment().apply {
            arguments = Bundle().apply { putBoolean(EXTRA_SIMPLE, simple) }
        }
    }
}
