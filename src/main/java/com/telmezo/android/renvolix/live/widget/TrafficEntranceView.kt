/*
 * Shows a closable traffic-support entrance banner that logs its display and click events. A click
 * on the root opens the first item's URL from TrafficEntranceManager's stored response. The close
 * button only stores the close time. Visibility changes only through hide() and show().
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.ViewTrafficEntranceLayoutBinding
import com.telmezo.android.renvolix.live.util.TrafficEntranceManager
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone

/**
 * 流量扶持view
 * */
class TrafficEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mViewBinding =
        ViewTrafficEntranceLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        mViewBinding.trafficEntranceClose.setOnClickListener {
            // The click only stores the current time under this key; the view stays visible, and
            // hiding it is left to hide().
            TrafficEntranceManager.saveCloseTime("key_traffic_entry_close_time", System.currentTimeMillis())
        }
        mViewBinding.trafficEntranceViewRoot.setOnClickListener {
            AppLog.logEvent(
                "banner",
                "click",
                HashMap<String, String>().apply {
                    put("banner_name", "flow_giftpack_entrance")
                }
            )
            // 获取当前数据源
            val response = TrafficEntranceManager.trafficResponse
            // If the response is missing or has no items, a null URL is passed to
            // WebViewLauncher.open.
            val items = response?.items?.toList()
            val first = items?.firstOrNull()
            WebViewLauncher.open(context, first?.open_url, source = 36)
        }
    }

    fun hide() {
        setVisibleOrGone(false)
    }

    fun show() {
        setVisibleOrGone(true)
        // Every call logs a show event, even when the view is already visible; hide() logs
        // nothing.
        AppLog.logEvent(
            "banner",
            "show",
            HashMap<String, String>().apply {
                put("banner_name", "flow_giftpack_entrance")
            }
        )
    }
}
