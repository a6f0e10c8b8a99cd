/*
 * Shows and changes a chat switch setting with three choices that map to status codes 0, 1 and 2.
 * Each onResume refetches the current status through HttpManager, and a successful fetch or update
 * is posted as a ChatSwitchUpdateEvent and saved in ChatSwitchManager. The activity subscribes to
 * that same event, so the selected indicator is redrawn by onChatSwitchResponseEvent rather than
 * in the request callbacks. Registration in onCreate comes before the first load in onResume, so
 * that first response reaches the subscriber.
 */
package com.telmezo.android.renvolix.section.me.chatswitchsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.conversation.ChatSwitchManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ChatSwitchBean
import com.telmezo.android.renvolix.databinding.ActivityChatSwitchSettingBinding
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import app.event.ChatSwitchUpdateEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.eventbus.EventBusHelper

class ChatSwitchSettingActivity : KaraActivity<ActivityChatSwitchSettingBinding>() {

    /**
     * Last status known from a response or event; it is null until the first one arrives and is
     * used to skip updates that would not change anything.
     */
    private var chatSwitchStatus: Int? = null

    /**
     * Holds the pending fetch or update; clear() in setChatSwitchStatus cancels them and leaves
     * the container reusable, while dispose() in onDestroy also disposes anything added
     * afterwards.
     */
    private val disposable = CompositeDisposable()

    private val retryListener = View.OnClickListener {
        loadChatSwitch()
    }

    private fun getChatSwitchStatus(): Disposable {
        return HttpManager.api.getChatSwitch()
                .unwrapOnMainThread()
                .subscribe({
                    chatSwitchStatus = it.status
                    mViewBinding.emptyView.loadComplete()
                    mViewBinding.switchLayout.visibility = View.VISIBLE
                    // Posting this event is what moves the visible selection, through this
                    // activity's own subscriber.
                    EventBusHelper.post(ChatSwitchUpdateEvent(it))
                    ChatSwitchManager.saveChatSwitchStatus(it.status)
                }, {
                    // The retry button on the error view runs loadChatSwitch again.
                    mViewBinding.emptyView.loadFail(retryListener)
                    // 拉取失败的时候模拟一个值
                    EventBusHelper.post(ChatSwitchUpdateEvent(ChatSwitchBean()))
                })
    }

    private fun initView() {
        mViewBinding.toolbarBack.setOnClickListener {
            if (!isFinishing) {
                onBackPressed()
            }
        }

        mViewBinding.privacyAllBtn.setOnClickListener {
            setChatSwitchStatus(0)
        }

        mViewBinding.privacyFollowBtn.setOnClickListener {
            setChatSwitchStatus(1)
        }

        mViewBinding.privacyOffBtn.setOnClickListener {
            setChatSwitchStatus(2)
        }
    }

    private fun loadChatSwitch() {
        mViewBinding.emptyView.loading()
        // The choices stay hidden until a fetch succeeds; on failure only the error view with
        // retry is shown.
        mViewBinding.switchLayout.visibility = View.GONE
        disposable.add(getChatSwitchStatus())
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    /**
     * Hides all three indicators and then shows the given one, so exactly one is visible; null
     * leaves them as they were.
     */
    private fun selectView(view: View?) {
        if (view == null) {
            return
        }
        mViewBinding.privacyAllSelected.visibility = View.INVISIBLE
        mViewBinding.privacyFollowSelected.visibility = View.INVISIBLE
        mViewBinding.privacyOffSelected.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
    }

    /**
     * Maps a status code to its indicator, for example 1 selects privacyFollowSelected; null or
     * any other code leaves the current selection untouched.
     */
    private fun updateChatSwitch(status: Int?) {
        when (status) {
            0 -> {
                selectView(mViewBinding.privacyAllSelected)
            }
            1 -> {
                selectView(mViewBinding.privacyFollowSelected)
            }
            2 -> {
                selectView(mViewBinding.privacyOffSelected)
            }
            else -> {} // do nothing
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatSwitchResponseEvent(event: ChatSwitchUpdateEvent) {
        // Events that arrive while the activity is finishing are ignored, so neither the view nor
        // chatSwitchStatus changes.
        if (!isFinishing) {
            updateChatSwitch(event.switch.status)
            chatSwitchStatus = event.switch.status
        }
    }

    private fun setChatSwitchStatus(status: Int?) {
        if (status == null || !ChatSwitchBean.checkChatSwitchStatus(status)) {
            return
        }
        // Example: with chatSwitchStatus at 1, tapping privacyFollowBtn returns here without a
        // request, while tapping privacyOffBtn sends {"status": 2}.
        if (status == chatSwitchStatus) {
            return
        }

        // Cancels any fetch or earlier update still running, so only this request can report back.
        disposable.clear()
        disposable.add(HttpManager.api.updateChatSwitch(mapOf("status" to status))
                .unwrapOnMainThread()
                .subscribe({
                    chatSwitchStatus = it.status
                    EventBusHelper.post(ChatSwitchUpdateEvent(it))
                    ChatSwitchManager.saveChatSwitchStatus(it.status)
                }, {
                    // On failure, chatSwitchStatus and the shown selection keep their old values,
                    // and only an error toast appears.
                    toastError(this@ChatSwitchSettingActivity, it)
                }))
    }

    override fun getPathId(): String {
        return "dm_permission"
    }

    override fun bindingView(): ActivityChatSwitchSettingBinding {
        return ActivityChatSwitchSettingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        loadChatSwitch()
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied on every finish, including the one reached from the
        // toolbar back button.
        overridePendingTransition(R.anim.anim_left_to_in, R.anim.anim_right_to_out)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ChatSwitchSettingActivity::class.java)
            startActivityLogged(context, intent)
        }

        // Logs the call before starting the activity
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null; a null intent then starts
            // nothing.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
