/*
 * Shows a configurable event banner, driven by the XConfig.SongDetailEventEntryConfig passed to
 * refresh. refresh either hides the widget or shows it, styles the icon, title and arrow, logs a
 * banner show event and sends clicks to WebViewLauncher. An optional right-hand entry gets its own
 * title, url and logging. Visibility changes, including those refresh causes through show and
 * hide, are forwarded to mVisibilityListener. The child views are looked up by id rather than
 * inflated here, so they must already be inside this layout when refresh is called.
 */
package com.telmezo.android.renvolix.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SongDetailEventEnterWidget : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, 0)

    private fun hide() {
        setGone()
    }

    var mVisibilityListener: ((visibility: Int) -> Unit)? = null

    private fun show() {
        setVisible()
    }

    /**
     * Called for changes to this view or to an ancestor, and the listener gets only the new
     * visibility value. Exceptions from the superclass or from the listener are caught and
     * printed, so they do not escape the visibility dispatch.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            super.onVisibilityChanged(changedView, visibility)
            mVisibilityListener?.invoke(visibility)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called repeatedly: each call logs the show events again and replaces the click
     * listeners, which capture this call's config, song and refer.
     */
    fun refresh(
        config: XConfig.SongDetailEventEntryConfig?,
        song: Song? = null,
        refer: String? = null
    ) {
        // A null config, or one whose validV2 is not true, hides the widget and leaves the earlier
        // text and listeners in place.
        if (config?.validV2() == true) {
            show()
            // Falls back to R.color.color_9 when color is null or empty or when Color.parseColor
            // rejects it; for example "#FF3366" is used as given, while "blue-ish" falls back.
            val textColor = kotlin.run {
                if (config.color.isNullOrEmpty()) {
                    ContextCompat.getColor(
                        App.appContext(),
                        R.color.color_9
                    )
                } else {
                    try {
                        Color.parseColor(config.color)
                    } catch (e: Throwable) {
                        ContextCompat.getColor(
                            App.appContext(),
                            R.color.color_9
                        )
                    }
                }
            }
            // Sizes come from the config in dp, with 0 meaning the default: widthV2 0 gives 49dp
            // and widthV2 60 gives 60dp, each converted to px. They only set the icon's image
            // override size, not the layout size.
            val width = if (config.widthV2 == 0) {
                DisplayUtils.dpIntToPx(App.appContext(), 49).toInt()
            } else {
                DisplayUtils.dpIntToPx(App.appContext(), config.widthV2).toInt()
            }
            val height = if (config.heightV2 == 0) {
                DisplayUtils.dpIntToPx(App.appContext(), 37).toInt()
            } else {
                DisplayUtils.dpIntToPx(App.appContext(), config.heightV2).toInt()
            }
            val eventIcon = findViewById<ImageView>(R.id.song_detail_event_entry_icon_v2)
            val eventArrow = findViewById<ImageView>(R.id.song_detail_event_entry_arrow_v2)
            val eventTitle = findViewById<TextView>(R.id.song_detail_event_entry_title_v2)
            val eventEntryClick =
                findViewById<ImageView>(R.id.song_detail_event_entry_click_container_v2)

            eventIcon.loadStaticImageWithDefaults(
                config.iconV2,
                errorResId = 0,
                options = GlideImageOptions.Builder()
                    .override(width, height)
            )
            eventTitle.text = config.title
            eventTitle.textColor = textColor
            eventArrow.setColorFilter(textColor)

            // banner_name uses the song name only when refer equals "song"; a null refer, or any
            // other value, is logged under the artist name.
            AppLog.logEvent("banner", "show", HashMap<String, String>().apply {
                put("open_url", config.openUrl)
                put(
                    "banner_name",
                    if (refer == "song") "song_detail_middle_activity_0" else "artist_middle_activity_0"
                )
            })
            eventEntryClick.setOnClickListener {
                AppLog.logEvent("banner", "click", HashMap<String, String>().apply {
                    put("open_url", config.openUrl)
                    put(
                        "banner_name",
                        if (refer == "song") "song_detail_middle_activity_0" else "artist_middle_activity_0"
                    )
                })

                var openUrl = config.openUrl
                if ("Common_Varispeed" == config.key && openUrl.startsWith("local://varispeed")) {
                    song?.let {
                        openUrl = "local://varispeed?song_id=${it.id}"
                    }
                }

                WebViewLauncher.open(context, openUrl)
            }

            val eventBgLine2 = findViewById<FrameLayout>(R.id.song_detail_event_entry_container_v2)
            // The right entry needs both a title and a url; if either is blank, its container is
            // hidden and no show event is logged.
            if (config.titleRight.isBlank() || config.openUrlRight.isBlank()) {
                eventBgLine2.setVisibleOrGone(false)
            } else {
                eventBgLine2?.setVisibleOrGone(true)
                eventBgLine2?.let {
                    AppLog.logEvent("banner", "show", HashMap<String, String>().apply {
                        put("open_url", config.openUrlRight)
                        put(
                            "banner_name",
                            if (refer == "song") "song_detail_middle_activity_1" else "artist_middle_activity_1"
                        )
                    })
                    // Unlike the left entry, this one opens the url through the activity found
                    // from the view's context and logs the click after opening.
                    it.setOnClickListener {
                        config.openUrlRight?.let { url ->
                            WebViewLauncher.open(it.context.findActivity(), url)
                            AppLog.logEvent("banner", "click", HashMap<String, String>().apply {
                                put("open_url", config.openUrlRight)
                                put(
                                    "banner_name",
                                    if (refer == "song") "song_detail_middle_activity_1" else "artist_middle_activity_1"
                                )
                            })
                        }
                    }
                }
                // Uses the same colour as the left title, so both entries match.
                val eventTitleRight =
                    findViewById<TextView>(R.id.song_detail_event_entry_title_right_v2)
                eventTitleRight?.let { title ->
                    title.text = config.titleRight
                    title.textColor = textColor
                }
            }
        } else hide()
    }

    /**
     * Same as assigning mVisibilityListener directly; calling it with no argument clears the
     * listener.
     */
    fun setVisibilityListener(listener: ((Int) -> Unit)? = null) {
        mVisibilityListener = listener
    }
}
