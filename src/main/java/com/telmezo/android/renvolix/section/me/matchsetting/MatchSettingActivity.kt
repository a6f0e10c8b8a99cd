/*
 * Shows the user's match setting as one of three check marks and lets the user change it on the
 * server. onResume starts a fetch, and every server answer, on a load or an update, is posted as a
 * MatchSetSwitchUpdateEvent and saved to default prefs. The activity subscribes to that same
 * event, so the marks and the cached status are set only in onMatchSetSwitchResponseEvent, never
 * straight from a response. It registers on the event bus in onCreate and unregisters in
 * onDestroy, after disposing its pending requests.
 */
package com.telmezo.android.renvolix.section.me.matchsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MatchSetSwitchBean
import com.telmezo.android.renvolix.databinding.ActivityMatchSetBinding
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.MatchSetSwitchUpdateEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as OnBusEvent

class MatchSettingActivity : KaraActivity<ActivityMatchSetBinding>() {
    /**
     * Last status taken from a response or an event; it stays null until the first one arrives,
     * and setMatchSwitchStatus compares against it to skip taps on the current value.
     */
    private var matchSwitchStatus: Int? = null
    private val disposable = CompositeDisposable()
    /**
     * One shared instance is handed to loadFail, so the retry button calls loadMatchSwitch again.
     */
    private val retryListener = View.OnClickListener { loadMatchSwitch() }

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, MatchSettingActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Writes only a non-null status that MatchSetSwitchBean.checkChatSwitchStatus accepts; for
         * null or a rejected value the stored setting stays unchanged.
         */
        fun saveMatchSwitch(status: Int?) {
            if (status != null && MatchSetSwitchBean.checkChatSwitchStatus(status)) {
                val editor = StoragePrefs.getDefaultPrefs().edit()
                editor.putInt("match_switch_status", status)
                editor.apply()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        EventBusHelper.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the screen refetches the setting and hides the
        // switch layout until the answer comes back.
        loadMatchSwitch()
    }

    override fun getStatusBarView(): View? {
        return mViewBinding?.statusBarView
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.karaoke_common_no_anim, R.anim.karaoke_slide_out_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing first drops any pending response before the bus registration is removed.
        disposable.dispose()
        EventBusHelper.unregister(this)
    }

    /**
     * Only the loading view and the switch layout are changed here; the check marks follow from
     * the posted event.
     */
    private fun getMatchSwitchStatus(): Disposable {
        return HttpManager.api.getMatchSwitch()
                .unwrapOnMainThread()
                .subscribe({ bean ->
                    matchSwitchStatus = bean?.status
                    mViewBinding?.emptyView?.loadComplete()
                    mViewBinding?.switchLayout?.visibility = View.VISIBLE
                    EventBusHelper.post(MatchSetSwitchUpdateEvent(bean));
                    saveMatchSwitch(bean?.status)
                }, {
                    mViewBinding?.emptyView?.loadFail(retryListener)
                    // On failure an event carrying a new default MatchSetSwitchBean is still
                    // posted, so subscribers get an answer either way.
                    EventBusHelper.post(MatchSetSwitchUpdateEvent(MatchSetSwitchBean()));
                })
    }

    private fun initView() {
        mViewBinding?.toolbarBack?.setOnClickListener {
            if (!isFinishing) {
                onBackPressed()
            }
        }

        mViewBinding?.privacyAllBtn?.setOnClickListener {
            setMatchSwitchStatus(0)
        }

        mViewBinding?.privacyFollowBtn?.setOnClickListener {
            setMatchSwitchStatus(1)
        }

        mViewBinding?.privacyOffBtn?.setOnClickListener {
            setMatchSwitchStatus(2)
        }
    }

    private fun loadMatchSwitch() {
        mViewBinding?.emptyView?.loading()
        mViewBinding?.switchLayout?.visibility = View.GONE
        disposable.add(getMatchSwitchStatus())
    }

    /**
     * Hides all three marks and then shows the given one; a null view returns early and leaves the
     * current marks as they are.
     */
    private fun selectView(view: View?) {
        if (view == null) {
            return
        }
        mViewBinding?.privacyAllSelected?.visibility = View.INVISIBLE
        mViewBinding?.privacyFollowSelected?.visibility = View.INVISIBLE
        mViewBinding?.privacyOffSelected?.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
    }

    private fun setMatchSwitchStatus(status: Int?) {
        // For example, tapping "followed" (1) when matchSwitchStatus is already 1 sends no
        // request.
        if (status == null || status == matchSwitchStatus) {
            return
        }

        // Clearing the composite disposes earlier requests, so an older update's answer cannot
        // arrive after this one's.
        disposable.clear()
        val params = mapOf("status" to status)
        disposable.add(HttpManager.api.updateMatchSwitch(params)
                .unwrapOnMainThread()
                .subscribe({ bean ->
                    matchSwitchStatus = bean?.status
                    EventBusHelper.post(MatchSetSwitchUpdateEvent(bean));
                    saveMatchSwitch(bean?.status)
                }, {
                    // On failure only a toast is shown; matchSwitchStatus, the marks and prefs
                    // keep their old values.
                    this@MatchSettingActivity.toastErrorDefault(it)
                })
        )
    }

    /**
     * Any status outside 0 to 2 maps to a null view, which selectView ignores.
     */
    private fun updateMatchSwitch(status: Int?) {
        // 0: everyone, 1: followed users, 2: off
        val view = when (status) {
            0 -> mViewBinding?.privacyAllSelected
            1 -> mViewBinding?.privacyFollowSelected
            2 -> mViewBinding?.privacyOffSelected
            else -> null
        }
        selectView(view)
    }

    @OnBusEvent(threadMode = ThreadMode.MAIN)
    fun onMatchSetSwitchResponseEvent(e: MatchSetSwitchUpdateEvent) {
        if (!isFinishing) {
            updateMatchSwitch(e.switch.status)
            matchSwitchStatus = e.switch.status
        }
    }

    override fun getPathId(): String {
        return ""
    }

    override fun bindingView(): ActivityMatchSetBinding {
        return ActivityMatchSetBinding.inflate(layoutInflater)
    }
}
