/*
 * Shows a rank rules web page in a pooled WebView placed in infoContentRv, under a
 * SmartRefreshLayout found by walking up the view tree. onViewCreated sets up the WebView and
 * loads the URL with common parameters. onResume reposts the friends rank and resizes the WebView,
 * and a RefreshEvent on the main thread ends the pull-to-refresh. Links in the page and calls from
 * page script open a separate web view screen instead of navigating in place.
 */
package com.telmezo.android.renvolix.section.discover.pokerank

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.manager.CurrentActivityHolder
import com.telmezo.android.renvolix.common.manager.WebViewPool
import com.telmezo.android.renvolix.databinding.FragmentRankInformationBinding
import com.telmezo.android.renvolix.section.discover.callwall.CallWallRepository
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.KaraWebViewClient
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.section.webview.addCommonParams
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.basic.utils.UIUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.ThreadMode
import refresh.RefreshEvent
import org.greenrobot.eventbus.Subscribe

class RankInformationFragment : KaraFragment<FragmentRankInformationBinding>() {
    companion object {
        /**
         * Both arguments have defaults; pos feeds the WebView pool tag, so fragments with
         * different pos values get distinct tags.
         */
        fun newInstance(url: String = WebViewLauncher.buildUrl("https://api.service.example/webkara/static/online/cli/rank_list/dist/rule.html"), pos: Int = 0) = RankInformationFragment().apply {
            this.loadUrl = url
            this.pos = pos
        }
    }

    override fun bindingView() = FragmentRankInformationBinding.inflate(layoutInflater)

    var freshLayout: SmartRefreshLayout? = null

    var loadUrl: String? = null
    var pos: Int? = null
    var webView: WebView? = null

    private fun initMode() {
        // Pull-to-refresh only while the WebView is scrolled to the top
        smartRefreshLayout?.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            // While the fragment is not visible, refresh is always allowed; while visible, it is
            // blocked once webView.scrollY is above 0.
            override fun canRefresh(content: View) = !(isVisible && (webView?.scrollY ?: 0) > 0)

            override fun canLoadMore(content: View) = false
        })
    }

    private fun initView() {
        // An existing first child is reused. A pooled WebView is attached only when there is none
        // and the feature switch is on; otherwise webView stays null and the setup below is
        // skipped.
        webView = mViewBinding.infoContentRv?.getChildAt(0) as? WebView
        val loadTag = "${R.id.infoContentRv}_$pos"
        if (webView == null && FeatureSwitch.isEnabled("RankInformationFragment_initView")) {
            webView = WebViewPool.instance.attachWebView(
                    loadTag,
                    mViewBinding.infoContentRv,
                    0,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        webView?.run {
            setBackgroundColor(Color.TRANSPARENT)
            BrowserFragment.configureSettings(this)
            webChromeClient = WebChromeClient()
            setTag(R.id.webviewRecycleTag, loadTag)
            webViewClient = object : KaraWebViewClient("RankInformationFragment") {
                override fun onPageFinished(view: WebView?, url: String?) {
                    mViewBinding.progressBar?.visibility = View.GONE
                    // The scroll boundary decider is installed only after a page finishes, so
                    // before that the layout's default boundary rules apply.
                    initMode()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    activity?.let {
                        WebViewLauncher.openWebView(it, url)
                    }
                    // Returning true keeps this WebView on its page; every navigation goes to
                    // WebViewLauncher, and is dropped if the fragment has no activity.
                    return true
                }
            }
            addJavascriptInterface(JsBridge(), "androidObj")
        }
        // Loading stops without error if loadUrl is null or addCommonParams yields null.
        val url = (loadUrl ?: return).addCommonParams()
        webView?.loadUrl(url ?: return)
    }

    private fun setHeight() {
        smartRefreshLayout?.run {
            val appBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout)
            // Height is the screen height minus the app bar, the action bar and 50dp. For example,
            // 2000 - (400 + 150 + 150 at density 3) gives 1300. Non-positive results are ignored,
            // and layout params are reassigned only when the height changes.
            val height = AppResourceCache.getScreenHeight() - (appBarLayout.height + UIUtils.getActionBarHeight(requireContext()) + DensityUtils2.dpToPx(50))
            if (height > 0) {
                val params = webView?.layoutParams as? FrameLayout.LayoutParams
                if (params?.height != height) {
                    params?.height = height
                    webView?.layoutParams = params
                }
            }
        }
    }

    val smartRefreshLayout: SmartRefreshLayout?
        get() {
            // The first SmartRefreshLayout ancestor is cached; if none exists, the walk repeats on
            // every access and null is returned.
            if (freshLayout != null)
                return freshLayout
            var parent: ViewParent? = mViewBinding.infoContentRv?.parent
            while (parent != null) {
                if (parent is SmartRefreshLayout) {
                    freshLayout = parent
                    break
                }
                parent = parent.parent
            }
            return freshLayout
        }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.run {
            removeJavascriptInterface("androidObj")
            // The JS interface is removed before recycling, so the pooled WebView stops exposing
            // this fragment's bridge; unregistering below pairs with the register in
            // onViewCreated.
            WebViewPool.instance.recycleWebView(this, true)
        }
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // Detached or hidden instances ignore the event, so only the showing fragment finishes its
        // refresh.
        if (isAdded && !isHidden && event.isFinished)
            smartRefreshLayout?.finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded && !isHidden) {
            CallWallRepository.instance.postFriendsRank(null, CallWallRepository.instance.getTargetUid())
            setHeight()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        EventBusHelper.register(this)
    }

    inner class JsBridge {
        @JavascriptInterface
        fun call(url: String?) {
            CurrentActivityHolder.instance.appCompatActivity?.let {
                WebViewLauncher.openWebView(it, url)
            }
        }

        @JavascriptInterface
        fun pokeUI(): String = ThemeManager.applyThemeColors()
    }
}
