/*
 * Shows a tappable event banner whose visibility, icon, close button and link come from the
 * immersion event entry of the client config. Setup runs once at construction: it decides whether
 * to show, logs a show event and wires the close and click handlers, while refresh can later hide
 * the banner once the event turns invalid but never shows it again.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.LayoutMvEventBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.visibleOrGone
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class MvEventEntryWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val mViewBinding: LayoutMvEventBinding = LayoutMvEventBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Remembers whether the banner was shown at construction, so refresh only hides a banner that
     * was actually visible.
     */
    private var shouldShow = false

    init {
        orientation = VERTICAL
        gravity = Gravity.RIGHT
        init()
    }

    private fun init() {
        val config = ClientConfigManager.xConfig.immersionEventEntry
        shouldShow = config.validEvent()
        visibleOrGone(shouldShow)
        // The same map goes with the click event, so it holds open_url only when the banner was
        // shown.
        val eventParams = hashMapOf<String, String>()
        if (shouldShow) {
            eventParams["open_url"] = config.openUrl
            AppLog.logEvent("banner", "show", eventParams)
            mViewBinding.imgEventClose.visibleOrGone(config.shouldClose())
            // The aspect ratio is set only when a height is given, avoiding a division by zero.
            if (config.heightV2 != 0) {
                mViewBinding.imgEventIcon.setmRatio(config.widthV2.toFloat() / config.heightV2)
            }
            mViewBinding.imgEventIcon.loadStaticImageWithDefaults(config.iconV2,
                placeHolder = 2131234754,
                options = GlideImageOptions.Builder()
                    .roundedCorners(DpUtils.dip(context, 4)))
        }
        // Attached whether or not the banner was shown; it calls config.close() first and then
        // hides the widget.
        mViewBinding.imgEventClose.setOnClickListener {
            config.close()
            setGone(this@MvEventEntryWidget)
        }
        setOnClickListener {
            AppLog.logEvent("banner", "click", eventParams)
            WebViewLauncher.launch(
                context,
                config.openUrl
            )
        }
    }

    fun refresh() {
        if (!ClientConfigManager.xConfig.immersionEventEntry.validEvent() && shouldShow) {
            setGone(this)
        }
    }
}
