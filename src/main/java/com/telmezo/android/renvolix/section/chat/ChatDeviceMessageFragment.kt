/*
 * Shows the device-message list in a RecyclerView, loading it when the view is created and loading
 * it again whenever a reward request succeeds. Every request goes into one CompositeDisposable,
 * and that is disposed in onDestroy. The fragment registers on the EventBus in onViewCreated and
 * unregisters in onDestroy. An ExtrasEvent asks for the reward at once if no login is needed, and
 * otherwise starts a login. A LoginEvent carrying this screen's reward tag reloads the list and
 * then asks for the reward.
 */
package com.telmezo.android.renvolix.section.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.ExtrasEvent
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.FragmentChatDeviceMessageBinding
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class ChatDeviceMessageFragment : KaraFragment<FragmentChatDeviceMessageBinding>() {
    /**
     * Collects the requests made by loadData and getReward, so onDestroy can cancel any still in
     * flight in one call.
     */
    private var httpDisposable = CompositeDisposable()
    private val mAdapter = ChatDeviceMessageAdapter(ArrayList())

    override fun bindingView() = FragmentChatDeviceMessageBinding.inflate(layoutInflater)

    private fun initView() {
        // Goes back first, then logs the back press as an analytics event only when the debug
        // config flag is on.
        mViewBinding.toolbar.setOnClickListener { activity?.onBackPressed()
            if(ClientConfigManager.debug.chatActivityFinishReport){
                AnalyticsTracker.logLabelEvent("app_buginfo", "ChatDeviceMessageFragment_back")
            }
        }
        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recyclerView.adapter = mAdapter
    }

    private fun loadData() {
        // Hands the response's msgArray to the adapter. The error callback is empty, so a failed
        // request leaves the list as it was.
        val ds = HttpManager.getApi().getDeviceMessageDetail()
            .unwrapOnMainThread()
            .subscribe(
                { data -> mAdapter.refreshData(data.msgArray) },
                { }
            )
        httpDisposable.add(ds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroy, so the subscriber methods below only run while
        // the fragment exists.
        EventBusHelper.register(this)
        initView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops pending responses from reaching the adapter after the fragment is
        // destroyed.
        httpDisposable.disposeIfActive()
        EventBusHelper.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background logs another show.
        AnalyticsTracker.logLabelEvent("device_message", "show")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(e: ExtrasEvent) {
        // A false result means no login is needed, so the reward is requested right away
        if (!AccountManager.ensureLoggedIn(requireContext(),
                extras = hashMapOf(Pair("from_action_local", "from_device_message_reward")).apply {
                    // putAll runs after the local entry is added, so an incoming
                    // "from_action_local" key would replace "from_device_message_reward".
                    e.extras?.let { this.putAll(it) }
                }, forceLogin = false)) {
            UmengLogger.logUmengLabel("message", "enter_authorize_push_reward_receive")
            getReward(e.extras)
        } else {
            UmengLogger.logUmengLabel("message", "enter_authorize_push_reward_login")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Ignores logins started elsewhere. Loading the list and requesting the reward run as two
        // separate requests.
        if ("from_device_message_reward" == event.fromAction) {
            loadData()
            getReward(event.extras)
        }
    }

    /**
     * Null extras are sent as an empty map. On success the list is loaded again so it shows the
     * new state.
     */
    private fun getReward(extra: Map<String, String>? = null) {
        val ds = HttpManager.getApi()
            .getRewardPushTask(extra.orEmpty())
            .unwrapOnMainThread()
            .subscribe(
                { loadData() },
                { }
            )
        httpDisposable.add(ds)
    }

    companion object {
        fun createInstance() = ChatDeviceMessageFragment()

        fun create() = createInstance()
    }
}
