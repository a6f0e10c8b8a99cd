/*
 * Hosts one web page fragment that shows the match game main page inside this screen. On a fresh
 * start, onCreate copies the "refer_map" extra into the view model, which survives recreation.
 * initView then adds the page with those entries plus use_in_match as extras, but only if no
 * fragment with the tag exists yet. The event bus is registered in onCreate and unregistered in
 * onDestroy. Login and land-refresh events arrive on the main thread and reload the page URL into
 * the existing fragment, while activity results are passed on to the account manager.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.event.LiveMatchGameShowRankButtonEvent
import app.event.LoginEvent
import app.event.RefreshLandEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.databinding.ActivityLiveMatchGameMainEnterBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveMGMainEnterActivity : KaraActivity<ActivityLiveMatchGameMainEnterBinding>() {

    companion object {
        /**
         * The same tag is used to add the web fragment and to find it again for reloads, and the
         * fragment manager restores the tagged fragment after recreation.
         */
        private const val H5_TAG = "landPage"
    }

    /**
     * Kept in the activity's view model store, so referMap outlives configuration changes; that is
     * why onCreate fills it only when there is no saved state.
     */
    private val viewModel: LiveMGMainEnterViewModel by viewModels()

    override fun bindingView() = ActivityLiveMatchGameMainEnterBinding.inflate(layoutInflater)

    override fun getStatusBarView() = mViewBinding.statusBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the view model still holds the entries copied on the first
        // start.
        if (savedInstanceState == null) {
            intent?.getSerializableExtra("refer_map")?.let {
                if (it is HashMap<*, *>) {
                    viewModel.referMap.putAll(it as HashMap<String, String>)
                }
            }
        }
        initView()
        EventBusHelper.register(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to AccountManager whatever its request code.
        AccountManager.instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Reloads the page URL after login; if no tagged fragment is attached, nothing happens.
        refreshH5()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRankButton(event: LiveMatchGameShowRankButtonEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLandEvent(event: RefreshLandEvent) {
        refreshH5()
    }


    override fun finish() {
        super.finish()
        // Runs after super.finish, so the back button and any other finish call both leave with
        // the bottom-out animation.
        overridePendingTransition(R.anim.anim_common_no_support_animation, R.anim.anim_common_bottom_out)
    }

    private fun initView() {
        var h5Url = getMainPageUrl()
        // use_in_match goes in first, so a refer_map entry with the same key replaces its value.
        val paramMap = hashMapOf("use_in_match" to "true")
        paramMap.putAll(viewModel.referMap)
        // A new fragment is built on every call but only added when none is tagged; after
        // recreation the restored one stays and this one is dropped.
        val fragment = com.telmezo.android.renvolix.section.webview.BrowserFragment.newInstance(h5Url, extra = paramMap)
        if (supportFragmentManager.findFragmentByTag(H5_TAG) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.content_container,fragment, H5_TAG)
                    .commit()
        }

        mViewBinding.backIv.setOnClickListener {
            finish()
        }
    }

    private fun refreshH5() {
        // The as? cast gives null when nothing has the tag or the tagged fragment is another type,
        // and then no reload happens.
        val fragment = supportFragmentManager.findFragmentByTag(H5_TAG) as? com.telmezo.android.renvolix.section.webview.BrowserFragment
        if (fragment != null) {
            logging.Logger2.log("webview refresh")
            // The URL is read from config again, so a config value that changed since the page
            // opened is used.
            fragment.loadUrl(getMainPageUrl())
        }
    }

    private fun getMainPageUrl(): String {
        // Uses the built-in page address when config gives null.
        var h5Url = ConfigManager.xConfig.matchConfig.matchPageUrl
                ?: "https://api.app.example/web/static/online/cli/match/dist/r_center.html"
        h5Url = addParam(h5Url, "game_version", "3")
        return h5Url
    }

    /**
     * Appends key=value only when the key is absent from the query and both strings are non-blank,
     * so "…/r_center.html?a=1" becomes "…?a=1&game_version=3" and a URL already holding
     * game_version keeps its own value; if parsing throws, the input comes back unchanged.
     */
    private fun addParam(url: String, key: String, value: String): String {
        var resultUrl = url
        try {
            val uri = Uri.parse(url)
            val paramsAll = uri.queryParameterNames
            val builder = uri.buildUpon()
            if (paramsAll == null || !paramsAll.contains(key)) {
                if (key.isNotBlank() && value.isNotBlank()) {
                    builder.appendQueryParameter(key, value)
                }
            }
            resultUrl = builder.toString()
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
        return resultUrl
    }
}
